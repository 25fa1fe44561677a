/*
 * A JSON-mapped record of one audit attempt, holding ids, a promise date, coordinates, status,
 * image and signature references, audit timing, and site and contact details. Every field is a
 * String filled by Gson from an uppercase key, and several Java names differ from their keys. Only
 * the three id setters transform input: they uppercase non-null values and ignore null.
 */
package com.zennenex.saturn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works without extra code because every field is a String.
 */
public class AuditAttempt implements Serializable {
    @SerializedName("AUDIT_ATTEMPT_ID")
    String id;

    @SerializedName("AUDIT_ID")
    String audit_id;

    @SerializedName("AUDITOR_ID")
    String auditor_id;

    @SerializedName("PROMISEDATE")
    String promise_date;

    @SerializedName("AUDIT_ADDRESS")
    String audit_address;

    /**
     * Latitude and longitude stay as the raw strings from JSON, so callers must parse them into
     * numbers themselves.
     */
    @SerializedName("CURRENT_ADDRESS_LAT")
    String lat;

    @SerializedName("CURRENT_ADDRESS_LONG")
    String lng;

    @SerializedName("AUDIT_STATUS")
    String status;

    @SerializedName("IMAGE_ALLOW")
    String image_allow;

    @SerializedName("SITE_IMG")
    String site_img;

    @SerializedName("SELFIE_WITH_SITES")
    String selfie_with_site;

    @SerializedName("AUDIT_START_ON")
    String audit_start_on;

    @SerializedName("AUDIT_END_ON")
    String audit_end_on;

    @SerializedName("AUDITEE_NAME")
    String auditee_name;

    @SerializedName("AUDITEE_SIGN")
    String auditee_sign;

    @SerializedName("CREATED_ON")
    String created_on;

    @SerializedName("CREATED_BY")
    String created_by;

    @SerializedName("LASTUPDATED_BY")
    String last_updated_by;

    @SerializedName("LASTUPDATED_ON")
    String last_updated_on;

    @SerializedName("DELETED")
    String deleted;

    @SerializedName("DELETED_ON")
    String deleted_on;

    @SerializedName("DELETED_BY")
    String deleted_by;

    /**
     * The Java name differs from the key here: CONTACT_PERSON fills site_owner. Renaming the field
     * does not change the key because of the annotation.
     */
    @SerializedName("CONTACT_PERSON")
    String site_owner;

    /**
     * The key MOBILE_NO maps to the field helper_persion_mobile, spelling included. Its getter and
     * setter use the same spelling.
     */
    @SerializedName("MOBILE_NO")
    String helper_persion_mobile;

    /**
     * The key RES_ID fills restaurant_id.
     */
    @SerializedName("RES_ID")
    String restaurant_id;

    @SerializedName("SITE_ADDRESS")
    String site_address;

    @SerializedName("SITE_GUID")
    String site_guid;


    /**
     * The plain key NAME fills site_name.
     */
    @SerializedName("NAME")
    String site_name;


    /**
     * The amount arrives as a string from CHECK_LIST_AMOUNT and is never converted here, so
     * callers must parse it before doing arithmetic.
     */
    @SerializedName("CHECK_LIST_AMOUNT")
    String audit_amount;

    /**
     * The key EPOC_NAME fills helper_person_name.
     */
    @SerializedName("EPOC_NAME")
    String helper_person_name;


    @SerializedName("MASTER_CLIENT")
    String master_client;

    @SerializedName("OPENING_TIME")
    String opening_time;

    @SerializedName("CLOSING_TIME")
    String closing_time;

    /**
     * An explicit no-argument constructor lets reflective mappers create an empty instance and
     * then fill its fields.
     */
    public AuditAttempt() {
    }

    public String getId() {
        return id;
    }

    /**
     * A non-null id is stored uppercased, so setId("ab1") stores "AB1". A null argument is
     * ignored, leaving any earlier value in place. Gson writes fields directly, so ids parsed from
     * JSON keep their original case; only values passed through this setter are uppercased.
     */
    public void setId(String id) {
        if(id!=null)
            this.id = id.toUpperCase();
    }

