/*
 * Lists Site rows built from a string-array resource and filters them as the user types in the
 * toolbar search view. initView creates and fills the adapter in onCreate, before the options menu
 * is built, so the search listener always finds mAdapter set. The filter menu item only shows a
 * toast.
 */
package com.zennenex.saturn.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.ScheduledAuditAdapter;
import com.zennenex.saturn.model.Site;

import java.util.ArrayList;

public class ScheduledAuditActivity extends BaseActivity {

    private SearchView searchView;
    private RecyclerView recyclerView;
    ArrayList<Site> sites;
    ScheduledAuditAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduled_audit);
        getSupportActionBar().setTitle("Audit");

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.option_menu, menu);

        SearchManager searchManager=(SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) myActionMenuItem.getActionView();
        // Connects the search view to this activity's searchable configuration through the system
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit and text change apply the same filter; returning false leaves the
                // SearchView's default handling in place.
                mAdapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
               mAdapter.getFilter().filter(s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            Toast.makeText(this, "Filters the Audit", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerview);
        sites = new ArrayList<>();
        mAdapter=new ScheduledAuditAdapter(sites);
        recyclerView.setAdapter(mAdapter);
        // The list is filled after it is handed to the adapter, which is why setdata ends with a
        // change notification.
        setdata();
    }
    private void setdata(){
        String[] items = getResources().getStringArray(R.array.question_array);
        for (int i=0;i<items.length;i++ ){
            // Each row gets a 1-based id, a numbered title and a placeholder address; the third
            // item becomes id 3, title "3. " plus the item text, and "address3".
            Site site=new Site(i+1,(i+1)+". "+items[i],"address"+(i+1));
            sites.add(site);
        }
        mAdapter.notifyDataSetChanged();
    }
}
