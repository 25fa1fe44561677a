/*
 * Mutable holder of twelve strings about an app install and its device, each read and written
 * through a plain getter and setter that neither checks nor converts the value. No constructor is
 * declared, so a new instance starts with every field null until a setter fills it.
 */
package com.zennenex.saturn.model;

public class Device {
    /**
     * The fields carry no access modifier, so any class in this package can read or overwrite them
     * directly without going through the accessors below.
     */
    String APP_ID;

    String USER_CODE;

    String VERSION;

    String DEVICE_TYPE;

    String DEVICE_NAME;

    String DEVICE_BRAND;

    String OS;

    String MAC_ID;

    String IMEI;

    String GSM_ID;

    String CREATED_BY;

    String STATUS;

    public String getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(String APP_ID) {
        this.APP_ID = APP_ID;
    }

    public String getUSER_CODE() {
        return USER_CODE;
    }

    public void setUSER_CODE(String USER_CODE) {
        this.USER_CODE = USER_CODE;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getDEVICE_TYPE() {
        return DEVICE_TYPE;
    }

    public void setDEVICE_TYPE(String DEVICE_TYPE) {
        this.DEVICE_TYPE = DEVICE_TYPE;
    }

    public String getDEVICE_NAME() {
        return DEVICE_NAME;
    }

    public void setDEVICE_NAME(String DEVICE_NAME) {
        this.DEVICE_NAME = DEVICE_NAME;
    }

    public String getDEVICE_BRAND() {
        return DEVICE_BRAND;
    }

    public void setDEVICE_BRAND(String DEVICE_BRAND) {
        this.DEVICE_BRAND = DEVICE_BRAND;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getMAC_ID() {
        return MAC_ID;
    }

    /**
     * Hardware identifiers such as this one are stored exactly as passed, with no format or length
     * check.
     */
    public void setMAC_ID(String MAC_ID) {
        this.MAC_ID = MAC_ID;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getGSM_ID() {
        return GSM_ID;
    }

    public void setGSM_ID(String GSM_ID) {
        this.GSM_ID = GSM_ID;
    }

    public String getCREATED_BY() {
        return CREATED_BY;
    }

    public void setCREATED_BY(String CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }

    public String getSTATUS() {
        return STATUS;
    }

    /**
     * STATUS is kept as free text; any string, empty or null, is stored as given.
     */
    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
