/*
 * A Gson-mapped pair of strings, a day label and an earning, read from the JSON keys DAY and EARN.
 * Both stay null when their key is absent.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

public class AnalyticEarning {

    public AnalyticEarning() {
    }

    @SerializedName("DAY")
    String day;

    @SerializedName("EARN")
    String earning;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }
}
