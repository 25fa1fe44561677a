/*
 * Keeps the app's small persistent settings in one private SharedPreferences file: the signed-in
 * user as Gson JSON, a Firebase token, launch and permission flags, the chosen camera, and the
 * state of an active attempt. Each getter returns a fixed default when its key is absent. Each
 * setter or remover writes with apply(), which updates memory at once and saves to disk in the
 * background. Every instance built from any Context reads the same named file.
 */
package com.zennenex.saturn.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zennenex.saturn.Constant;
import com.zennenex.saturn.model.User;

public class SPrefManager {

    private static final String PREF_NAME = "saturn_pref";
    private static final String KEY_USER_DATA = "USER_DATA";
    private static final String KEY_FIREBASE_TOKEN = "FIREBASE_TOKEN";
    private static final String KEY_FIRST_TIME_LAUNCH = "FIRST_TIME_LAUNCH";
    private static final String KEY_PERMISSION_GRANTED = "PERMISSION_GRANTED";
    private static final String KEY_DEFAULT_CAMERA = "DEFAULT_CAMERA";
    private static final String KEY_SHOWN_FEEDBACK_REPLY_NOTIFICATION_DATE = "SHOWN_FEEDBACK_REPLY_NOTIFICATION_DATE";
    private static final String KEY_ACTIVE_ATTEMPT_ID = "ACTIVE_ATTEMPT_ID";
    private static final String KEY_VERIFYING_WAITING_TIME_LEFT = "VERIFYING_WAITING_TIME_LEFT";
    private static final String KEY_ATTEMPT_COMPLETED_IN = "ATTEMPT_COMPLETED_IN";

    private final SharedPreferences pref;

    public SPrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Exposes the underlying preferences so callers can read raw keys or register change
     * listeners; edits made through it bypass the typed helpers.
     */
    public SharedPreferences getPref() {
        return pref;
    }

    /**
     * Returns null when no user was saved, since Gson maps a null JSON string to null; a fresh
     * Gson is built on each call.
     */
    public User getUserData() {
        return new Gson().fromJson(pref.getString(KEY_USER_DATA, null), User.class);
    }

    public void setUserData(User user) {
        pref.edit().putString(KEY_USER_DATA, new Gson().toJson(user)).apply();
    }

    /**
     * Once the key is removed, getUserData() returns null again.
     */
    public void removeUserData() {
        pref.edit().remove(KEY_USER_DATA).apply();
    }

    public String getFirebaseToken() {
        return pref.getString(KEY_FIREBASE_TOKEN, null);
    }

    public void setFirebaseToken(String token) {
        pref.edit().putString(KEY_FIREBASE_TOKEN, token).apply();
    }

    /**
     * Defaults to true, so a fresh install counts as a first launch until
     * setFirstTimeLaunch(false) is stored.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(KEY_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean(KEY_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    /**
     * Defaults to false until changePermissionGrantedStatus(true) is stored.
     */
    public boolean isPermissionGranted() {
        return pref.getBoolean(KEY_PERMISSION_GRANTED, false);
    }

    public void changePermissionGrantedStatus(boolean isGranted) {
        pref.edit().putBoolean(KEY_PERMISSION_GRANTED, isGranted).apply();
    }

    /**
     * Falls back to Constant.SETTING_APP_CAMERA when unset, including right after
     * removeDefaultCamera().
     */
    public String getDefaultCamera() {
        return pref.getString(KEY_DEFAULT_CAMERA, Constant.SETTING_APP_CAMERA);
    }

    public void setDefaultCamera(String camera) {
        pref.edit().putString(KEY_DEFAULT_CAMERA, camera).apply();
    }

    public void removeDefaultCamera() {
        pref.edit().remove(KEY_DEFAULT_CAMERA).apply();
    }

    public String getShownFeedbackReplyNotificationDate() {
        return pref.getString(KEY_SHOWN_FEEDBACK_REPLY_NOTIFICATION_DATE, null);
    }

    public void setShownFeedbackReplyNotificationDate(String date) {
        pref.edit().putString(KEY_SHOWN_FEEDBACK_REPLY_NOTIFICATION_DATE, date).apply();
    }

    public String getActiveAttemptId() {
        return pref.getString(KEY_ACTIVE_ATTEMPT_ID, null);
    }

    public void setActiveAttempId(String attemptId) {
        pref.edit().putString(KEY_ACTIVE_ATTEMPT_ID, attemptId).apply();
    }

    public void removeActiveAttemptId() {
        pref.edit().remove(KEY_ACTIVE_ATTEMPT_ID).apply();
    }

    /**
     * -1 means no waiting time is stored, for example after removeVerfyingWaitingTime().
     */
    public long getVerifyingWaitingTimeLeft() {
        return pref.getLong(KEY_VERIFYING_WAITING_TIME_LEFT, -1);
    }

    public void setVerifyingWaitingTimeLeft(long millis) {
        pref.edit().putLong(KEY_VERIFYING_WAITING_TIME_LEFT, millis).apply();
    }

    public void removeVerfyingWaitingTime() {
        pref.edit().remove(KEY_VERIFYING_WAITING_TIME_LEFT).apply();
    }

    public String getAttempCompletedIn() {
        return pref.getString(KEY_ATTEMPT_COMPLETED_IN, null);
    }

    public void setAttempCompletedIn(String completedIn) {
        pref.edit().putString(KEY_ATTEMPT_COMPLETED_IN, completedIn).apply();
    }
}
