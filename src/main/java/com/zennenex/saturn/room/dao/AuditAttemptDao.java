/*
 * Reads and writes AuditAttempt rows, with whole-table and keyed lookups and bulk inserts that
 * overwrite rows with a conflicting key.
 */
package com.zennenex.saturn.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zennenex.saturn.model.AuditAttempt;

import java.util.ArrayList;

@Dao
public interface AuditAttemptDao {

    @Query("SELECT * FROM AuditAttempt")
    AuditAttempt[] getAuditAttempts();

    /**
     * Returns null when no row has this offline_id.
     */
    @Query("SELECT * FROM AuditAttempt WHERE offline_id= :offline_id")
    AuditAttempt getAuditAttemptById(String offline_id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAuditAttempts(AuditAttempt[] auditAttempts);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAuditAttempts(ArrayList<AuditAttempt> auditAttempts);

    /**
     * Exact string match on promise_date_ts, so the value must be in the same format in which it
     * was stored.
     */
    @Query("SELECT * FROM AuditAttempt WHERE promise_date_ts= :promise_date_ts")
    AuditAttempt[] getAuditAttemptByPromiseDate(String promise_date_ts);

}
