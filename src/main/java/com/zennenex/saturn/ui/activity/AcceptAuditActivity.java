package com.zennenex.saturn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.AvailableDateAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.AuditAttempt;
import com.zennenex.saturn.model.AuditOnMap;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AcceptAuditActivity extends BaseActivity {

    public static final String TAG = AcceptAuditActivity.class.getSimpleName();

    public static final String EXTRA_AUDIT_ON_MAP = "EXTRA_AUDIT_ON_MAP";
    private MaterialProgressButton acceptAuditBtn;
    private TextView siteNameTextView,siteAreaTextView,addressTextView,amountTextView;
    private TextView openTimeTextView,closingTimeTextView;
    private RecyclerView promiseDateRecyclerView;
    private TextView noPromiseDatePlaceHlderTextView;
    private AuditOnMap auditOnMap;
    private AvailableDateAdapter dayAdapter;
    private DB db;
    private ApiRequest apiRequest;

    public static void openActivity(Context context, AuditOnMap auditOnMap){
         Intent intent=new Intent(context,AcceptAuditActivity.class);
         Bundle bundle=new Bundle();
         bundle.putSerializable(EXTRA_AUDIT_ON_MAP,auditOnMap);
         intent.putExtras(bundle);
         context.startActivity(intent);
    }

    public static void openActivityForResult(Context context,AuditOnMap auditOnMap,int requestCode){
        Intent intent=new Intent(context,AcceptAuditActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_AUDIT_ON_MAP,auditOnMap);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent,requestCode);
    }

    public static void openActivityForResult(Fragment fragment,AuditOnMap auditOnMap,int requestCode){
        Intent intent=new Intent(fragment.getContext(),AcceptAuditActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_AUDIT_ON_MAP,auditOnMap);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent,requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_audit);
        getIntentData();
        setTitle("Schedule Audit");
        setBackNavigation();
        db=DB.getInstance(this);
        apiRequest = new ApiRequest(this);
        initView();
    }

    private void getIntentData() {
        Bundle intentBundle=getIntent().getExtras();
        if(intentBundle!=null){
            auditOnMap=(AuditOnMap) intentBundle.getSerializable(EXTRA_AUDIT_ON_MAP);
            Log.i(TAG,new Gson().toJson(auditOnMap));
        }
    }

    private void initView() {
        noPromiseDatePlaceHlderTextView=findViewById(R.id.txtView_no_promise_date);
        siteNameTextView=findViewById(R.id.txtView_schedule_my_audit_site_name);
        siteAreaTextView=findViewById(R.id.txtView_schedule_my_audit_site_area);
        addressTextView=findViewById(R.id.txtView_schedule_my_audit_site_address);
        amountTextView=findViewById(R.id.txtView_schedule_my_audit_site_amount);
        promiseDateRecyclerView=findViewById(R.id.recyclerView_schedule_audit_choose_promise_date);
        openTimeTextView=findViewById(R.id.txtView_schedule_my_audit_opening_time);
        closingTimeTextView=findViewById(R.id.txtView_schedule_my_audit_closing_time);
        acceptAuditBtn=findViewById(R.id.btn_accept);
        setUpListener();
        NestedScrollView nestedScrollView=findViewById(R.id.nestedScrollView);
        elevateOnScroll(nestedScrollView);
        setDataIntoViews();
    }

    private void setUpListener() {
        acceptAuditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dayAdapter.getSelectedDate()==null){
                    showSnackbar("Please choose promise date",-1);
                    return;
                }

                final CustomBottomSheetDialog modalBottomSheetDialog=CustomBottomSheetDialog.createDialog("Do you really want to accept this audit?",
                        "Note: Once you accept the audit you have to complete it on " + dayAdapter.getSelectedDate() + " by 11:59:59 PM or else you will charged some penalty",
                        "Yes",
                        "No");
                modalBottomSheetDialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(CustomBottomSheetDialog dialog) {
                        dialog.dismiss();
                        callPostAcceptAuditApi();
                    }

                    @Override
                    public void onNegativeClick(CustomBottomSheetDialog dialog) {
                        dialog.dismiss();
                    }
                });
                modalBottomSheetDialog.show(AcceptAuditActivity.this.getSupportFragmentManager(), modalBottomSheetDialog.getTag());
            }
        });
    }

    private boolean shouldEnabledButton(){
        if(dayAdapter.getSelectedDate()==null){
            showSnackbar("Please choose a promise date",-1);
            return false;
        }
        return true;
    }

    private void setDataIntoViews() {
        siteNameTextView.setText(auditOnMap.getName());
        siteAreaTextView.setText(auditOnMap.getArea());
        addressTextView.setText(auditOnMap.getCurrent_address());
        amountTextView.setText(auditOnMap.getAmount());
        openTimeTextView.setText(auditOnMap.getOpeningTime());
        closingTimeTextView.setText(auditOnMap.getClosingTime());
        ArrayList<String> listOfDates=getDatesBetween(auditOnMap.getEquinoxStartDate(),auditOnMap.getEquinoxEndDate());
        dayAdapter=new AvailableDateAdapter(listOfDates);
        promiseDateRecyclerView.setAdapter(dayAdapter);
        promiseDateRecyclerView.setVisibility(listOfDates.size()>0?View.VISIBLE:View.GONE);
        noPromiseDatePlaceHlderTextView.setVisibility(listOfDates.size()==0?View.VISIBLE:View.GONE);

    }

    private void callPostAcceptAuditApi(){
        String JSON=new Gson().toJson(createAuditAttemptObj());
        Log.i("DATA TO BE POSTED",JSON);
        acceptAuditBtn.showProgress();
        apiRequest.genericPost("https://audit-service.example/api/Audit_Process.svc/accept_audit", JSON, new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
               try{
                   Response.Error apiResponse=response.getResponse()[0];

                   if(apiResponse.getCode().equals("200")){
                        Toast.makeText(getApplicationContext(),"Successfully accepted",Toast.LENGTH_SHORT).show();
                       /*
                           Checking of checklist questions are present for that particular checlkist id
                           if not present then call the get checklist question's api
                        */
                        if(db.checkListQuestionDao().getCheckListQuestionsByCheckListId(auditOnMap.getChecklist_id()).length==0){
                            callGetCheckListQuestionApi();
                            return;
                        }else {
                            finishActivityWithResult();
                        }

                    } else if (apiResponse.getCode().equals("409")) {
                        Toast.makeText(AcceptAuditActivity.this,apiResponse.getMessage(),Toast.LENGTH_LONG).show();
                        MainActivity.openActivity(AcceptAuditActivity.this);
                        finishAffinity();

                    }else if (apiResponse.getCode().equals("500")) {
                       Toast.makeText(getApplicationContext(),apiResponse.getMessage(),Toast.LENGTH_SHORT).show();
                    } else {
                       /* We are unable to get a meaningful response from server*/
                       Toast.makeText(getApplicationContext(),"Something seriously went wrong, contact app developers",Toast.LENGTH_SHORT).show();
                    }
               }catch (Exception e){
                   Toast.makeText(AcceptAuditActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
               }

               acceptAuditBtn.hideProgress();

            }

            @Override
            public void onError(String title, String errorMessage) {
                showSnackbar(errorMessage, -1);
                acceptAuditBtn.hideProgress();
            }

        }, AuditAttempt[].class);
    }

    private void finishActivityWithResult(){
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
         bundle.putSerializable(EXTRA_AUDIT_ON_MAP,auditOnMap);
         intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    private AuditAttempt createAuditAttemptObj(){
        AuditAttempt auditAttempt=new AuditAttempt();
        auditAttempt.setAuditor_id(new SPrefManager(this).getUserData().getId());
        auditAttempt.setPromise_date(dayAdapter.getSelectedDate());
        auditAttempt.setAudit_id(auditOnMap.getAudit_id());
        auditAttempt.setSite_guid(auditOnMap.getSite_guid());
        return auditAttempt;
    }

    private ArrayList<String> getDatesBetween(String startDate, String endDate) {
        ArrayList<String> listOfDates=new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        try {

            Date fromDate = dateFormat.parse(startDate);
            Date toDate = dateFormat.parse(endDate);
            if(fromDate!=null && toDate!=null){
                Calendar from = Calendar.getInstance();
                from.setTime(fromDate);
                Calendar to = Calendar.getInstance();
                to.setTime(toDate);
                while (!from.after(to)) {
                    listOfDates.add(dateFormat.format(from.getTime()));
                    from.add(Calendar.DATE, 1);
                }
            }
        } catch (Exception e) {
            Log.i("DATE EXCEPTION",e.getLocalizedMessage());
        }
        return listOfDates;
    }

    private void callGetCheckListQuestionApi(){
        acceptAuditBtn.showProgress();
        apiRequest.genericGet("https://audit-service.example/api/Check_List_Management.svc/get_question_from_checklist/" + auditOnMap.getChecklist_id(), new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                Response.Error apiResponse = response.getResponse()[0];
                if (apiResponse.getCode().equals("200")) {
                    if(response.getData()!=null){
                        CheckListQuestion[] checkListQuestions=(CheckListQuestion[]) response.getData();
                        db.checkListQuestionDao().insertCheckListQuestions(checkListQuestions);
                        finishActivityWithResult();
                    }else {
                        finishActivityWithResult();
                    }
                }else {
                    showSnackbar(apiResponse.getMessage(),-1);
                }
                acceptAuditBtn.hideProgress();
            }

            @Override
            public void onError(String title, String errorMessage) {
                if (title.equals("UNKNOWN_HOST_EXCEPTION")) {
                    //no network showSnackbar
                        showSnackbar(getResources().getString(R.string.no_internet_text), -1);
                    } else {
                        showSnackbar(errorMessage, -1);

                    }
                acceptAuditBtn.hideProgress();
            }
        }, CheckListQuestion[].class);
    }
}
