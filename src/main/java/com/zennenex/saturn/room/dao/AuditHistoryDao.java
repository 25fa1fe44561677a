/*
 * Stores and reads AuditHistory rows. Every insert overload replaces a row whose key already
 * exists, and deleteAll clears the table.
 */
package com.zennenex.saturn.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zennenex.saturn.model.AuditHistory;

import java.util.ArrayList;

@Dao
public interface AuditHistoryDao {

    @Query("SELECT * FROM AuditHistory")
    AuditHistory[] getAuditHistory();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAuditHistory(ArrayList<AuditHistory> auditHistories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAuditshistory(AuditHistory[] audit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAuditHistory(AuditHistory audit);

    /**
     * Returns the number of rows removed, which is 0 on an empty table.
     */
    @Query("DELETE FROM AuditHistory")
    int deleteAll();



}
