/*
 * Wraps a list of AuditOnMap entries. The setter stores the given list reference without copying,
 * and the getter returns null until it has been set.
 */
package com.zennenex.saturn.model;

import java.util.List;

public class AuditOnMapMarkerInfoWindow {

    private List<AuditOnMap> auditList;

    public List<AuditOnMap> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<AuditOnMap> auditList) {
        this.auditList = auditList;
    }
}
