/*
 * Shows a splash screen for two seconds and then routes to the first screen that applies. A
 * Runnable posted on a main-looper Handler checks, in order, a running verification wait timer,
 * first launch, permissions and stored user data, then opens the matching activity and finishes.
 * onStop removes the pending Runnable and onRestart posts a new one, so leaving during the delay
 * stops the routing and coming back restarts the full wait. A separate method fetches the user's
 * status from a server, saves it into the stored user, and chooses login, KYC or the main screen
 * from its fields.
 */
package com.zennenex.saturn.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.User;
import com.zennenex.saturn.model.UserMetaData;
import com.zennenex.saturn.service.AuditVerificationWaitTimeService;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Preference store read by the routing checks and updated with the fetched status.
     */
    private SPrefManager sPrefManager;
    private ProgressBar progressBar;
    private TextView versionTextView;
    private TextView progressTextView;
    /**
     * Kept as a field so onStop can cancel the same Runnable that was posted.
     */
    private final Handler splashHandler=new Handler(Looper.getMainLooper());
    /**
     * Replaced on each setUpListeners call; onStop removes whichever one is current.
     */
    private Runnable routeRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        sPrefManager=new SPrefManager(this);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        progressBar=findViewById(R.id.progress_splash_screen);
        versionTextView=findViewById(R.id.txtversion);
        versionTextView.setText("Version 1.2.3");
        progressTextView=findViewById(R.id.txtView_progress_splash_screen);



        setUpListeners();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels routing if the screen stops within the delay; only onRestart posts it again.
        splashHandler.removeCallbacks(routeRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts a fresh Runnable with a full delay, because onStop removed the old one.
        setUpListeners();
    }

    private void setUpListeners() {

        // Delay in milliseconds before routing.
        int SPLASH_TIME_OUT=2000;
        // The handler uses the main looper, so the callback runs on the UI thread.
        routeRunnable=()->{

            Log.i("DATA",sPrefManager.getActiveAttemptId()+"data");
            //checking whether the verification wait timer is still running
            if (AuditVerificationWaitTimeService.getCounterRunningStatus(this)){
                WaitingTimerActivity.openActivity(this); //sending directly to WaitingTimerActivity
            }
            //checking whether the user has already seen walkthroughs
            else if (sPrefManager.isFirstTimeLaunch()){
                WalkThroughActivity.openActivity(this); //sending to walkthrough activity

            }
            //checking for permissions
            else if(!sPrefManager.isPermissionGranted()){
                PermissionActivity.openActivity(this);
            }
            //checking user is logged in or not
            else if (sPrefManager.getUserData()==null){
                LoginActivity.openActivity(this); //sending to login activity
            }
            else {
                MainActivity.openActivity(this); //sending to main activity
            }
            // Runs after whichever branch opened a screen, so Back does not return to the splash.
            finish();
        };
        splashHandler.postDelayed(routeRunnable,SPLASH_TIME_OUT);
    }

    //fetches the user status from the server and routes the user accordingly
    private void callGetUserMetaDataApi(){
        // Appends the stored user's id to the endpoint path; getUserData().getId() is called
        // directly, so user data must be present.
        new ApiRequest(this)
                .genericGet("http://audit-api.example/universal_api/User_Status.svc/GetUserStatus/"
                        +sPrefManager.getUserData().getId(), new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // Only the first status entry is read; code "200" counts as success.
                if (response.getResponse()[0].getCode().equals("200")){
                    if (response.getData()!=null){
                        // The data is cast to UserMetaData[] because that class is passed as the
                        // last argument, and the first entry is used.
                        UserMetaData userMetaData=((UserMetaData[]) response.getData())[0];
                        User user=sPrefManager.getUserData();
                        user.setUserMetaData(userMetaData);
                        // The metadata is saved into the stored user before any routing check, so
                        // it is kept even when the user is sent elsewhere.
                        sPrefManager.setUserData(user);

                        // Checks run in the order technical issue, token mismatch, verification;
                        // the first match acts and returns. A technical issue shows its message
                        // and finishes without opening another screen.
                        if (userMetaData.getTechnical_issue()!=null && userMetaData.getTechnical_issue().equals("1")){
                            Toast.makeText(getApplicationContext(),
                                    userMetaData.getTechnical_issue_message(),Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }

                        //logged in on another device, so the session is no longer valid
                        if (userMetaData.getSolitary_token()!=null && !userMetaData.getSolitary_token()
                                .equals(sPrefManager.getUserData().getSolitary_token())){
                            sPrefManager.removeUserData();
                            LoginActivity.openActivity(SplashScreenActivity.this);
                            finish();
                            return;
                        }

                        // A verification status of "0" sends the user to KYC.
                        if (userMetaData.getVerification_status()!=null && userMetaData.getVerification_status().equals("0")){
                            KYCActivity.openActivity(SplashScreenActivity.this);
                            finish();
                            return;
                        }

                        MainActivity.openActivity(SplashScreenActivity.this);
                        finish();
                    }else {
                        // A "200" response with no data routes to login.
                        LoginActivity.openActivity(SplashScreenActivity.this);
                        finish();
                    }
                }else {
                    // A non-200 code keeps the splash open with a message and no routing.
                    progressTextView.setText("Something went wrong on server! Try after sometime");
                    progressTextView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                // Hides the progress bar after every success-path outcome.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errorType, String errorMessage) {
                // An unknown-host error gets a fixed offline message; any other error shows the
                // listener's message.
                if (errorType.equals("UNKNOWN_HOST_EXCEPTION")){
                    progressTextView.setText("Internet not available!");
                }else {
                    progressTextView.setText(errorMessage);
                }
                progressTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        },UserMetaData[].class);
    }

}
