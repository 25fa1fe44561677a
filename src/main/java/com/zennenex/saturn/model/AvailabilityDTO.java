/*
 * Weekly availability for one user code: seven day fields, each a string defaulting to "0", plus a
 * toString that prints every field in a fixed order.
 */
package com.zennenex.saturn.model;

public class AvailabilityDTO {

    /**
     * Unlike the day fields, this one has no default and stays null until set.
     */
    String USER_CODE;
    /**
     * Each day starts as "0", so a day that is never set still holds a value rather than null.
     */
    String MONDAY="0";
    String TUESDAY="0";
    String WEDNESDAY="0";
    String THURSDAY="0";
    String FRIDAY="0";
    String SATURDAY="0";
    String SUNDAY="0";

    public String getUSER_CODE() {
        return USER_CODE;
    }

    public void setUSER_CODE(String USER_CODE) {
        this.USER_CODE = USER_CODE;
    }

    public String getMONDAY() {
        return MONDAY;
    }

    public void setMONDAY(String MONDAY) {
        this.MONDAY = MONDAY;
    }

    public String getTUESDAY() {
        return TUESDAY;
    }

    public void setTUESDAY(String TUESDAY) {
        this.TUESDAY = TUESDAY;
    }

    public String getWEDNESDAY() {
        return WEDNESDAY;
    }

    public void setWEDNESDAY(String WEDNESDAY) {
        this.WEDNESDAY = WEDNESDAY;
    }

    public String getTHURSDAY() {
        return THURSDAY;
    }

    public void setTHURSDAY(String THURSDAY) {
        this.THURSDAY = THURSDAY;
    }

    public String getFRIDAY() {
        return FRIDAY;
    }

    public void setFRIDAY(String FRIDAY) {
        this.FRIDAY = FRIDAY;
    }

    public String getSATURDAY() {
        return SATURDAY;
    }

    public void setSATURDAY(String SATURDAY) {
        this.SATURDAY = SATURDAY;
    }

    public String getSUNDAY() {
        return SUNDAY;
    }

    public void setSUNDAY(String SUNDAY) {
        this.SUNDAY = SUNDAY;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes in declaration order. A fresh instance prints as
        // AvailabilityDTO{USER_CODE='null', MONDAY='0', ... SUNDAY='0'}, because string
        // concatenation renders null as the text null.
        return "AvailabilityDTO{" +
                "USER_CODE='" + USER_CODE + '\'' +
                ", MONDAY='" + MONDAY + '\'' +
                ", TUESDAY='" + TUESDAY + '\'' +
                ", WEDNESDAY='" + WEDNESDAY + '\'' +
                ", THURSDAY='" + THURSDAY + '\'' +
                ", FRIDAY='" + FRIDAY + '\'' +
                ", SATURDAY='" + SATURDAY + '\'' +
                ", SUNDAY='" + SUNDAY + '\'' +
                '}';
    }
}
