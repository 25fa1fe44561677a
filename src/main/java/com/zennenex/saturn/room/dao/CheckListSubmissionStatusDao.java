/*
 * Tracks one integer status per attempt_id, matched without regard to letter case, and can clear
 * the whole table.
 */
package com.zennenex.saturn.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zennenex.saturn.model.CheckListSubmissionStatus;

@Dao
public interface CheckListSubmissionStatusDao {
    /**
     * ABORT makes a conflicting row throw rather than overwrite it, so an existing status is
     * changed through updateSubmissionStatus.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertCheckListSubmissionStatus(CheckListSubmissionStatus checklistQuestionAnswer);

    /**
     * Creates no row, so it returns 0 when the attempt has none yet.
     */
    @Query("UPDATE CheckListSubmissionStatus SET status=:status WHERE attempt_id=:id COLLATE NOCASE")
    int updateSubmissionStatus(int status,String id);

    @Query("DELETE FROM CheckListSubmissionStatus")
    void removeAllData();

    @Query("SELECT * FROM CheckListSubmissionStatus WHERE attempt_id=:attempt_id COLLATE NOCASE")
    CheckListSubmissionStatus getStatus(String attempt_id);

    @Query("SELECT * FROM CheckListSubmissionStatus WHERE attempt_id=:attempt_id COLLATE NOCASE")
    CheckListSubmissionStatus getById(String attempt_id);


}
