/*
 * Describes one job of the user as Gson reads it from upper-case JSON keys. Dates, the
 * current-working status and the supervisor's number are kept as raw strings, with no parsing or
 * checking. Employer, dates and supervisor fields can be edited through setters, while id, working
 * status and image URL stay as received. Serializable lets the whole record be written out and
 * read back.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkExperience implements Serializable {

    /**
     * Server-assigned key with no setter, so a record made with the default constructor keeps it
     * null.
     */
    @SerializedName("WORK_EXP_ID")
    private String id;

    @SerializedName("NAME_OF_EMPLOYER")
    private String companyName;

    @SerializedName("JOINING_DATE")
    private String dateOfJoining;

    @SerializedName("LAST_WORKING_DATE")
    private String lastDate;

    /**
     * Kept as text rather than a boolean, and with no setter, so it only ever holds what the
     * server sent.
     */
    @SerializedName("CURRENT_WORKING_STATUS")
    private String current_working_status;

    @SerializedName("SUPERVISOR_NAME")
    private String supervisorName;

    /**
     * A phone contact held as a string, so leading zeros or a plus sign are kept exactly.
     */
    @SerializedName("SUPERVISOR_NUMBER")
    private String supervisorContact;

    @SerializedName("IMG_URL")
    private String img_url;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getCurrent_working_status() {
        return current_working_status;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public String getSupervisorContact() {
        return supervisorContact;
    }

    public void setSupervisorContact(String supervisorContact) {
        this.supervisorContact = supervisorContact;
    }

    public String getImg_url() {
        return img_url;
    }
}
