/*
 * Holds a read-only audit record with site, checklist, address, time and coordinate fields, filled
 * by Gson from the upper-case JSON keys in the annotations. With no setters, values come only from
 * deserialization.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any change to the fields breaks reading older serialized
 * copies.
 */
public class AuditOnMap implements Serializable {

    @SerializedName("AUDIT_ID")
    private String audit_id;

    @SerializedName("SITE_GUID")
    private String site_guid;

    @SerializedName("CHECK_LIST_ID")
    private String checklist_id;

    @SerializedName("NAME")
    private String name;

    @SerializedName("AREA")
    private String area;

    @SerializedName("CURRENT_ADDRESS")
    private String current_address;

    /**
     * The amount is kept as text and needs parsing before any arithmetic.
     */
    @SerializedName("CHECK_LIST_AMOUNT")
    private String amount;

    /**
     * Opening and closing times and the work dates are raw strings in whatever format the JSON
     * sends.
     */
    @SerializedName("OPENING_TIME")
    private String openingTime;

    @SerializedName("CLOSING_TIME")
    private String closingTime;

    @SerializedName("CLIENT_EQUINOX_WORK_START_DATE")
    private String equinoxStartDate;

    @SerializedName("CLIENT_EQUINOX_WORK_END_DATE")
    private String equinoxEndDate;

    /**
     * Coordinates are strings; building a LatLng takes Double.parseDouble, which throws on null or
     * non-numeric text.
     */
    @SerializedName("CURRENT_ADDRESS_LAT")
    private String current_address_lat;

    @SerializedName("CURRENT_ADDRESS_LONG")
    private String current_address_long;

    public String getAudit_id() {
        return audit_id;
    }

    public String getSite_guid() {
        return site_guid;
    }

    public String getChecklist_id() {
        return checklist_id;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getCurrent_address() {
        return current_address;
    }

    public String getAmount() {
        return amount;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getEquinoxStartDate() {
        return equinoxStartDate;
    }

    public String getEquinoxEndDate() {
        return equinoxEndDate;
    }

    public String getCurrent_address_lat() {
        return current_address_lat;
    }

    public String getCurrent_address_long() {
        return current_address_long;
    }
}
