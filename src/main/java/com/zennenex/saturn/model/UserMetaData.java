/*
 * Gson-mapped set of user values read from upper-case JSON keys, all held as strings with plain
 * getters and setters and no conversion or checks. Only verification_status has a default, "-1",
 * which is in place before any value is set.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

public class UserMetaData {

    @SerializedName("CURRENT_CITY_ID")
    String current_city_id;

    @SerializedName("ROLE")
    String role;

    @SerializedName("SOLITARY_TOKEN")
    String solitary_token;

    /**
     * With no constructor declared, Gson uses the implicit no-argument one, so this initializer
     * runs and a response lacking VERIFICATION_STATUS leaves "-1" in place.
     */
    @SerializedName("VERIFICATION_STATUS")
    String verification_status = "-1";

    @SerializedName("VERSION")
    String version;

    /**
     * The issue flag and its message are separate strings; nothing here ties one to the other, so
     * either may be set while the other is null.
     */
    @SerializedName("TECHNICAL_ISSUE")
    String technical_issue;


    @SerializedName("TECHNICAL_ISSUE_MESSAGE")
    String technical_issue_message;

    public String getCurrent_city_id() {
        return current_city_id;
    }

    public String getTechnical_issue() {
        return technical_issue;
    }

    public void setTechnical_issue(String technical_issue) {
        this.technical_issue = technical_issue;
    }

    public String getTechnical_issue_message() {
        return technical_issue_message;
    }

    public void setTechnical_issue_message(String technical_issue_message) {
        this.technical_issue_message = technical_issue_message;
    }

    public void setCurrent_city_id(String current_city_id) {
        this.current_city_id = current_city_id;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSolitary_token() {
        return solitary_token;
    }

    public void setSolitary_token(String solitary_token) {
        this.solitary_token = solitary_token;
    }

    public String getVerification_status() {
        return verification_status;
    }

    public void setVerification_status(String verification_status) {
        this.verification_status = verification_status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


}
