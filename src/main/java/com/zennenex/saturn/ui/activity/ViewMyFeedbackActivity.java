/*
 * Lists the signed-in user's feedback entries and offers a floating button to write a new one.
 * onCreate creates apiRequest before initView, because initView ends by calling
 * callGetFeedbackApi, which uses it. addFab runs before setUpListener because the listener is
 * attached to the button addFab creates. The GET response fills FeedbackAdapter, and
 * EmptyRecyclerView shows a placeholder while the list has no items. A RESULT_OK result delivered
 * to onActivityResult inserts the returned feedback at the top of the list.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.FeedbackAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.EmptyRecyclerView;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Feedback;
import com.zennenex.saturn.model.Response;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public class ViewMyFeedbackActivity extends BaseActivity {

    private RelativeLayout emptyView;
    private EmptyRecyclerView feedbackRecyclerView;
    private FeedbackAdapter feedbackAdapter;
    private ApiRequest apiRequest;
    private ExtendedFloatingActionButton extendedFloatingActionButton;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, ViewMyFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_feedback);
        apiRequest = new ApiRequest(this);
        setBackNavigation();
        setTitle("My Feedbacks");
        initView();
    }

    private void initView(){
        addFab();
        feedbackRecyclerView = findViewById(R.id.recyclerView_feedback);
        feedbackAdapter = new FeedbackAdapter();
        emptyView = findViewById(R.id.relativeLayout_no_feedback_placeholder);
        feedbackRecyclerView.setAdapter(feedbackAdapter);
        // The placeholder layout is shown through EmptyRecyclerView whenever the adapter holds no
        // items.
        feedbackRecyclerView.setEmptyView(emptyView);
        setUpListener();
        elevateOnScroll(feedbackRecyclerView);
        callGetFeedbackApi();
    }

    private void setUpListener(){
        extendedFloatingActionButton.setOnClickListener(v -> {
            FeedbackActivity.openActivity(v.getContext(),1);
        });
    }

    private void callGetFeedbackApi(){
        // The progress indicator shown here is hidden at the end of both the success and the error
        // callback.
        showCircularProgress();
        // The request is keyed by the id of the user data stored through SPrefManager.
        String url = "http://api.example/universal_api//User_Feedback.svc/get_feedback/a/" + new SPrefManager(this).getUserData().getId();
        apiRequest.genericGet(url, new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // The list is filled only when the first response entry's code is "200". Any other
                // code just hides the progress indicator and leaves the list unchanged.
                if(response.getResponse()[0].getCode().equals("200")){
                    // The cast relies on Feedback[].class being passed to genericGet as the type
                    // for the response data.
                    Feedback[] feedbacks = (Feedback[])response.getData();
                    if(feedbacks != null && feedbacks.length > 0){
                        feedbackAdapter.initiateDataSet(feedbacks);
                        // The layout animation is replayed so the freshly loaded rows animate in.
                        feedbackRecyclerView.scheduleLayoutAnimation();
                    }else{
                        showSnackbar("No feedbacks", Snackbar.LENGTH_SHORT);
                    }
                }
                hideCircularProgress();
            }

            @Override
            public void onError(String errorType, String message) {
                // A host-lookup failure is reported with the no-internet string, and any other
                // error shows the message as received.
                if(errorType.equals("UNKNOWN_HOST_EXCEPTION")){
                    showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                }else {
                    showSnackbar(message , Snackbar.LENGTH_SHORT);
                }
                hideCircularProgress();
            }
        }, Feedback[].class);
    }


    /**
     * The button is built in code and added to getParentLayout() with CoordinatorLayout params. It
     * is anchored bottom-right with a 16 dp margin, converted to pixels by Util.getValueInDP, on
     * every side.
     */
    private void addFab(){
        extendedFloatingActionButton = new ExtendedFloatingActionButton(this);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        int marginInPx = Util.getValueInDP(this, 16);
        params.setMargins(marginInPx,marginInPx,marginInPx,marginInPx);
        extendedFloatingActionButton.setTextColor(getResources().getColor(R.color.white));
        extendedFloatingActionButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        extendedFloatingActionButton.setText("Give a feedback");
        extendedFloatingActionButton.setIconTintResource(R.color.white);
        extendedFloatingActionButton.setIcon(getResources().getDrawable(R.drawable.ic_add_black_24dp));
        getParentLayout().addView(extendedFloatingActionButton, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new entry is read from the "EXTRA_FEEDBACK" extra and inserted at position 0, so it
        // appears above the loaded entries without reloading the list.
        if(resultCode == RESULT_OK){
            Feedback feedback = (Feedback)data.getExtras().getSerializable("EXTRA_FEEDBACK");
            feedbackAdapter.addFeedback(0,feedback);
        }
    }
}