    public String getAudit_id() {
        return audit_id;
    }

    /**
     * The same rule applies as for setId: non-null values are uppercased and null leaves the field
     * unchanged.
     */
    public void setAudit_id(String audit_id) {
        if(audit_id!=null)
            this.audit_id = audit_id.toUpperCase();
    }

    public String getAuditor_id() {
        return auditor_id;
    }

    /**
     * The same rule applies as for setId: setAuditor_id("x9") stores "X9", and setAuditor_id(null)
     * keeps the previous value.
     */
    public void setAuditor_id(String auditor_id) {
        if(auditor_id!=null)
            this.auditor_id = auditor_id.toUpperCase();
    }

    public String getPromise_date() {
        return promise_date;
    }

    /**
     * The date is stored exactly as given, with no parsing or case change.
     */
    public void setPromise_date(String promise_date) {
        this.promise_date = promise_date;
    }

    public String getAudit_address() {
        return audit_address;
    }

    public void setAudit_address(String audit_address) {
        this.audit_address = audit_address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage_allow() {
        return image_allow;
    }

    public void setImage_allow(String image_allow) {
        this.image_allow = image_allow;
    }

    public String getSite_img() {
        return site_img;
    }

    public void setSite_img(String site_img) {
        this.site_img = site_img;
    }

    public String getSelfie_with_site() {
        return selfie_with_site;
    }

    public void setSelfie_with_site(String selfie_with_site) {
        this.selfie_with_site = selfie_with_site;
    }

    public String getAudit_start_on() {
        return audit_start_on;
    }

    public void setAudit_start_on(String audit_start_on) {
        this.audit_start_on = audit_start_on;
    }

    public String getAudit_end_on() {
        return audit_end_on;
    }

    public void setAudit_end_on(String audit_end_on) {
        this.audit_end_on = audit_end_on;
    }

    public String getAuditee_name() {
        return auditee_name;
    }

    public void setAuditee_name(String auditee_name) {
        this.auditee_name = auditee_name;
    }

    public String getAuditee_sign() {
        return auditee_sign;
    }

    public void setAuditee_sign(String auditee_sign) {
        this.auditee_sign = auditee_sign;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getLast_updated_by() {
        return last_updated_by;
    }

    public void setLast_updated_by(String last_updated_by) {
        this.last_updated_by = last_updated_by;
    }

    public String getLast_updated_on() {
        return last_updated_on;
    }

    public void setLast_updated_on(String last_updated_on) {
        this.last_updated_on = last_updated_on;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getDeleted_on() {
        return deleted_on;
    }

    public void setDeleted_on(String deleted_on) {
        this.deleted_on = deleted_on;
    }

    public String getDeleted_by() {
        return deleted_by;
    }

    public void setDeleted_by(String deleted_by) {
        this.deleted_by = deleted_by;
    }

    public String getSite_owner() {
        return site_owner;
    }

    public void setSite_owner(String site_owner) {
        this.site_owner = site_owner;
    }

    public String getHelper_persion_mobile() {
        return helper_persion_mobile;
    }

    public void setHelper_persion_mobile(String helper_persion_mobile) {
        this.helper_persion_mobile = helper_persion_mobile;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getSite_address() {
        return site_address;
    }

    public void setSite_address(String site_address) {
        this.site_address = site_address;
    }

    public String getSite_guid() {
        return site_guid;
    }

    public void setSite_guid(String site_guid) {
        this.site_guid = site_guid;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getAudit_amount() {
        return audit_amount;
    }

    public void setAudit_amount(String audit_amount) {
        this.audit_amount = audit_amount;
    }

    public String getHelper_person_name() {
        return helper_person_name;
    }

    public void setHelper_person_name(String helper_person_name) {
        this.helper_person_name = helper_person_name;
    }

    public String getMaster_client() {
        return master_client;
    }

    public void setMaster_client(String master_client) {
        this.master_client = master_client;
    }

    public String getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public String getClosing_time() {
        return closing_time;
    }

    public void setClosing_time(String closing_time) {
        this.closing_time = closing_time;
    }
}
