/*
 * Carries one payment entry as Gson fills it from JSON keyed by the upper-case names in the
 * annotations. Every value, amounts included, is kept as the string received. Only credits and
 * debits have setters, so they are the only fields that can change after parsing.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Payment implements Serializable {

    @SerializedName("RES_ID")
    private String res_id;

    @SerializedName("NAME")
    private String name;

    @SerializedName("DATE")
    private String date;

    /**
     * Text, not a number, so any sum or comparison has to parse it first.
     */
    @SerializedName("CREDITS")
    private String credits;

    @SerializedName("DEBITS")
    private String debits;

    @SerializedName("STATUS")
    private String status;

    @SerializedName("STATUS_ID")
    private String statusId;

    @SerializedName("REMARK")
    private String remark;

    public String getRes_id() {
        return res_id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getDebits() {
        return debits;
    }

    public void setDebits(String debits) {
        this.debits = debits;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getRemark() {
        return remark;
    }
}
