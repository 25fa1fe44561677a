/*
 * Shared constants: integer status codes for answer uploads and checklist submissions, fixed
 * identifier strings for payment states, text labels for audit and KYC states, color resource ids
 * paired with audit states, and camera-setting labels. Callers compare stored or received values
 * against these, so each value must stay exactly as written.
 */
package com.zennenex.saturn;

public class Constant {

    /**
     * Answer upload states form the sequence 0 not started, 1 started, 2 uploaded, 3 failed.
     */
    public static final int ANSWER_STATUS_FAILED = 3;
    public static final int ANSWER_STATUS_UPLOADED = 2;
    public static final int ANSWER_STATUS_UPLOAD_STARTED = 1;
    public static final int ANSWER_STATUS_UPLOAD_NOT_STARTED = 0;
    /**
     * Checklist submission codes are 0 not started, 1 started, 2 failed, 4 cancelled and 5
     * success; no constant here uses 3.
     */
    public static final int CHEKLIST_SUBMISSION_FAILED_STATUS = 2;
    public static final int CHEKLIST_SUBMISSION_SUCCESS_STATUS = 5;
    /**
     * Payment states are opaque identifier strings, so any match against them needs the exact
     * text, including case and hyphens.
     */
    public static final String PAYMENT_PAID = "782FF7B0-ED8E-4AA5-B955-4CC562BD6A2D";
    public static final String PAYMENT_ONHOLD = "D63027B7-1B50-4DA2-8805-F8AF187EEBC3";
    public static final String PAYMENT_APPROVED = "2FC99E24-2DE9-47D9-881C-16315CBE78F9";
    public static final String PAYMENT_PENDING = "8142028D-B713-4142-A5B7-0AF40878ADA2";
    public static final String PAYMENT_VERIFIED = "0038E645-6112-4061-A7A4-A5134279E5D5";
    public static final String PAYMENT_REJECTED = "565AF8CF-919D-4466-A731-9E3D0F4FA534";
    public static final int CHEKLIST_SUBMISSION_CANCELLED_STATUS = 4;
    public static final int CHEKLIST_SUBMISSION_NOT_STARTED_STATUS = 0;
    public static final int CHEKLIST_SUBMISSION_STARTED_STATUS = 1;
    /**
     * Audit states are upper-case labels, and several contain spaces, so they only match text that
     * is identical character for character.
     */
    public static final String AUDIT_NEW = "NEW";
    public static final String AUDIT_ASSIGNED = "ASSIGNED";
    public static final String AUDIT_ACCEPTED = "ACCEPTED";
    public static final String AUDIT_STARTED = "STARTED";
    public static final String AUDIT_POSTPONE_BY_SITE = "POSTPONED BY SITE";
    public static final String AUDIT_CANCEL_BY_AUDITOR = "CANCEL BY AUDITOR";
    public static final String AUDIT_POSTPONE_BY_AUDITOR = "POSTPONED BY AUDIOR";
    public static final String AUDIT_CANCEL_BY_SITE = "CANCEL BY SITE";
    public static final String AUDIT_ADDRESS_NOT_FOUND = "ADDRESS NOT FOUND";
    public static final String AUDIT_AGREED = "AGREED";
    public static final String AUDIT_REJECTED = "QC REJECT";
    public static final String AUDIT_COMPLETED = "COMPLETED";

    /**
     * Color resource ids are resolved from R at build time, and NEW and ACCEPTED both point to
     * R.color.audit_accepted. AGREED and QC REJECT have no color constant here.
     */
    public static final int COLOR_RES_ID_AUDIT_NEW = R.color.audit_accepted;
    public static final int COLOR_RES_ID_AUDIT_ACCEPTED = R.color.audit_accepted;
    public static final int COLOR_RES_ID_AUDIT_ASSIGNED = R.color.audit_assigned;
    public static final int COLOR_RES_ID_AUDIT_CANCEL_BY_AUDITOR = R.color.audit_cancel_by_auditor;
    public static final int COLOR_RES_ID_AUDIT_CANCEL_BY_SITE = R.color.audit_cancel_by_site;
    public static final int COLOR_RES_ID_AUDIT_STARTED = R.color.audit_started;
    public static final int COLOR_RES_ID_AUDIT_POSTPONED_BY_SITE = R.color.audit_postpone_by_site;
    public static final int COLOR_RES_ID_AUDIT_POSTPONE_BY_AUDITOR = R.color.audit_postpone_by_auditor;
    public static final int COLOR_RES_ID_AUDIT_COMPLELETED = R.color.audit_completed;
    public static final int COLOR_RES_ID_AUDIT_ADDRESS_NOT_FOUND = R.color.audit_address_not_found;

    /**
     * KYC and camera-setting values are mixed-case display strings, so comparisons against them
     * are case-sensitive.
     */
    public static final String KYC_UNDER_VERIFICATION = "Under Verification";
    public static final String KYC_VERIFIED = "Verified";
    public static final String KYC_REJECTED = "Rejected";
    public static final String SETTING_APP_CAMERA = "In-built App Camera";
    public static final String SETTING_DEVICE_CAMERA = "Device Camera";

    public static final String APP_ID = "YOUR_APP_ID";

}
