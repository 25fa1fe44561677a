/*
 * Places a click-to-call request between the signed-in user's mobile and a number passed in the
 * launching intent, then shows a 100-second countdown screen. onCreate reads the number, sends the
 * HTTP GET, starts the timer and binds the views, in that order. The timer, the hang-up button and
 * the back key share the countdown state. The screen closes when the count runs out or the button
 * is pressed, and back is ignored until the count ends.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.listener.ApiListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CallingActivity extends AppCompatActivity {

    /**
     * Intent key under which openActivity stores the number to dial; getBundledData reads it back
     * with the same constant.
     */
    public static final String EXTRA_EPOC_NUMBER_DATA = "EXTRA_EPOC_NUMBER";
    private String contact_number;

    private TextView remainingSecTextView;
    private ProgressBar progressBar;
    private FloatingActionButton hangFab;
    private CountDownTimer countDownTimer;
    /**
     * Set only in onFinish; onBackPressed lets back through only once this is true.
     */
    private boolean isCountDownFinished = false;

    public static void openActivity(Context context,String epocNumber)
    {
        Intent intent = new Intent(context,CallingActivity.class);
        intent.putExtra(EXTRA_EPOC_NUMBER_DATA,epocNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);
        // Must run before callClickToCallApi, which puts contact_number into the request URL.
        getBundledData();
        callClickToCallApi();
        // The timer is created before initView binds the views. This still works because
        // CountDownTimer delivers its first onTick through a Handler message, which arrives after
        // onCreate has returned.
        startConnectionTimeoutTime();
        initView();
    }

    private void initView()
    {
        remainingSecTextView = findViewById(R.id.txtView_time_remaining);
        progressBar = findViewById(R.id.progress_connection_timeout_sec_remaining);
        hangFab = findViewById(R.id.fab_call_hangup);
        setUpListener();
    }


    private void setUpListener()
    {
        hangFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stops further ticks, so onFinish cannot fire after the user has hung
                // up.
                countDownTimer.cancel();
                finish();
            }
        });
    }


    private void startConnectionTimeoutTime()
    {
        // Counts down 100000 ms in 1000 ms steps, which is 100 seconds with one tick per second.
        countDownTimer = new CountDownTimer(100000,1000)
        {
            @Override
            public void onTick(long l) {
               // Integer division truncates. With 9,500 ms left this gives 9, which is below 10
               // and turns the label and bar red.
               long sec_till_remaining = (l/1000);
               if (sec_till_remaining < 10)
               {
                   remainingSecTextView.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                   progressBar.getProgressDrawable().setColorFilter(
                           getResources().getColor(android.R.color.holo_red_light),
                           PorterDuff.Mode.SRC_IN);
               }
               else
               {
                   remainingSecTextView.setTextColor(getResources().getColor(R.color.darkGrey));
                   progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
               }

               remainingSecTextView.setText(String.valueOf(sec_till_remaining));
               progressBar.setProgress((int) calculateProgress(sec_till_remaining));
            }

            @Override
            public void onFinish() {
                isCountDownFinished = true;
                finish();
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();

    }

    /**
     * Multiplies by 100 and divides by 100, so the result equals the input: 42 seconds left sets
     * progress to 42.
     */
    private long calculateProgress(long currentProgress)
    {
        //MainProgressTime
        int mainProgressTime = 100;
        return currentProgress*mainProgressTime/100;
    }

    private void getBundledData()
    {
       // Without extras contact_number stays null, and string concatenation in callClickToCallApi
       // then writes the text null into to_number.
       if(getIntent().getExtras()!=null)
       {
           contact_number = getIntent().getExtras().getString(EXTRA_EPOC_NUMBER_DATA);
       }
    }

    private void callClickToCallApi()
    {
        // from_number comes from the stored user profile, to_number from the intent, and
        // max_duration is fixed at 5.
        String URL = "http://panel.cloudshope.com/index.php/front/Api_1?trackkey=YOUR_TRACK_KEY&auth_mobile=YOUR_AUTH_MOBILE&service=click_to_call&from_number="+new SPrefManager(this).getUserData().getMobile()+"&to_number="+contact_number+"&max_duration=5";
        new ApiRequest(CallingActivity.this).get(URL, new ApiListener() {
            @Override
            public void onSuccess(String response) {
                // The raw response body is shown as a toast; in both callbacks the screen stays
                // open and keeps counting.
                Toast.makeText(getApplicationContext(),response,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error_code, String error_msg) {
                Toast.makeText(getApplicationContext(),error_msg,Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back presses during the countdown are swallowed; default back handling runs only after
        // onFinish.
        if (isCountDownFinished)
        {
            super.onBackPressed();
        }
    }
}
