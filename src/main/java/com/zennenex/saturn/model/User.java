/*
 * Holds the auditor's profile as Gson maps it from the server's upper-case JSON keys, with a
 * nested UserMetaData object. Id, names, email and solitary token have getters only, so they keep
 * what was parsed. Password and Firebase token id have setters only. JobTestCase.signedIn builds a
 * User by sending a server record through Gson both ways and stores it with
 * SPrefManager.setUserData.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("USER_CODE")
    private String id;

    @SerializedName("MOBILE_NO")
    private String mobile;

    /**
     * Write-only here: there is a setter but no getter.
     */
    @SerializedName("PASSWORD")
    private String password;

    @SerializedName("FIREBASE_TOKEN_ID")
    private String firebaseTokenId;

    @SerializedName("FIRST_NAME")
    private String fName;

    @SerializedName("LAST_NAME")
    private String lName;

    @SerializedName("EMAIL_ID")
    private String emailId;

    @SerializedName("PROFILE_IMG")
    private String profile_picture_name;

    @SerializedName("SOLITARY_TOKEN")
    private String solitary_token;

    /**
     * Null until filled; JobTestCase.waitForStatusCheck treats a stored user whose meta data is
     * non-null as proof that Main's status check has run.
     */
    @SerializedName("USER_META_DATA")
    private UserMetaData userMetaData;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFirebaseTokenId(String firebaseTokenId) {
        this.firebaseTokenId = firebaseTokenId;
    }

    public String getfName() {
        return fName;
    }

    public String getlName() {
        return lName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getProfile_picture_name() {
        return profile_picture_name;
    }

    public void setProfile_picture_name(String profile_picture_name) {
        this.profile_picture_name = profile_picture_name;
    }

    public String getSolitary_token() {
        return solitary_token;
    }

    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    public void setUserMetaData(UserMetaData userMetaData) {
        this.userMetaData = userMetaData;
    }
}
