/*
 * Holds six audit-status counts as strings and exposes them through plain getters and setters.
 * Every count starts as "0", so a fresh instance can be displayed or summed without null checks.
 * No serialization names are declared here, so any field-name-based mapping has to use these
 * uppercase names exactly as written.
 */
package com.zennenex.saturn.model;

public class AnalyticAudit {

    /**
     * Each count begins as the string "0", not null, so a status that is never set still reads as
     * zero.
     */
    String PENDING="0";
    String ADDRESS_NOT_FOUND="0";
    String CANCEL_BY_AUDITOR="0";
    String CANCEL_BY_SITE="0";
    String COMPLETED="0";
    String POSTPONE_BY_SITE="0";

    public String getPENDING() {
        return PENDING;
    }

    public void setPENDING(String PENDING) {
        this.PENDING = PENDING;
    }

    public String getADDRESS_NOT_FOUND() {
        return ADDRESS_NOT_FOUND;
    }

    public void setADDRESS_NOT_FOUND(String ADDRESS_NOT_FOUND) {
        this.ADDRESS_NOT_FOUND = ADDRESS_NOT_FOUND;
    }

    public String getCANCEL_BY_AUDITOR() {
        return CANCEL_BY_AUDITOR;
    }

    public void setCANCEL_BY_AUDITOR(String CANCEL_BY_AUDITOR) {
        this.CANCEL_BY_AUDITOR = CANCEL_BY_AUDITOR;
    }

    public String getCANCEL_BY_SITE() {
        return CANCEL_BY_SITE;
    }

    public void setCANCEL_BY_SITE(String CANCEL_BY_SITE) {
        this.CANCEL_BY_SITE = CANCEL_BY_SITE;
    }

    public String getCOMPLETED() {
        return COMPLETED;
    }

    public void setCOMPLETED(String COMPLETED) {
        this.COMPLETED = COMPLETED;
    }

    public String getPOSTPONE_BY_SITE() {
        return POSTPONE_BY_SITE;
    }

    public void setPOSTPONE_BY_SITE(String POSTPONE_BY_SITE) {
        this.POSTPONE_BY_SITE = POSTPONE_BY_SITE;
    }
}
