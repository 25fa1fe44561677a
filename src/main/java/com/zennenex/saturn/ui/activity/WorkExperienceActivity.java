/*
 * Lists the user's work experience entries fetched from a server and offers a floating button to
 * add one. onResume reloads the list every time the screen comes back, so entries added in
 * AddWorkExperienceActivity appear on return. The button is built in code and attached to the base
 * layout. It shrinks while the list is scrolled away from the top.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.WorkExperienceAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.WorkExperience;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

public class WorkExperienceActivity extends BaseActivity {

    private RecyclerView workExperienceRecyclerView;
    private ExtendedFloatingActionButton addExpereienceFab;

    private WorkExperienceAdapter workExperienceAdapter;

    public WorkExperienceActivity() {
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, WorkExperienceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_experience);

        setBackNavigation();
        setTitle("Work Experience");

        initView();

    }

    /**
     * Fetches the entries for the stored user id, showing the circular progress until either
     * callback hides it.
     */
    public void getData() {
        showCircularProgress();
        SPrefManager sPrefManager = new SPrefManager(this);
        String url = "https://api.example/universal_api//Work_Experience.svc/Get_Work_Experience_Data/" + sPrefManager.getUserData().getId();
        ApiRequest apiRequest = new ApiRequest(this);
        apiRequest.genericGet(url, new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // Only the first entry of the response status array is checked: code "200" means
                // success, and any other code shows that entry's message.
                if (response.getResponse()[0].getCode().equals("200")) {
                    Gson gson = new Gson();
                    // The data object is written back to JSON and parsed as a WorkExperience
                    // array, turning the generic response shape into typed entries.
                    WorkExperience[] workExperienceArray = gson.fromJson(gson.toJson(response.getData()), WorkExperience[].class);
                    // An empty or missing list only shows a snackbar; the adapter is not reset, so
                    // rows from an earlier load stay on screen.
                    if (workExperienceArray != null && workExperienceArray.length > 0) {
                        workExperienceAdapter.initiateDataSet(workExperienceArray);
                        workExperienceRecyclerView.scheduleLayoutAnimation();
                    } else {
                        showSnackbar("No work experiences", Snackbar.LENGTH_SHORT);
                    }
                } else {
                    showSnackbar(response.getResponse()[0].getMessage(), Snackbar.LENGTH_SHORT);
                }
                hideCircularProgress();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // An unknown-host error is treated as no connection and shown with the app's
                // no-internet text; any other error shows its own message.
                if (errorCode.equals("UNKNOWN_HOST_EXCEPTION")) {
                    showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                } else {
                    showSnackbar(errorMessage, Snackbar.LENGTH_SHORT);
                }
                hideCircularProgress();
            }
        }, WorkExperience[].class);
    }

    private void initView() {
        workExperienceRecyclerView = findViewById(R.id.recyclerView_work_experience);
        workExperienceAdapter = new WorkExperienceAdapter();
        workExperienceRecyclerView.setAdapter(workExperienceAdapter);

        // The button is created before the listeners are attached, because setUpListener uses it.
        addFab();
        setUpListener();

        elevateOnScroll(workExperienceRecyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getData();
    }

    private void setUpListener() {
        workExperienceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true when there is content above, meaning the list is
                // not at the top; the button collapses there and extends again at the top.
                if (recyclerView.canScrollVertically(-1)) {
                    addExpereienceFab.shrink();
                } else {
                    addExpereienceFab.extend();
                }
            }
        });

        addExpereienceFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddWorkExperienceActivity.openActivity(WorkExperienceActivity.this, null);
            }
        });
    }

    private void addFab() {
        addExpereienceFab = new ExtendedFloatingActionButton(this);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // These are CoordinatorLayout params; bottom-right gravity plus 16 dp margins, converted
        // by Util.getValueInDP, place the button in the lower right corner.
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        int pad = Util.getValueInDP(this, 16);
        params.setMargins(pad, pad, pad, pad);
        addExpereienceFab.setTextColor(getResources().getColor(R.color.white));
        addExpereienceFab.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        addExpereienceFab.setText("Add Experience");
        addExpereienceFab.setIconTintResource(R.color.white);
        addExpereienceFab.setIcon(getResources().getDrawable(R.drawable.ic_add_black_24dp));

        getParentLayout().addView(addExpereienceFab, params);
    }
}
