/*
 * Shows education-level cards along with a highest-qualification drop-down. Records come from the
 * server when a connection is available and are stored in Room; otherwise they come from the local
 * database. The record with the largest numeric REQUEST_CODE picks the highest qualification,
 * which sets the drop-down text and how many cards are shown. Each record then fills the card at
 * index REQUEST_CODE minus 2. Picking a drop-down item reveals cards up to that item, and each
 * result from a child screen updates one card.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.EducationLevelAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.ConnectionChecker;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Education;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.room.DB;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class EducationDashboardActivity extends BaseActivity {

    private RecyclerView eduationLevelRecyclerView;
    private EducationLevelAdapter educationLevelAdapter;
    private TextView placeHolderTextView;
    private AutoCompleteTextView highestQualificationDropDown;
    private ArrayAdapter highestQualAdapter;
    /**
     * Filled from the R.array.qualification resource; an item's index in this list is the card
     * position passed to showCardTill.
     */
    private ArrayList<String> qualificationStrings = new ArrayList<>();
    private ApiRequest apiRequest;
    /**
     * Assigned either from the API response or from the database, and read by
     * getHighestQualification and loadDataIntoRecyclerView.
     */
    private Education[] educations;
    private DB db;
    private ConnectionChecker connectionChecker;


    public static void openActivity(Context context){
        Intent intent = new Intent(context, EducationDashboardActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_education);
        setBackNavigation();
        setTitle("Add Education Details");
        db = DB.getInstance(this);
        apiRequest = new ApiRequest(this);
        connectionChecker = new ConnectionChecker(this);
        initView();
        // Only one source is used per launch: online it is the API, offline the cached rows.
        if (connectionChecker.isConnected()){
            callGetEducationApi();
        }else{
            educations = db.educationDao().getEducations();
            loadDataIntoRecyclerView();
        }
    }

    private void initView() {
        eduationLevelRecyclerView = findViewById(R.id.recyclerView_education_level_card);
        educationLevelAdapter = new EducationLevelAdapter();
        eduationLevelRecyclerView.setAdapter(educationLevelAdapter);

        placeHolderTextView = findViewById(R.id.txtView_highest_qualification_placeHolder);
        qualificationStrings.addAll(Arrays.asList(getResources().getStringArray(R.array.qualification)));
        highestQualificationDropDown = findViewById(R.id.dropDown_highest_qualification);
        // Built here but attached to the drop-down only after the data load finishes on every
        // path: success, empty data, server error, network error or offline.
        highestQualAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, qualificationStrings);

        setUpListener();
    }

    private void setUpListener() {
        // The clicked item's index sets how many cards are visible, and the placeholder is swapped
        // for the list.
        highestQualificationDropDown.setOnItemClickListener((parent, view, position, id) -> {
            placeHolderTextView.setVisibility(View.GONE);
            eduationLevelRecyclerView.setVisibility(View.VISIBLE);
            educationLevelAdapter.showCardTill(position);
            });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null){
            Bundle bundle = data.getExtras();
            if (bundle != null){
                Education education = ((Education) bundle.getSerializable("EDUCATION"));
                if (education != null){
                    // Maps the record's REQUEST_CODE to a card index: a code of "3" updates card
                    // 1. A non-numeric code throws NumberFormatException.
                    educationLevelAdapter.updateData(Integer.parseInt(education.getREQUEST_CODE()) - 2, education);
                }
            }
        }
    }

    private void callGetEducationApi() {
        String url = "http://api.example/universal_api/Education.svc/get_education_details/" + new SPrefManager(this).getUserData().getId();
        apiRequest.genericGet(url, new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // A "200" code in the first response entry counts as success; anything else shows
                // that entry's message.
                if(response.getResponse()[0].getCode().equals("200")) {
                    educations = (Education[]) response.getData();
                    // A null payload short-circuits before length is read. An empty or null
                    // payload skips the database write and only attaches the drop-down adapter.
                    if (response.getData() != null && educations.length > 0){
                        // The server data is written to the database first, so later offline
                        // launches read these rows.
                        db.educationDao().insertEducations(educations);
                        Log.i("DATA", new Gson().toJson(db.educationDao().getEducations()));
                        loadDataIntoRecyclerView();
                    }else {
                        highestQualAdapter = new ArrayAdapter(EducationDashboardActivity.this, R.layout.support_simple_spinner_dropdown_item, qualificationStrings);
                        highestQualificationDropDown.setAdapter(highestQualAdapter);
                    }
                }else{
                    highestQualificationDropDown.setAdapter(highestQualAdapter);
                    showSnackbar(response.getResponse()[0].getMessage(), Snackbar.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String message, String detailedMessage) {
                highestQualificationDropDown.setAdapter(highestQualAdapter);
                showSnackbar(detailedMessage, Snackbar.LENGTH_SHORT);
            }
        }, Education[].class);
    }

    /**
     * Returns the education level of the record with the largest REQUEST_CODE, where empty codes
     * count as -1. Example: codes "", "4" and "3" give -1, 4 and 3, so index 1 wins. The strict
     * comparison keeps the earliest record on ties. The result is null when there are no records
     * or every code is empty.
     */
    private String getHighestQualification(){
        if (educations != null){
            if(educations.length > 0){
                int index_selected = 0;
                int max = -1;
                int i = 0;
                for (Education education : educations) {
                    int code = TextUtils.isEmpty(education.getREQUEST_CODE()) ? -1 : Integer.parseInt(education.getREQUEST_CODE());
                    if (max < code) {
                        max = code; ////maximum element
                        index_selected = i;
                    }
                    i++;
                }
                return (max != -1) ? educations[index_selected].getEducation_level() : null;
            }else{
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * Sets the drop-down text and visible cards from the highest qualification, then fills each
     * card from records that have a code. Records with an empty REQUEST_CODE are skipped.
     */
    private void loadDataIntoRecyclerView(){
        String highest_qualification = getHighestQualification();
        if (highest_qualification != null){
            // The level is looked up by exact string match in the qualification resource list to
            // find how many cards to show.
            int highest_qualification_position = qualificationStrings.indexOf(highest_qualification);
            highestQualificationDropDown.setText(highest_qualification);
            educationLevelAdapter.showCardTill(highest_qualification_position);
            for (Education education : educations){
                if (!TextUtils.isEmpty(education.getREQUEST_CODE())){
                    educationLevelAdapter.updateData(Integer.parseInt(education.getREQUEST_CODE()) - 2, education);
                }
            }
        }
        // The list replaces the placeholder only when the adapter reports at least one item.
        if (educationLevelAdapter.getItemCount() > 0){
            eduationLevelRecyclerView.setVisibility(View.VISIBLE);
            placeHolderTextView.setVisibility(View.GONE);
        }

        highestQualificationDropDown.setAdapter(highestQualAdapter);
    }
}
