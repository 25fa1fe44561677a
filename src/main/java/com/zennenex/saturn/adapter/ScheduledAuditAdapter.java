/*
 * Lists sites by name with a text filter, and opens AuditQuestionActivity for a tapped site. sites
 * holds the full list and sitesFiltered holds the list currently shown. Both start as the same
 * reference. The filter then replaces sitesFiltered with either the full list or a new matching
 * subset and refreshes the whole list.
 */
package com.zennenex.saturn.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.Site;
import com.zennenex.saturn.ui.activity.AuditQuestionActivity;

import java.util.ArrayList;

public class ScheduledAuditAdapter extends RecyclerView.Adapter<ScheduledAuditAdapter.MyHolder> implements Filterable {
    /**
     * sites is never reassigned and is the source for every filter pass; sitesFiltered drives
     * binding and the item count.
     */
    private ArrayList<Site> sites,sitesFiltered;
    private int mExpandedPosition = -1;
    public ScheduledAuditAdapter(ArrayList<Site> sites) {
        this.sites = sites;
        this.sitesFiltered=sites;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test, parent, false);
        return new MyHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.siteNameTextView.setText(sitesFiltered.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(holder.itemView.getContext(), AuditQuestionActivity.class);
                // The Site is sent under the key "pos" as a Serializable. The bound position
                // indexes sitesFiltered at click time.
                intent.putExtra("pos",sitesFiltered.get(position));
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check makes a null list show no rows.
        return sitesFiltered!=null?sitesFiltered.size():0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView siteNameTextView;
        View status;
        ImageView imgUpload;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            siteNameTextView = itemView.findViewById(R.id.tvQuestion);
            status = itemView.findViewById(R.id.viewStatus);
            imgUpload= itemView.findViewById(R.id.imgUpload);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Site> result;
                // An empty query restores the full list reference instead of making a copy.
                if (charString.isEmpty()) {
                    result = sites;
                } else {

                    ArrayList<Site> filteredList = new ArrayList<Site>();
                    for (Site row : sites) {

                        // Case-insensitive substring match on the name: "park" matches both "North
                        // Park" and "Parkside".
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Casts the list built in performFiltering back, and refreshes everything because
                // any rows may have come or gone.
                sitesFiltered= (ArrayList<Site>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
