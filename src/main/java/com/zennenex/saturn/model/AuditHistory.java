/*
 * Holds one audit history entry as Gson reads it from the upper-case JSON keys named in the
 * annotations; dates and status stay as unparsed strings.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing fields changes the computed one, and
 * older serialized copies then fail to deserialize.
 */
public class AuditHistory implements Serializable {

    /**
     * Has no annotation, so Gson matches it to a key named offline_id; it stays 0 when that key is
     * absent.
     */
    private int offline_id;

    @SerializedName("SITE_ADDRESS")
    private String address;

    @SerializedName("NAME")
    private String name;

    @SerializedName("PROMISEDATE")
    private String promisedate;

    @SerializedName("RES_ID")
    private String res_id;

    @SerializedName("STATUS")
    private String status;

    @SerializedName("LAST_UPDATED")
    private String lastUpdated;

    public int getOffline_id() {
        return offline_id;
    }

    public void setOffline_id(int offline_id) {
        this.offline_id = offline_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPromisedate() {
        return promisedate;
    }

    public void setPromisedate(String promisedate) {
        this.promisedate = promisedate;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
