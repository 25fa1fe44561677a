package com.zennenex.saturn.room.dao;

import com.zennenex.saturn.model.ScheduleAudit;

import java.util.ArrayList;

/**
 * Storage contract for ScheduleAudit rows.
 */
public interface ScheduleAuditDao {
    public int deleteAll();

    public int deleteScheduleAudit(String id);

    public ScheduleAudit[] getScheduleAudit();

    public ScheduleAudit getScheduleAuditById(String id);

    public ScheduleAudit[] getScheduleAuditByPromiseDate(String promiseDate);

    /**
     * Several statuses are passed in one call as an array.
     */
    public ScheduleAudit[] getScheduleAuditByPromiseDateAndStatus(String promiseDate, String[] statuses);

    public void insertScheduleAudit(ScheduleAudit audit);

    /**
     * Overloads accept an ArrayList or an array, so callers need not convert.
     */
    public void insertScheduleAudits(ArrayList<ScheduleAudit> audits);

    public void insertScheduleAudits(ScheduleAudit [] audits);

    //ignor audit we have already started or audit marked with reject
    public int isAuditAlreadyStartedOrRejected(String id);

    //ignor audit we have already started or audit marked with reject
    public int isAuditAlreadyStartedOrRejectedForPromiseDate(String promiseDate);

    public int isAuditAvailableForPromiseDate(String promiseDate);

    public int updateAuditAttemptStatusById(String attemptId, String status);

    public int updatePromiseDate(String id, String promiseDate);
}
