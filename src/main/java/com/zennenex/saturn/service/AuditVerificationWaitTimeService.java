/*
 * Runs a foreground countdown, five minutes by default or resumed from a stored remaining time,
 * while polling a server for the QC verdict on the active audit attempt. Each one-second tick
 * saves the remaining time, refreshes the ongoing notification and broadcasts the time left. Every
 * thirtieth second, and at zero, a status request is enqueued. A final verdict cancels the timer,
 * clears the stored attempt and time, and posts a result notification, and the service stops
 * itself. Once the countdown has hit zero, a failed or non-final poll instead posts an "under
 * process" notification and stops. A shared-preference flag tracks whether the wait is active.
 */
package com.zennenex.saturn.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.zennenex.saturn.helper.NotificationHelper;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.ui.activity.WaitingTimerActivity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class AuditVerificationWaitTimeService extends Service {

  /**
   * Shared-preference key for the boolean that setCounterRunningStatus writes and
   * getCounterRunningStatus reads.
   */
  public static final String PREF_IS_SERVICE_RUNNING = "IS_SERVICE_RUNNING";
  public static final String EXTRA_TIME_LEFT_IN_MINUTES = "TIME_LEFT_IN_MINUTES";
  public static final String EXTRA_TIME_LEFT_IN_MILLIS = "TIME_LEFT_IN_MILLIS";
  public static final String EXTRA_IS_WAITING_TIME_OVER = "IS_WAITING_TIME_OVER";
  public static final String EXTRA_IS_VERIFIED_BY_QC = "IS_VERIFIED_BY_QC";
  /**
   * Tick, completion and QC-status broadcasts all use this one action. Receivers tell them apart
   * by which extras are present.
   */
  public static final String WAIT_TIME_SERVICE_ACTION =
      AuditVerificationWaitTimeService.class.getSimpleName();
  public static final String TAG = AuditVerificationWaitTimeService.class.getSimpleName();

  private CountDownTimer countDownTimer;
  private SPrefManager sPrefManager;
  private NotificationHelper notificationHelper;
  /**
   * Used only when no remaining time is stored, which the preference marks with -1.
   */
  private long timerForInMinutes = 5;
  private long oneMinuteInMillis = 60 * 1000;
  private long oneSecInMillis = 1000;

  /**
   * Set once the countdown reaches zero. It decides whether a failed or non-final poll ends the
   * wait or is simply retried on a later tick.
   */
  private boolean isCounterFinished = false;
  private Call call;
  /**
   * Remaining time at the latest tick. It is passed to the verdict notification.
   */
  private long remaingingTimeInMillis = 0;

  public String attemptId;

  public AuditVerificationWaitTimeService() {

  }

  @Override
  public void onCreate() {
    super.onCreate();
    notificationHelper = new NotificationHelper(this);
    sPrefManager = new SPrefManager(this);
    // Read once here and used in every status URL. Removing it from preferences later does not
    // clear this field.
    attemptId = sPrefManager.getActiveAttemptId();
    // Marks the wait as active before any start command arrives.
    setCounterRunningStatus(this, true);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A stored -1 means no wait is in progress. For example, a first start stores 5 × 60000 =
    // 300000 ms, while a restart with 120000 ms stored resumes from 120000.
    sPrefManager.setVerifyingWaitingTimeLeft(
        sPrefManager.getVerifyingWaitingTimeLeft() == -1 ? (timerForInMinutes * oneMinuteInMillis)
            : sPrefManager.getVerifyingWaitingTimeLeft());

    String minSecLeft = formatMillisIntoMinSec(sPrefManager.getVerifyingWaitingTimeLeft());

    Notification notification = notificationHelper.buildNotification(
        "Your audit is under verification", "Wait for " + minSecLeft + " at site", false,
        new Intent(this, WaitingTimerActivity.class));
    // The initial notification shows the stored time, e.g. 300000 ms shows "05:00".
    startForeground(NotificationHelper.NOTIFICATION_ID_ON_GOING_AUDIT_STATUS_UPDATE, notification);

    // The timer starts from the persisted value, so a sticky restart continues where the last tick
    // left off.
    countDownTimer =
        new CountDownTimer(sPrefManager.getVerifyingWaitingTimeLeft(), oneSecInMillis) {
          @Override
          public void onTick(long millisUntilFinished) {

            remaingingTimeInMillis = millisUntilFinished;
            // Persisting on every tick keeps the resume point at most about one second stale.
            sPrefManager.setVerifyingWaitingTimeLeft(millisUntilFinished);

            // Millis are truncated to whole seconds. For example, 270400 ms gives 270 s, which is
            // divisible by 30 and triggers a poll, while 29999 ms gives 29 s and does not. A value
            // under 1000 ms gives 0 s, which marks the countdown finished before the final poll.
            if ((millisUntilFinished / 1000) % 30 == 0 && millisUntilFinished / 1000 != 0) {
              callIsAuditVerifiedApi();
            } else if (millisUntilFinished / 1000 == 0) {
              isCounterFinished = true;
              callIsAuditVerifiedApi();
            }

            String minSecLeft = formatMillisIntoMinSec(millisUntilFinished);

            // Update Notification
            notificationHelper.updateNotification(
                "Your audit is under verification", "Wait for " + minSecLeft + " at site", false,
                new Intent(AuditVerificationWaitTimeService.this, WaitingTimerActivity.class),
                NotificationHelper.NOTIFICATION_ID_ON_GOING_AUDIT_STATUS_UPDATE);

            Intent tickIntent = new Intent();
            tickIntent.setAction(WAIT_TIME_SERVICE_ACTION);
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_TIME_LEFT_IN_MINUTES, minSecLeft);
            bundle.putLong(EXTRA_TIME_LEFT_IN_MILLIS, millisUntilFinished);
            // Ticks always report false. Only onFinish broadcasts true.
            boolean isWaitingTimeOver = false;
            bundle.putBoolean(EXTRA_IS_WAITING_TIME_OVER, isWaitingTimeOver);
            tickIntent.putExtras(bundle);
            sendBroadcast(tickIntent);
          }

          @Override
          public void onFinish() {
            // Clears the stored attempt and time and broadcasts completion. The service itself is
            // stopped only by a poll callback that sees isCounterFinished.
            isCounterFinished = true;
            setCounterRunningStatus(AuditVerificationWaitTimeService.this, false);
            sPrefManager.removeVerfyingWaitingTime();
            sPrefManager.removeActiveAttemptId();

            Intent completeIntent = new Intent();
            completeIntent.setAction(WAIT_TIME_SERVICE_ACTION);
            Bundle b = new Bundle();
            boolean isWaitingTimeOver = true;
            b.putBoolean(EXTRA_IS_WAITING_TIME_OVER, isWaitingTimeOver);
            completeIntent.putExtras(b);
            sendBroadcast(completeIntent);
          }
        };
    countDownTimer.start();
    return START_STICKY;
  }

  /**
   * Minutes are taken modulo 60. For example, 125000 ms gives sec = 125 % 60 = 5 and min = 2,
   * producing "02:05".
   */
  public static String formatMillisIntoMinSec(long millis) {
    int sec = (int) (millis / 1000) % 60;
    int min = (int) ((millis / (1000 * 60)) % 60);
    DecimalFormat df = new DecimalFormat("00");
    String minSecLeft = df.format(min) + ":" + df.format(sec);

    return minSecLeft;
  }

  /**
   * Sends a GET for the attempt's status asynchronously on OkHttp's threads. The field keeps only
   * the latest call, so onDestroy can cancel it.
   */
  private void callIsAuditVerifiedApi() {
    Request.Builder builder = new Request.Builder();
    Request request = builder.url("https://audit-portal.example/api//"
        + "Emergency_Site_Verification.svc/get_qc_approved_status/" + attemptId).build();

    call = Util.getOkHttpClient().newCall(request);
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // While counting, a failure is ignored and the next thirty-second poll retries.
        if (isCounterFinished) {
          showNotificationWhenCounterIsFinished();
        }
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        try {
          String resp = response.body().string();
          // The body is read as a Response wrapper whose data is an array of
          // AuditVerificationStatus.
          Type reviewResponse =
              TypeToken.getParameterized(com.zennenex.saturn.model.Response.class,
                  AuditVerificationStatus[].class).getType();
          com.zennenex.saturn.model.Response jsonObject = new Gson().fromJson(resp, reviewResponse);
          if (jsonObject.getResponse()[0].getCode().equals("200")) {
            if (jsonObject.getData() != null) {
              // Only the first element's status is used. "QC APPORVED" is mapped to "QC APPROVED"
              // so both spellings count as approval.
              String qcStatus = ((AuditVerificationStatus[]) jsonObject.getData())[0].status.equals("QC APPORVED") ? "QC APPROVED" : ((AuditVerificationStatus[]) jsonObject.getData())[0].status;

              Intent qcStatusIntent = new Intent();
              qcStatusIntent.setAction(WAIT_TIME_SERVICE_ACTION);
              Bundle qcStatusBundle = new Bundle();
              // Any status other than reject or approved is broadcast as "UNDER QC VERIFICATION".
              if (qcStatus.equals("QC REJECT")) {
                qcStatusBundle.putString(EXTRA_IS_VERIFIED_BY_QC, "QC REJECT");
              } else if (qcStatus.equals("QC APPROVED")) {
                qcStatusBundle.putString(EXTRA_IS_VERIFIED_BY_QC, "QC APPROVED");
              } else {
                qcStatusBundle.putString(EXTRA_IS_VERIFIED_BY_QC, "UNDER QC VERIFICATION");
              }
              qcStatusIntent.putExtras(qcStatusBundle);
              sendBroadcast(qcStatusIntent);

              List<String> finalStatuses = new ArrayList<>();
              finalStatuses.add("QC REJECT");
              finalStatuses.add("QC APPROVED");

              // A reject or approval ends the wait early, even with time left.
              if (finalStatuses.contains(qcStatus)) {
                // Cancelling stops further ticks from persisting time or polling again.
                if (countDownTimer != null) {
                  countDownTimer.cancel();
                }
                setCounterRunningStatus(AuditVerificationWaitTimeService.this, false);
                sPrefManager.removeActiveAttemptId();
                sPrefManager.removeVerfyingWaitingTime();
                stopForeground(true);

                Intent intent = new Intent(AuditVerificationWaitTimeService.this,
                    WaitingTimerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("STATUS_SHOWN_IN_NOTIFICATION", qcStatus);
                // The activity opened from the notification receives the time that was still left
                // when the verdict arrived.
                bundle.putLong("REMAINING_TIME_IN_MILLIS", remaingingTimeInMillis);
                intent.putExtras(bundle);
                notificationHelper.showNotification("Audit QC Verification Status",
                    "QC Verification Status: " + qcStatus, true, intent,
                    NotificationHelper.NOTIFICATION_ID_AUDIT_STATUS_UPDATE);

                stopSelf();
                Log.i("Service ", "Stopped");
                return;
              }
            }
          }
        } catch (Exception e) {
          // Missing fields, empty arrays or unparsable JSON throw, and are then handled like a
          // network failure.
          Log.i(TAG, "isCounterFinished " + isCounterFinished);
          if (isCounterFinished) {
            showNotificationWhenCounterIsFinished();
          }
          return;
        } catch (Throwable e) {
          // Errors other than exceptions get the same handling but are rethrown.
          Log.i(TAG, "isCounterFinished " + isCounterFinished);
          if (isCounterFinished) {
            showNotificationWhenCounterIsFinished();
          }
          throw e;
        }

        // Reached on a non-200 code, null data or a non-final status. The wait ends only if the
        // countdown is over.
        Log.i(TAG, "isCounterFinished " + isCounterFinished);
        if (!isCounterFinished) {
          return;
        }
        showNotificationWhenCounterIsFinished();
      }
    });
  }

  /**
   * Removes the ongoing notification, clears the running flag, attempt and time, and posts a
   * notification with zero remaining time.
   */
  private void showNotificationWhenCounterIsFinished() {
    stopForeground(true);
    setCounterRunningStatus(this, false);
    sPrefManager.removeActiveAttemptId();
    sPrefManager.removeVerfyingWaitingTime();

    Intent intent = new Intent(AuditVerificationWaitTimeService.this, WaitingTimerActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("STATUS_SHOWN_IN_NOTIFICATION", "Audit still under process");
    bundle.putLong("REMAINING_TIME_IN_MILLIS", 0);
    intent.putExtras(bundle);

    Notification notification = notificationHelper.buildNotification(
        "Audit QC Verification Status", "QC Verification Status: Under Process", true, intent);
    notificationHelper.getNotificationManager().notify(NotificationHelper.NOTIFICATION_ID_AUDIT_STATUS_UPDATE, notification);
    stopSelf();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    // Cancels only the most recent status request, if one exists.
    if (call != null) {
      call.cancel();
    }
    super.onDestroy();
  }

  public static void setCounterRunningStatus(Context context, boolean isRunning) {
    // A fresh SPrefManager is built on each call, so this static method works from any Context.
    SPrefManager sPrefManager = new SPrefManager(context);
    sPrefManager.getPref().edit().putBoolean(PREF_IS_SERVICE_RUNNING, isRunning).apply();
  }

  public static boolean getCounterRunningStatus(Context context) {
    SPrefManager sPrefManager = new SPrefManager(context);
    return sPrefManager.getPref().getBoolean(PREF_IS_SERVICE_RUNNING, false);
  }

  public class AuditVerificationStatus {
    /**
     * Gson fills this field from the JSON key "STATUS". It stays "" if the key is absent.
     */
    @SerializedName("STATUS")
    String status = "";

    public String getStatus() {
      return status;
    }

    public void setStatus(String status) {
      this.status = status;
    }
  }
}
