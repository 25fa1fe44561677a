/*
 * Shows a countdown while a foreground service waits for a QC decision on an audit, and colours a
 * status card green, red or orange as the result comes in. On start it registers a broadcast
 * receiver. It then either paints a final state handed over from a notification tap, or starts the
 * service unless that service is already counting. The receiver handles every later update: a QC
 * status, a time-over flag, or a per-tick remaining time that drives the text and the progress
 * bar. isCountDownFinished gates the back button and is set only when a final state arrives, and
 * the receiver stays registered until onDestroy.
 */
package com.zennenex.saturn.ui.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.service.AuditVerificationWaitTimeService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

public class WaitingTimerActivity extends BaseActivity {

    private TextView secReamingingTextView, auditStatusTextView, auditWasCompletedInTextView;
    private LinearLayout statusIconColorLinearLayout, clickToCallLinearLayout;
    private MaterialButton goToDashboardBtn;
    /**
     * Becomes true once a QC result, a time-over broadcast or a notification launch arrives; until
     * then back presses only show a snackbar.
     */
    private boolean isCountDownFinished = false;

    private ImageView auditStatusImageView;
    private MaterialCardView auditStatusLinearLayout;
    /**
     * Length of the wait in minutes, used only as the divisor in calculateProgress (5 × 60 = 300
     * seconds).
     */
    private int timeToWait = 5;
    private CountDownTimer countDownTimer;

    private SPrefManager sPrefManager;
    private int waitFor30Seconds = 0;
    private ProgressBar progressBar;

    public WaitingTimerActivity() {
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, WaitingTimerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_timer);

        sPrefManager = new SPrefManager(this);

