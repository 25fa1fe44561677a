/*
 * Serializable record of one scheduled audit: twenty-two private string fields for ids, contacts,
 * site location, opening hours and dates, plus an int that tracks check-list submission. Most
 * setters store their argument as given. The three id setters for the audit, the attempt and the
 * check list instead upper-case a non-null value and silently ignore null. Dates, times and
 * coordinates are held as text and never parsed here, so their format is whatever the caller
 * supplies.
 */
package com.zennenex.saturn.model;

import java.io.Serializable;

public class ScheduleAudit implements Serializable {

    private String ALT_MOBILE_NO;

    private String AUDIT_ATTEMPT_ID;

    private String AUDIT_ID;

    private String CHECK_LIST_AMOUNT;

    private String CHECK_LIST_ID;

    /**
     * Start and end dates are separate strings; nothing here checks their format or that the start
     * comes before the end.
     */
    private String CLIENT_EQUINOX_WORK_END_DATE;

    private String CLIENT_EQUINOX_WORK_START_DATE;

    private String CLOSING_TIME;

    private String CONTACT_PERSON;

    /**
     * Latitude and longitude are stored as strings, so a value such as "12.97" stays text here and
     * is not turned into a number.
     */
    private String CURRENT_ADDRESS_LAT;

    private String CURRENT_ADDRESS_LONG;

    private String EPOC_NAME;

    private String EQ_POINT_OF_CONTACT_NOTES;

    private String MASTER_CLIENT;

    private String MOBILE_NO;

    private String NAME;

    private String OPENING_TIME;

    private String PROMISEDATE;

    private String RES_ID;

    private String SITE_ADDRESS;

    private String SITE_GUID;

    private String STATUS;

    /**
     * Starts at 0 and changes only through its setter or a direct write from this package, as the
     * field has no access modifier; any int is accepted.
     */
    int checkListSubmissionStatus = 0;

    // START - DEFINE GETTER SETTER CALL ENCAPSULATED VARIABLES ---------------------------------------------
    public String getEQ_POINT_OF_CONTACT_NOTES() {
        return EQ_POINT_OF_CONTACT_NOTES;
    }

    public void setEQ_POINT_OF_CONTACT_NOTES(String EQ_POINT_OF_CONTACT_NOTES) {
        this.EQ_POINT_OF_CONTACT_NOTES = EQ_POINT_OF_CONTACT_NOTES;
    }

    public String getCLIENT_EQUINOX_WORK_END_DATE() {
        return CLIENT_EQUINOX_WORK_END_DATE;
    }

    public void setCLIENT_EQUINOX_WORK_END_DATE(String CLIENT_EQUINOX_WORK_END_DATE) {
        this.CLIENT_EQUINOX_WORK_END_DATE = CLIENT_EQUINOX_WORK_END_DATE;
    }

    public String getCLIENT_EQUINOX_WORK_START_DATE() {
        return CLIENT_EQUINOX_WORK_START_DATE;
    }

    public void setCLIENT_EQUINOX_WORK_START_DATE(String CLIENT_EQUINOX_WORK_START_DATE) {
        this.CLIENT_EQUINOX_WORK_START_DATE = CLIENT_EQUINOX_WORK_START_DATE;
    }

    public String getCHECK_LIST_ID() {
        return CHECK_LIST_ID;
    }

    /**
     * Upper-cases with the default locale, so "ab-12x" is stored as "AB-12X". A null argument is
     * skipped rather than stored, so once set the id cannot be cleared through this setter, and a
     * later call with null keeps "AB-12X".
     */
    public void setCHECK_LIST_ID(String CHECK_LIST_ID) {
        if(CHECK_LIST_ID!=null) {
            this.CHECK_LIST_ID = CHECK_LIST_ID.toUpperCase();
        }
    }

    public String getALT_MOBILE_NO() {
        return ALT_MOBILE_NO;
    }

    public String getAUDIT_ATTEMPT_ID() {
        return AUDIT_ATTEMPT_ID;
    }

    public String getAUDIT_ID() {
        return AUDIT_ID;
    }

    public String getCHECK_LIST_AMOUNT() {
        return CHECK_LIST_AMOUNT;
    }

    public String getCLOSING_TIME() {
        return CLOSING_TIME;
    }

