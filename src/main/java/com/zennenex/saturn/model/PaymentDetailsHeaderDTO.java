/*
 * Holds a date and a total amount as plain strings, with getters and setters and no JSON name
 * mapping.
 */
package com.zennenex.saturn.model;

public class PaymentDetailsHeaderDTO {

    private String date;

    private String totalAmt;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }
}