        hideAppBar();
        initView();
    }

    private void initView() {

        statusIconColorLinearLayout = findViewById(R.id.linearLayout_status_icon_background);
        auditWasCompletedInTextView = findViewById(R.id.txtView_audit_completed_in);
        goToDashboardBtn = findViewById(R.id.btn_go_to_dashboard);
        auditStatusTextView = findViewById(R.id.txtView_audit_verification_status);
        secReamingingTextView = findViewById(R.id.txtView_remaining_sec);
        progressBar = findViewById(R.id.progress_sec_remaining);
        auditStatusImageView = findViewById(R.id.imgView_audit_verification_status);
        auditStatusLinearLayout = findViewById(R.id.cardView_audit_verification_status);
        clickToCallLinearLayout = findViewById(R.id.linearLayout_click_to_call_qc_team);

        // Shows the value SPrefManager returns from getAttempCompletedIn as it is, without
        // formatting.
        auditWasCompletedInTextView.setText(sPrefManager.getAttempCompletedIn());
        goToDashboardBtn.setOnClickListener(v -> {
            MainActivity.openActivity(WaitingTimerActivity.this);
            // finishAffinity closes this activity and every activity below it in the task, so the
            // back stack starts fresh at MainActivity.
            finishAffinity();
        });
        clickToCallLinearLayout.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                    Uri.fromParts("tel", "+15550100000", null));
            startActivity(dialIntent);
        });
        // Must run after the views are bound, because a notification launch writes straight into
        // them.
        startConnectionTimeoutTime();
    }

    @Override
    public void onBackPressed() {
        if (isCountDownFinished) {
            MainActivity.openActivity(WaitingTimerActivity.this);
            finishAffinity();
        } else {
            showSnackbar("Please wait un-till the timer is over", Snackbar.LENGTH_SHORT);
        }
    }

    // start audit waiting service
    private void startConnectionTimeoutTime() {

        // The receiver is registered before the service may be started, so tick broadcasts sent
        // afterwards reach it; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AuditVerificationWaitTimeService.WAIT_TIME_SERVICE_ACTION);
        registerReceiver(waitingTimeBroadcastReceiver, intentFilter);

        String notificationClickedOrNotStatus = null;
        long remainingMillis = 0;

        if (getIntent().getExtras() != null) {
            // Both extras come from a notification tap; a plain launch has no extras, which leaves
            // the status null and the remaining time 0.
            notificationClickedOrNotStatus = getIntent().getExtras().getString("STATUS_SHOWN_IN_NOTIFICATION", null);
            remainingMillis = getIntent().getExtras().getLong("REMAINING_TIME_IN_MILLIS", 0);
        }
        Log.i("REMAINING TIME", (remainingMillis) + " remaining");
        // A non-null status means the result is already known, so the stored state is shown and no
        // service is started.
        if (notificationClickedOrNotStatus != null) {
            showDataIntoViewWhenClickedOnNotifcation(notificationClickedOrNotStatus, remainingMillis);
        } else {
            // Starts the service when either its own running flag is false or the system does not
            // list it as running, so a stale flag alone does not block a restart.
            if (!AuditVerificationWaitTimeService.getCounterRunningStatus(this) || !isMyServiceRunning(AuditVerificationWaitTimeService.class)) {
                ContextCompat.startForegroundService(this,
                        new Intent(this, AuditVerificationWaitTimeService.class));
            }
        }
    }

    /**
     * Paints the final card for a status handed over by a notification: QC APPROVED is green with
     * a check, QC REJECT is red with an alert, and anything else is orange as still under
     * verification. Both sides are lowercased before comparing, so "qc approved" also matches. It
     * then shows the remaining time and progress frozen at the passed value and unlocks
     * navigation, even in the orange case.
     */
    private void showDataIntoViewWhenClickedOnNotifcation(String status, long remainingMillis) {
        if (status.toLowerCase().equals("QC APPROVED".toLowerCase())) {
            auditStatusTextView.setVisibility(View.GONE);
            auditStatusTextView.setVisibility(View.VISIBLE);
            auditStatusTextView.setText("Audit approved");
            auditStatusImageView.setImageResource(R.drawable.ic_check_black_24dp);
            auditStatusTextView.setTextColor(getResources().getColor(R.color.green_light));
            auditStatusLinearLayout.setStrokeColor(getResources().getColor(R.color.green_light));
            statusIconColorLinearLayout.getBackground().setTint(getResources().getColor(R.color.green_light));
        } else {
            if (status.toLowerCase().equals("QC REJECT".toLowerCase())) {
                auditStatusTextView.setVisibility(View.GONE);
                auditStatusTextView.setVisibility(View.VISIBLE);
                auditStatusTextView.setText("Audit rejected");
                auditStatusImageView.setImageResource(R.drawable.alert_circle_outline);
                auditStatusTextView.setTextColor(getResources().getColor(R.color.red_med));
                auditStatusLinearLayout.setStrokeColor(getResources().getColor(R.color.red_med));
                statusIconColorLinearLayout.getBackground().setTint(getResources().getColor(R.color.red_med));
            } else {
                // set orange color when audit is still under process
                auditStatusTextView.setVisibility(View.GONE);
                auditStatusTextView.setVisibility(View.VISIBLE);
                auditStatusTextView.setText("Audit still under verification");
                auditStatusImageView.setImageResource(R.drawable.ic_progress);
                auditStatusTextView.setTextColor(getResources().getColor(R.color.alphaBB_orange));
                auditStatusLinearLayout.setStrokeColor(getResources().getColor(R.color.alphaBB_orange));
                statusIconColorLinearLayout.getBackground().setTint(getResources().getColor(R.color.alphaBB_orange));
            }
        }
        // The text is formatted by the service's own helper, so it matches what the running timer
        // shows.
        String remainingTimeText = AuditVerificationWaitTimeService.formatMillisIntoMinSec(remainingMillis);
        secReamingingTextView.setText(remainingTimeText);
        // Milliseconds are floored to whole seconds before the percentage is taken; for example
        // 90000 ms gives 90 s, and 90 × 100 / 300 = 30.
        progressBar.setProgress((int) calculateProgress(remainingMillis / 1000));
        isCountDownFinished = true;
        goToDashboardBtn.setEnabled(true);
    }

    /**
     * Looks for the given class among the services the system reports as running, comparing fully
     * qualified class names.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // broadcast receiver to update time remaining
    BroadcastReceiver waitingTimeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras are read in a fixed priority: a QC status wins, then the time-over flag, and
            // only otherwise the tick values; a missing remaining time defaults to -1 ms.
            if (intent != null && intent.getExtras() != null) {
                String auditStatus = intent.getExtras().getString("IS_VERIFIED_BY_QC");
                boolean isTimeOver = intent.getExtras().getBoolean("IS_WAITING_TIME_OVER", false);
                String remainingTimeText = intent.getExtras().getString("TIME_LEFT_IN_MINUTES", null);
                long remainingMillis = intent.getExtras().getLong("TIME_LEFT_IN_MILLIS", -1);
                if (auditStatus != null) {
                    if (auditStatus.toLowerCase().equals("QC APPROVED".toLowerCase())) {
                        auditStatusTextView.setVisibility(View.GONE);
                        auditStatusTextView.setVisibility(View.VISIBLE);
                        auditStatusTextView.setText("Audit approved");
                        auditStatusImageView.setImageResource(R.drawable.ic_check_black_24dp);
                        auditStatusTextView.setTextColor(getResources().getColor(R.color.green_light));
                        auditStatusLinearLayout.setStrokeColor(getResources().getColor(R.color.green_light));
                        statusIconColorLinearLayout.getBackground().setTint(getResources().getColor(R.color.green_light));
                        // An approved or rejected status is final, so back and dashboard
                        // navigation are unlocked.
                        isCountDownFinished = true;
                        goToDashboardBtn.setEnabled(true);
                    } else {
                        if (auditStatus.toLowerCase().equals("QC REJECT".toLowerCase())) {
                            auditStatusTextView.setVisibility(View.GONE);
                            auditStatusTextView.setVisibility(View.VISIBLE);
                            auditStatusTextView.setText("Audit rejected");
                            auditStatusImageView.setImageResource(R.drawable.alert_circle_outline);
                            auditStatusTextView.setTextColor(getResources().getColor(R.color.red_med));
                            auditStatusLinearLayout.setStrokeColor(getResources().getColor(R.color.red_med));
                            statusIconColorLinearLayout.getBackground().setTint(getResources().getColor(R.color.red_med));
                            isCountDownFinished = true;
                            goToDashboardBtn.setEnabled(true);
                        } else {
                            // Any other status changes only the label text, leaving the icon, the
                            // colours and the navigation lock as they were.
                            auditStatusTextView.setVisibility(View.GONE);
                            auditStatusTextView.setVisibility(View.VISIBLE);
                            auditStatusTextView.setText("Audit still under process");
                        }
                    }
                } else if (isTimeOver) {
                    // Time ran out without a QC result, so the card turns orange and navigation is
                    // unlocked; the countdown text keeps its last value.
                    isCountDownFinished = true;
                    auditStatusTextView.setVisibility(View.GONE);
                    auditStatusTextView.setVisibility(View.VISIBLE);
                    auditStatusTextView.setText("Audit still under verification");
                    auditStatusImageView.setImageResource(R.drawable.ic_progress);
                    auditStatusTextView.setTextColor(getResources().getColor(R.color.alphaBB_orange));
                    auditStatusLinearLayout.setStrokeColor(getResources().getColor(R.color.alphaBB_orange));
                    statusIconColorLinearLayout.getBackground().setTint(getResources().getColor(R.color.alphaBB_orange));
                    goToDashboardBtn.setEnabled(true);
                } else {
                    // Integer division floors the value: 9999 ms gives 9 s, which is already in
                    // the red range below, and the -1 default gives 0.
                    long secRemaining = remainingMillis / 1000;

                    // Below 10 seconds the text and bar turn red, and at 10 or more they use grey
                    // and the primary colour; both are set on every tick, so a higher later value
                    // restores the normal colours.
                    if (secRemaining < 10) {
                        secReamingingTextView.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                        // SRC_IN keeps the drawable's shape and replaces its colour with the
                        // filter colour.
                        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
                    } else {
                        secReamingingTextView.setTextColor(getResources().getColor(R.color.darkGrey));
                        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    }
                    secReamingingTextView.setText(remainingTimeText);
                    progressBar.setProgress((int) calculateProgress(secRemaining));
                }
            }
        }
    };

    /**
     * Gives the percentage of the wait still left, in integer arithmetic: with timeToWait 5 the
     * divisor is 300, so 150 s gives 15000 / 300 = 50 and 0 s gives 0.
     */
    private long calculateProgress(long secRemaining) {
        return (secRemaining * 100) / (timeToWait * 60);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in startConnectionTimeoutTime, removing the receiver before
        // the activity goes away.
        unregisterReceiver(waitingTimeBroadcastReceiver);
        super.onDestroy();
    }
}