    public String getCONTACT_PERSON() {
        return CONTACT_PERSON;
    }

    public String getCURRENT_ADDRESS_LAT() {
        return CURRENT_ADDRESS_LAT;
    }

    public String getCURRENT_ADDRESS_LONG() {
        return CURRENT_ADDRESS_LONG;
    }

    public String getEPOC_NAME() {
        return EPOC_NAME;
    }

    public String getMASTER_CLIENT() {
        return MASTER_CLIENT;
    }

    public String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public String getNAME() {
        return NAME;
    }

    public String getOPENING_TIME() {
        return OPENING_TIME;
    }

    public String getPROMISEDATE() {
        return PROMISEDATE;
    }

    public String getRES_ID() {
        return RES_ID;
    }

    public String getSITE_ADDRESS() {
        return SITE_ADDRESS;
    }

    public String getSITE_GUID() {
        return SITE_GUID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setALT_MOBILE_NO(String ALT_MOBILE_NO) {
        this.ALT_MOBILE_NO = ALT_MOBILE_NO;
    }

    /**
     * Same rule as the check-list id: non-null values are upper-cased, and null leaves the current
     * value in place.
     */
    public void setAUDIT_ATTEMPT_ID(String AUDIT_ATTEMPT_ID) {

        if(AUDIT_ATTEMPT_ID!=null) {
            this.AUDIT_ATTEMPT_ID = AUDIT_ATTEMPT_ID.toUpperCase();
        }
    }

    /**
     * Same rule again; no other method in this class assigns this field, so its case rule lives
     * only here.
     */
    public void setAUDIT_ID(String AUDIT_ID) {

        if(AUDIT_ID!=null) {
            this.AUDIT_ID = AUDIT_ID.toUpperCase();
        }
    }

    /**
     * The amount is kept as a string, so no rounding or numeric validation happens on the way in.
     */
    public void setCHECK_LIST_AMOUNT(String CHECK_LIST_AMOUNT) {
        this.CHECK_LIST_AMOUNT = CHECK_LIST_AMOUNT;
    }

    public void setCLOSING_TIME(String CLOSING_TIME) {
        this.CLOSING_TIME = CLOSING_TIME;
    }

    public void setCONTACT_PERSON(String CONTACT_PERSON) {
        this.CONTACT_PERSON = CONTACT_PERSON;
    }

    public void setCURRENT_ADDRESS_LAT(String CURRENT_ADDRESS_LAT) {
        this.CURRENT_ADDRESS_LAT = CURRENT_ADDRESS_LAT;
    }

    public void setCURRENT_ADDRESS_LONG(String CURRENT_ADDRESS_LONG) {
        this.CURRENT_ADDRESS_LONG = CURRENT_ADDRESS_LONG;
    }

    public void setEPOC_NAME(String EPOC_NAME) {
        this.EPOC_NAME = EPOC_NAME;
    }

    public void setMASTER_CLIENT(String MASTER_CLIENT) {
        this.MASTER_CLIENT = MASTER_CLIENT;
    }

    public void setMOBILE_NO(String MOBILE_NO) {
        this.MOBILE_NO = MOBILE_NO;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setOPENING_TIME(String OPENING_TIME) {
        this.OPENING_TIME = OPENING_TIME;
    }

    public void setPROMISEDATE(String PROMISEDATE) {
        this.PROMISEDATE = PROMISEDATE;
    }

    public void setRES_ID(String RES_ID) {
        this.RES_ID = RES_ID;
    }

    public void setSITE_ADDRESS(String SITE_ADDRESS) {
        this.SITE_ADDRESS = SITE_ADDRESS;
    }

    public void setSITE_GUID(String SITE_GUID) {
        this.SITE_GUID = SITE_GUID;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
    // END - DEFINE GETTER SETTER CALL ENCAPSULATED VARIABLES ---------------------------------------------

    public int getCheckListSubmissionStatus() {
        return checkListSubmissionStatus;
    }

    /**
     * Stores any int without a range check; getCheckListSubmissionStatus returns it unchanged.
     */
    public void setCheckListSubmissionStatus(int checkListSubmissionStatus) {
        this.checkListSubmissionStatus = checkListSubmissionStatus;
    }
}
