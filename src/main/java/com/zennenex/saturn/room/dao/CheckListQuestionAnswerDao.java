/*
 * Reads and writes CheckListQuestionAnswer rows, keyed by id and grouped by auditAttemptId. It
 * sets their uploaded flag for one row or for a whole attempt.
 */
package com.zennenex.saturn.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zennenex.saturn.model.CheckListQuestionAnswer;

import java.util.List;

@Dao
public interface CheckListQuestionAnswerDao {

    @Query("SELECT * FROM CheckListQuestionAnswer")
    CheckListQuestionAnswer[] getCheckListQuestionAnswers();

    @Query("SELECT * FROM CheckListQuestionAnswer WHERE id= :id")
    CheckListQuestionAnswer getCheckListQuestionAnswerById(int id);

    @Query("SELECT * FROM CheckListQuestionAnswer WHERE auditAttemptId= :id")
    CheckListQuestionAnswer[] getCheckListAnswerByAttemptId(String id);

    /**
     * Looks up one question's answer within one attempt. It returns null when there is none, and
     * the first row if several match.
     */
    @Query("SELECT * FROM CheckListQuestionAnswer WHERE checkListQuestionId= :question_id AND auditAttemptId= :id")
    CheckListQuestionAnswer getCheckListAnswerByQuestionIdAndAttemptId(String question_id, String id);

    /**
     * Plain insert with the default abort strategy, unlike the bulk overloads that replace. It
     * returns the new row id.
     */
    @Insert
    long insertCheckListQuestionAnswer(CheckListQuestionAnswer checklistQuestionAnswer);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCheckListQuestionAnswers(CheckListQuestionAnswer[] questionAnswers);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCheckListQuestionAnswers(List<CheckListQuestionAnswer> questionAnswers);

    @Query("UPDATE CheckListQuestionAnswer SET uploaded=:uploadStatus WHERE id =:id")
    int updateUploadedStatusByAnswerId(long id, int uploadStatus);

    /**
     * answerId is compared with auditAttemptId, so all answers of that attempt change together.
     * Returns the number of rows updated.
     */
    @Query("UPDATE CheckListQuestionAnswer SET uploaded=:uploadStatus WHERE auditAttemptId =:answerId")
    int updateAllAnswersUploadedStatusByAnswerId(String answerId, int uploadStatus);


}
