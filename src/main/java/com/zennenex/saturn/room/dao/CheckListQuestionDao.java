/*
 * Reads and inserts CheckListQuestion rows, looked up by offline_id or by the checkListId they
 * belong to.
 */
package com.zennenex.saturn.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zennenex.saturn.model.CheckListQuestion;

import java.util.List;

@Dao
public interface CheckListQuestionDao {

    @Query("SELECT * FROM CheckListQuestion")
    CheckListQuestion[] getCheckListQuestions();

    @Query("SELECT * FROM CheckListQuestion WHERE offline_id= :offline_id")
    CheckListQuestion getCheckListQuestionById(String offline_id);

    @Query("SELECT * FROM CheckListQuestion WHERE checkListId= :checkId")
    CheckListQuestion[] getCheckListQuestionsByCheckListId(String checkId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCheckListQuestions(CheckListQuestion[] questions);

    /**
     * The single insert uses the default abort strategy. A row with an existing key throws here,
     * whereas the bulk overloads replace it.
     */
    @Insert
    void insertCheckListQuestion(CheckListQuestion question);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCheckListQuestions(List<CheckListQuestion> questions);


}
