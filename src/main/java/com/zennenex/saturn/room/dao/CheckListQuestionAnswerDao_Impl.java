/*
 * Stores checklist answer rows in one SQLite table through Room and reads them back. Writes turn
 * each CheckListQuestionAnswer into 27 bound columns; reads copy each column back onto a new
 * object. The constructor builds three reusable statements from the one database handle: an
 * insert-or-replace adapter shared by the three insert methods, and two UPDATE statements that
 * change uploadingStatus, one matching offline_id and one matching attempt_id. Every write runs
 * inside its own transaction and commits only when setTransactionSuccessful was reached, so a
 * failure partway through rolls back the whole call. The four read methods all bind their
 * arguments, run the query, resolve every column index by name, copy rows field by field, and
 * close the cursor and release the query in a finally block.
 */
package com.zennenex.saturn.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennenex.saturn.model.CheckListQuestionAnswer;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CheckListQuestionAnswerDao_Impl implements CheckListQuestionAnswerDao {
  // Handle used for every transaction, query and thread check in this class; each method calls
  // assertNotSuspendingTransaction on it before touching the connection.
  private final RoomDatabase __db;

  // Holds the insert SQL and the mapping from object fields to its 27 placeholders. The column
  // list in createQuery and the bind indexes 1 to 27 must stay in step, or values land in the
  // wrong columns.
  private final EntityInsertionAdapter<CheckListQuestionAnswer> __insertionAdapterOfCheckListQuestionAnswer;

  // One compiled UPDATE shared across calls. Each use takes it with acquire and hands it back with
  // release, so parallel callers do not overwrite each other's bound values.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadedStatusByAnswerId;

  // Shared UPDATE statement that changes uploadingStatus for every row whose attempt_id matches,
  // not for a single answer.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllAnswersUploadedStatusByAnswerId;

  // Only wires up the statement objects; their SQL strings come from createQuery and are compiled
  // when a statement is first acquired, so no SQL runs while constructing.
  public CheckListQuestionAnswerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckListQuestionAnswer = new EntityInsertionAdapter<CheckListQuestionAnswer>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that clashes on a unique key before
        // inserting, so saving a row whose key already exists overwrites it instead of failing.
        // nullif(?, 0) turns an offline_id of 0 into NULL and leaves other values alone:
        // offline_id 0 is stored as NULL, offline_id 5 as 5.
        return "INSERT OR REPLACE INTO `CheckListQuestionAnswer` (`offline_id`,`answer_id`,`site_id`,`audit_id`,`attempt_id`,`question_id`,`ans_type`,`answer_weight`,`img1`,`img2`,`img3`,`img4`,`img5`,`img6`,`img7`,`img8`,`img9`,`img10`,`response`,`additional_response`,`verification_status`,`verification_on`,`lastupdated_on`,`lastupdated_by`,`created_on`,`created_by`,`uploadingStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckListQuestionAnswer value) {
        // offline_id goes in as a number with no null branch; a 0 here becomes NULL through the
        // nullif in the SQL, not through a bindNull call.
        stmt.bindLong(1, value.getOffline_id());
        if (value.getAnswer_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnswer_id());
        }
        if (value.getSite_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSite_id());
        }
        if (value.getAudit_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudit_id());
        }
        if (value.getAttempt_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttempt_id());
        }
        if (value.getQuestion_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestion_id());
        }
        if (value.getAns_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAns_type());
        }
        if (value.getAnswer_weight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswer_weight());
        }
        // The ten image fields occupy indexes 9 to 18, so imgN is bound at index N + 8; for
        // example img5 goes to index 13 and img10 to index 18.
        if (value.getImg1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImg1());
        }
        if (value.getImg2() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImg2());
        }
        if (value.getImg3() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImg3());
        }
        if (value.getImg4() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImg4());
        }
        if (value.getImg5() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImg5());
        }
        if (value.getImg6() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImg6());
        }
        if (value.getImg7() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImg7());
        }
        if (value.getImg8() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImg8());
        }
        if (value.getImg9() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImg9());
        }
        if (value.getImg10() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImg10());
        }
        // response and additional_response take indexes 19 and 20, right after the image block,
        // matching their place in the column list.
        if (value.getResponse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getResponse());
        }
        if (value.getAdditional_response() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAdditional_response());
        }
        // The verification and audit fields at indexes 21 to 26 are stored exactly as the strings
        // the object holds; no date or status parsing happens here.
        if (value.getVerification_status() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getVerification_status());
        }
        if (value.getVerification_on() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVerification_on());
        }
        if (value.getLastupdated_on() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLastupdated_on());
        }
        if (value.getLastupdated_by() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLastupdated_by());
        }
        if (value.getCreated_on() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCreated_on());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCreated_by());
        }
        // uploadingStatus is the 27th and last placeholder, bound as a number. Adding or removing
        // a column means changing this count, the column list and the VALUES list together.
        stmt.bindLong(27, value.getUploadingStatus());
      }
    };
    // Statement used by updateUploadedStatusByAnswerId; it rewrites uploadingStatus on rows whose
    // offline_id equals the bound value.
    this.__preparedStmtOfUpdateUploadedStatusByAnswerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new status and placeholder 2 the offline_id to match; the calling
        // method binds them in that order.
        String _query = "UPDATE CheckListQuestionAnswer SET uploadingStatus=? WHERE offline_id=? COLLATE NOCASE";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllAnswersUploadedStatusByAnswerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the statement above but filtered on attempt_id, so one call can change the
        // status of every answer saved under one attempt.
        String _query = "UPDATE CheckListQuestionAnswer SET uploadingStatus=? WHERE attempt_id=? COLLATE NOCASE";
        return _query;
      }
    };
  }

  // Inserts every element of the list inside one transaction. If any row throws, endTransaction
  // runs without the success flag and the rows already written by this call are rolled back. An
  // empty list commits a transaction that changes nothing.
  @Override
  public void insertCheckListQuestionAnswers(List<CheckListQuestionAnswer> checkListQuestionAnswers) {
    // Room's check that this blocking call is not made where a suspending transaction holds the
    // connection; it runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckListQuestionAnswer.insert(checkListQuestionAnswers);
      // Marks the transaction for commit. The endTransaction in finally commits only if this line
      // was reached; an exception from insert skips it and causes a rollback.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Array overload with the same all-or-nothing behaviour as the list version; the adapter's own
  // loop binds and executes one element at a time.
  @Override
  public void insertCheckListQuestionAnswers(CheckListQuestionAnswer[] checkListQuestionAnswers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckListQuestionAnswer.insert(checkListQuestionAnswers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts a single answer and returns the row id SQLite assigned to the new row. Because of OR
  // REPLACE, a row clashing on a unique key is removed first, and the returned id belongs to the
  // row just written.
  @Override
  public long insertCheckListQuestionAnswer(CheckListQuestionAnswer checkListQuestionAnswer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCheckListQuestionAnswer.insertAndReturnId(checkListQuestionAnswer);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, which commits because the success
      // flag was already set.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets uploadingStatus on rows whose offline_id equals the value passed as answer_id, and
  // returns how many rows changed; 0 means no row had that offline_id.
  @Override
  public int updateUploadedStatusByAnswerId(final long answer_id, final int status) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. Binding must finish before executeUpdateDelete, and
    // release in finally hands the statement back even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadedStatusByAnswerId.acquire();
    int _argIndex = 1;
    // status fills the SET placeholder at index 1 and answer_id fills the WHERE placeholder at
    // index 2, following the order in the SQL text.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, answer_id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE touched, which becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse on both the success and the
      // failure path.
      __preparedStmtOfUpdateUploadedStatusByAnswerId.release(_stmt);
    }
  }

  // Sets uploadingStatus on every row of one attempt and returns the number of rows changed.
  // COLLATE NOCASE makes the text match ignore ASCII letter case, so an attemptId of "ab12" also
  // updates rows stored as "AB12".
  @Override
  public int updateAllAnswersUploadedStatusByAnswerId(final String attemptId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllAnswersUploadedStatusByAnswerId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // A null attemptId is bound as SQL NULL. In SQL, attempt_id = NULL is never true, so such a
    // call updates nothing and returns 0.
    if (attemptId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, attemptId);
    }
    __db.beginTransaction();
    try {
      // For an attempt with 12 saved answers this returns 12; the caller can compare it with the
      // number of answers it expected to change.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllAnswersUploadedStatusByAnswerId.release(_stmt);
    }
  }

  // Returns every row in the table. With no ORDER BY, the array follows whatever order SQLite
  // returns. An empty table gives a zero-length array, never null.
  @Override
  public CheckListQuestionAnswer[] getCheckListQuestionAnswers() {
    final String _sql = "SELECT * FROM CheckListQuestionAnswer";
    // Takes a query object from Room's pool, sized for zero arguments; the finally block returns
    // it with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor, and null means no cancellation
    // signal, so rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before any row is read, so the physical column
      // order of the table does not matter. A missing column throws here, before any object is
      // built.
      final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_id");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_id");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfAnsType = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_type");
      final int _cursorIndexOfAnswerWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_weight");
      final int _cursorIndexOfImg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "img1");
      final int _cursorIndexOfImg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "img2");
      final int _cursorIndexOfImg3 = CursorUtil.getColumnIndexOrThrow(_cursor, "img3");
      final int _cursorIndexOfImg4 = CursorUtil.getColumnIndexOrThrow(_cursor, "img4");
      final int _cursorIndexOfImg5 = CursorUtil.getColumnIndexOrThrow(_cursor, "img5");
      final int _cursorIndexOfImg6 = CursorUtil.getColumnIndexOrThrow(_cursor, "img6");
      final int _cursorIndexOfImg7 = CursorUtil.getColumnIndexOrThrow(_cursor, "img7");
      final int _cursorIndexOfImg8 = CursorUtil.getColumnIndexOrThrow(_cursor, "img8");
      final int _cursorIndexOfImg9 = CursorUtil.getColumnIndexOrThrow(_cursor, "img9");
      final int _cursorIndexOfImg10 = CursorUtil.getColumnIndexOrThrow(_cursor, "img10");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfAdditionalResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_response");
      final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_status");
      final int _cursorIndexOfVerificationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_on");
      final int _cursorIndexOfLastupdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastupdated_on");
      final int _cursorIndexOfLastupdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastupdated_by");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfUploadingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingStatus");
      // The array is sized from getCount before iterating, and _index then fills positions 0 to
      // count minus 1 in cursor order.
      final CheckListQuestionAnswer[] _result = new CheckListQuestionAnswer[_cursor.getCount()];
      int _index = 0;
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one, and
      // the loop ends once the rows run out.
      while(_cursor.moveToNext()) {
        final CheckListQuestionAnswer _item;
        _item = new CheckListQuestionAnswer();
        final int _tmpOffline_id;
        // offline_id is read back as an int, the same number the insert bound or the id SQLite
        // assigned when NULL was stored.
        _tmpOffline_id = _cursor.getInt(_cursorIndexOfOfflineId);
        _item.setOffline_id(_tmpOffline_id);
        final String _tmpAnswer_id;
        // getString returns null for a NULL column, so text fields saved as null through bindNull
        // come back as null here.
        _tmpAnswer_id = _cursor.getString(_cursorIndexOfAnswerId);
        _item.setAnswer_id(_tmpAnswer_id);
        final String _tmpSite_id;
        _tmpSite_id = _cursor.getString(_cursorIndexOfSiteId);
        _item.setSite_id(_tmpSite_id);
        final String _tmpAudit_id;
        _tmpAudit_id = _cursor.getString(_cursorIndexOfAuditId);
        _item.setAudit_id(_tmpAudit_id);
        final String _tmpAttempt_id;
        _tmpAttempt_id = _cursor.getString(_cursorIndexOfAttemptId);
        _item.setAttempt_id(_tmpAttempt_id);
        final String _tmpQuestion_id;
        _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
        _item.setQuestion_id(_tmpQuestion_id);
        final String _tmpAns_type;
        _tmpAns_type = _cursor.getString(_cursorIndexOfAnsType);
        _item.setAns_type(_tmpAns_type);
        final String _tmpAnswer_weight;
        _tmpAnswer_weight = _cursor.getString(_cursorIndexOfAnswerWeight);
        _item.setAnswer_weight(_tmpAnswer_weight);
        final String _tmpImg1;
        _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
        _item.setImg1(_tmpImg1);
        final String _tmpImg2;
        _tmpImg2 = _cursor.getString(_cursorIndexOfImg2);
        _item.setImg2(_tmpImg2);
        final String _tmpImg3;
        _tmpImg3 = _cursor.getString(_cursorIndexOfImg3);
        _item.setImg3(_tmpImg3);
        final String _tmpImg4;
        _tmpImg4 = _cursor.getString(_cursorIndexOfImg4);
        _item.setImg4(_tmpImg4);
        final String _tmpImg5;
        _tmpImg5 = _cursor.getString(_cursorIndexOfImg5);
        _item.setImg5(_tmpImg5);
        final String _tmpImg6;
        _tmpImg6 = _cursor.getString(_cursorIndexOfImg6);
        _item.setImg6(_tmpImg6);
        final String _tmpImg7;
        _tmpImg7 = _cursor.getString(_cursorIndexOfImg7);
        _item.setImg7(_tmpImg7);
        final String _tmpImg8;
        _tmpImg8 = _cursor.getString(_cursorIndexOfImg8);
        _item.setImg8(_tmpImg8);
        final String _tmpImg9;
        _tmpImg9 = _cursor.getString(_cursorIndexOfImg9);
        _item.setImg9(_tmpImg9);
        final String _tmpImg10;
        _tmpImg10 = _cursor.getString(_cursorIndexOfImg10);
        _item.setImg10(_tmpImg10);
        final String _tmpResponse;
        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        _item.setResponse(_tmpResponse);
        final String _tmpAdditional_response;
        _tmpAdditional_response = _cursor.getString(_cursorIndexOfAdditionalResponse);
        _item.setAdditional_response(_tmpAdditional_response);
        final String _tmpVerification_status;
        _tmpVerification_status = _cursor.getString(_cursorIndexOfVerificationStatus);
        _item.setVerification_status(_tmpVerification_status);
        final String _tmpVerification_on;
        _tmpVerification_on = _cursor.getString(_cursorIndexOfVerificationOn);
        _item.setVerification_on(_tmpVerification_on);
        final String _tmpLastupdated_on;
        _tmpLastupdated_on = _cursor.getString(_cursorIndexOfLastupdatedOn);
        _item.setLastupdated_on(_tmpLastupdated_on);
        final String _tmpLastupdated_by;
        _tmpLastupdated_by = _cursor.getString(_cursorIndexOfLastupdatedBy);
        _item.setLastupdated_by(_tmpLastupdated_by);
        final String _tmpCreated_on;
        _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreated_on(_tmpCreated_on);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreated_by(_tmpCreated_by);
        final int _tmpUploadingStatus;
        // uploadingStatus is read as an int, reflecting the last value written by an insert or by
        // either UPDATE statement.
        _tmpUploadingStatus = _cursor.getInt(_cursorIndexOfUploadingStatus);
        _item.setUploadingStatus(_tmpUploadingStatus);
        // Each finished object goes into the next free slot, and _index then advances; it ends
        // equal to the array length.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even when
      // a column lookup or row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one answer by offline_id and returns it, or null when no row has that id.
  @Override
  public CheckListQuestionAnswer getCheckListQuestionAnswerById(final int id) {
    final String _sql = "SELECT * FROM CheckListQuestionAnswer WHERE offline_id=? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; there is no null case because the parameter is a
    // primitive.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based index lookup as in getCheckListQuestionAnswers; the row-to-object mapping
      // below must stay identical to the other readers so every method returns objects filled the
      // same way.
      final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_id");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_id");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfAnsType = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_type");
      final int _cursorIndexOfAnswerWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_weight");
      final int _cursorIndexOfImg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "img1");
      final int _cursorIndexOfImg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "img2");
      final int _cursorIndexOfImg3 = CursorUtil.getColumnIndexOrThrow(_cursor, "img3");
      final int _cursorIndexOfImg4 = CursorUtil.getColumnIndexOrThrow(_cursor, "img4");
      final int _cursorIndexOfImg5 = CursorUtil.getColumnIndexOrThrow(_cursor, "img5");
      final int _cursorIndexOfImg6 = CursorUtil.getColumnIndexOrThrow(_cursor, "img6");
      final int _cursorIndexOfImg7 = CursorUtil.getColumnIndexOrThrow(_cursor, "img7");
      final int _cursorIndexOfImg8 = CursorUtil.getColumnIndexOrThrow(_cursor, "img8");
      final int _cursorIndexOfImg9 = CursorUtil.getColumnIndexOrThrow(_cursor, "img9");
      final int _cursorIndexOfImg10 = CursorUtil.getColumnIndexOrThrow(_cursor, "img10");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfAdditionalResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_response");
      final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_status");
      final int _cursorIndexOfVerificationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_on");
      final int _cursorIndexOfLastupdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastupdated_on");
      final int _cursorIndexOfLastupdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastupdated_by");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfUploadingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingStatus");
      final CheckListQuestionAnswer _result;
      // moveToFirst returns false on an empty result, which leads to the null branch; when it
      // returns true, only the first row is copied.
      if(_cursor.moveToFirst()) {
        _result = new CheckListQuestionAnswer();
        final int _tmpOffline_id;
        _tmpOffline_id = _cursor.getInt(_cursorIndexOfOfflineId);
        _result.setOffline_id(_tmpOffline_id);
        final String _tmpAnswer_id;
        _tmpAnswer_id = _cursor.getString(_cursorIndexOfAnswerId);
        _result.setAnswer_id(_tmpAnswer_id);
        final String _tmpSite_id;
        _tmpSite_id = _cursor.getString(_cursorIndexOfSiteId);
        _result.setSite_id(_tmpSite_id);
        final String _tmpAudit_id;
        _tmpAudit_id = _cursor.getString(_cursorIndexOfAuditId);
        _result.setAudit_id(_tmpAudit_id);
        final String _tmpAttempt_id;
        _tmpAttempt_id = _cursor.getString(_cursorIndexOfAttemptId);
        _result.setAttempt_id(_tmpAttempt_id);
        final String _tmpQuestion_id;
        _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
        _result.setQuestion_id(_tmpQuestion_id);
        final String _tmpAns_type;
        _tmpAns_type = _cursor.getString(_cursorIndexOfAnsType);
        _result.setAns_type(_tmpAns_type);
        final String _tmpAnswer_weight;
        _tmpAnswer_weight = _cursor.getString(_cursorIndexOfAnswerWeight);
        _result.setAnswer_weight(_tmpAnswer_weight);
        final String _tmpImg1;
        _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
        _result.setImg1(_tmpImg1);
        final String _tmpImg2;
        _tmpImg2 = _cursor.getString(_cursorIndexOfImg2);
        _result.setImg2(_tmpImg2);
        final String _tmpImg3;
        _tmpImg3 = _cursor.getString(_cursorIndexOfImg3);
        _result.setImg3(_tmpImg3);
        final String _tmpImg4;
        _tmpImg4 = _cursor.getString(_cursorIndexOfImg4);
        _result.setImg4(_tmpImg4);
        final String _tmpImg5;
        _tmpImg5 = _cursor.getString(_cursorIndexOfImg5);
        _result.setImg5(_tmpImg5);
        final String _tmpImg6;
        _tmpImg6 = _cursor.getString(_cursorIndexOfImg6);
        _result.setImg6(_tmpImg6);
        final String _tmpImg7;
        _tmpImg7 = _cursor.getString(_cursorIndexOfImg7);
        _result.setImg7(_tmpImg7);
        final String _tmpImg8;
        _tmpImg8 = _cursor.getString(_cursorIndexOfImg8);
        _result.setImg8(_tmpImg8);
        final String _tmpImg9;
        _tmpImg9 = _cursor.getString(_cursorIndexOfImg9);
        _result.setImg9(_tmpImg9);
        final String _tmpImg10;
        _tmpImg10 = _cursor.getString(_cursorIndexOfImg10);
        _result.setImg10(_tmpImg10);
        final String _tmpResponse;
        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        _result.setResponse(_tmpResponse);
        final String _tmpAdditional_response;
        _tmpAdditional_response = _cursor.getString(_cursorIndexOfAdditionalResponse);
        _result.setAdditional_response(_tmpAdditional_response);
        final String _tmpVerification_status;
        _tmpVerification_status = _cursor.getString(_cursorIndexOfVerificationStatus);
        _result.setVerification_status(_tmpVerification_status);
        final String _tmpVerification_on;
        _tmpVerification_on = _cursor.getString(_cursorIndexOfVerificationOn);
        _result.setVerification_on(_tmpVerification_on);
        final String _tmpLastupdated_on;
        _tmpLastupdated_on = _cursor.getString(_cursorIndexOfLastupdatedOn);
        _result.setLastupdated_on(_tmpLastupdated_on);
        final String _tmpLastupdated_by;
        _tmpLastupdated_by = _cursor.getString(_cursorIndexOfLastupdatedBy);
        _result.setLastupdated_by(_tmpLastupdated_by);
        final String _tmpCreated_on;
        _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        _result.setCreated_on(_tmpCreated_on);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreated_by(_tmpCreated_by);
        final int _tmpUploadingStatus;
        _tmpUploadingStatus = _cursor.getInt(_cursorIndexOfUploadingStatus);
        _result.setUploadingStatus(_tmpUploadingStatus);
      } else {
        // No matching offline_id yields null rather than an empty object, so callers must check
        // before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup mirrors the array readers: the cursor is closed, then the query is released back
      // to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the answer for one question within one attempt, comparing both ids without regard to
  // letter case. It returns the first matching row, or null.
  @Override
  public CheckListQuestionAnswer getCheckListAnswerByQuestionIdAndAttemptId(final String questionId,
      final String attemptId) {
    // If several rows share the same question_id and attempt_id, only the first is returned, and
    // with no ORDER BY which one comes first is not fixed.
    final String _sql = "SELECT * FROM CheckListQuestionAnswer WHERE question_id=? COLLATE NOCASE AND attempt_id=? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null questionId or attemptId is bound as SQL NULL, and an equality test against NULL never
    // matches, so the method then returns null.
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    // The second placeholder is attempt_id, following question_id in the WHERE clause; swapping
    // the two arguments would look up the wrong pair.
    _argIndex = 2;
    if (attemptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attemptId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_id");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_id");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfAnsType = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_type");
      final int _cursorIndexOfAnswerWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_weight");
      final int _cursorIndexOfImg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "img1");
      final int _cursorIndexOfImg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "img2");
      final int _cursorIndexOfImg3 = CursorUtil.getColumnIndexOrThrow(_cursor, "img3");
      final int _cursorIndexOfImg4 = CursorUtil.getColumnIndexOrThrow(_cursor, "img4");
      final int _cursorIndexOfImg5 = CursorUtil.getColumnIndexOrThrow(_cursor, "img5");
      final int _cursorIndexOfImg6 = CursorUtil.getColumnIndexOrThrow(_cursor, "img6");
      final int _cursorIndexOfImg7 = CursorUtil.getColumnIndexOrThrow(_cursor, "img7");
      final int _cursorIndexOfImg8 = CursorUtil.getColumnIndexOrThrow(_cursor, "img8");
      final int _cursorIndexOfImg9 = CursorUtil.getColumnIndexOrThrow(_cursor, "img9");
      final int _cursorIndexOfImg10 = CursorUtil.getColumnIndexOrThrow(_cursor, "img10");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfAdditionalResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_response");
      final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_status");
      final int _cursorIndexOfVerificationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_on");
      final int _cursorIndexOfLastupdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastupdated_on");
      final int _cursorIndexOfLastupdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastupdated_by");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfUploadingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingStatus");
      final CheckListQuestionAnswer _result;
      // Only the first matching row is mapped into the returned object; any other matching rows
      // are ignored.
      if(_cursor.moveToFirst()) {
        _result = new CheckListQuestionAnswer();
        final int _tmpOffline_id;
        _tmpOffline_id = _cursor.getInt(_cursorIndexOfOfflineId);
        _result.setOffline_id(_tmpOffline_id);
        final String _tmpAnswer_id;
        _tmpAnswer_id = _cursor.getString(_cursorIndexOfAnswerId);
        _result.setAnswer_id(_tmpAnswer_id);
        final String _tmpSite_id;
        _tmpSite_id = _cursor.getString(_cursorIndexOfSiteId);
        _result.setSite_id(_tmpSite_id);
        final String _tmpAudit_id;
        _tmpAudit_id = _cursor.getString(_cursorIndexOfAuditId);
        _result.setAudit_id(_tmpAudit_id);
        final String _tmpAttempt_id;
        _tmpAttempt_id = _cursor.getString(_cursorIndexOfAttemptId);
        _result.setAttempt_id(_tmpAttempt_id);
        final String _tmpQuestion_id;
        _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
        _result.setQuestion_id(_tmpQuestion_id);
        final String _tmpAns_type;
        _tmpAns_type = _cursor.getString(_cursorIndexOfAnsType);
        _result.setAns_type(_tmpAns_type);
        final String _tmpAnswer_weight;
        _tmpAnswer_weight = _cursor.getString(_cursorIndexOfAnswerWeight);
        _result.setAnswer_weight(_tmpAnswer_weight);
        final String _tmpImg1;
        _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
        _result.setImg1(_tmpImg1);
        final String _tmpImg2;
        _tmpImg2 = _cursor.getString(_cursorIndexOfImg2);
        _result.setImg2(_tmpImg2);
        final String _tmpImg3;
        _tmpImg3 = _cursor.getString(_cursorIndexOfImg3);
        _result.setImg3(_tmpImg3);
        final String _tmpImg4;
        _tmpImg4 = _cursor.getString(_cursorIndexOfImg4);
        _result.setImg4(_tmpImg4);
        final String _tmpImg5;
        _tmpImg5 = _cursor.getString(_cursorIndexOfImg5);
        _result.setImg5(_tmpImg5);
        final String _tmpImg6;
        _tmpImg6 = _cursor.getString(_cursorIndexOfImg6);
        _result.setImg6(_tmpImg6);
        final String _tmpImg7;
        _tmpImg7 = _cursor.getString(_cursorIndexOfImg7);
        _result.setImg7(_tmpImg7);
        final String _tmpImg8;
        _tmpImg8 = _cursor.getString(_cursorIndexOfImg8);
        _result.setImg8(_tmpImg8);
        final String _tmpImg9;
        _tmpImg9 = _cursor.getString(_cursorIndexOfImg9);
        _result.setImg9(_tmpImg9);
        final String _tmpImg10;
        _tmpImg10 = _cursor.getString(_cursorIndexOfImg10);
        _result.setImg10(_tmpImg10);
        final String _tmpResponse;
        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        _result.setResponse(_tmpResponse);
        final String _tmpAdditional_response;
        _tmpAdditional_response = _cursor.getString(_cursorIndexOfAdditionalResponse);
        _result.setAdditional_response(_tmpAdditional_response);
        final String _tmpVerification_status;
        _tmpVerification_status = _cursor.getString(_cursorIndexOfVerificationStatus);
        _result.setVerification_status(_tmpVerification_status);
        final String _tmpVerification_on;
        _tmpVerification_on = _cursor.getString(_cursorIndexOfVerificationOn);
        _result.setVerification_on(_tmpVerification_on);
        final String _tmpLastupdated_on;
        _tmpLastupdated_on = _cursor.getString(_cursorIndexOfLastupdatedOn);
        _result.setLastupdated_on(_tmpLastupdated_on);
        final String _tmpLastupdated_by;
        _tmpLastupdated_by = _cursor.getString(_cursorIndexOfLastupdatedBy);
        _result.setLastupdated_by(_tmpLastupdated_by);
        final String _tmpCreated_on;
        _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        _result.setCreated_on(_tmpCreated_on);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreated_by(_tmpCreated_by);
        final int _tmpUploadingStatus;
        _tmpUploadingStatus = _cursor.getInt(_cursorIndexOfUploadingStatus);
        _result.setUploadingStatus(_tmpUploadingStatus);
      } else {
        // With no row for that question and attempt the result is null, which callers can use to
        // tell that the question has no saved answer yet.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all answers saved for one attempt, matching attempt_id without regard to letter case.
  // No match, or a null attemptId, gives a zero-length array rather than null.
  @Override
  public CheckListQuestionAnswer[] getCheckListAnswerByAttemptId(final String attemptId) {
    final String _sql = "SELECT * FROM CheckListQuestionAnswer WHERE attempt_id=? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null attemptId is bound as NULL and matches no row, which yields the empty array.
    if (attemptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attemptId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_id");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_id");
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfAnsType = CursorUtil.getColumnIndexOrThrow(_cursor, "ans_type");
      final int _cursorIndexOfAnswerWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_weight");
      final int _cursorIndexOfImg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "img1");
      final int _cursorIndexOfImg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "img2");
      final int _cursorIndexOfImg3 = CursorUtil.getColumnIndexOrThrow(_cursor, "img3");
      final int _cursorIndexOfImg4 = CursorUtil.getColumnIndexOrThrow(_cursor, "img4");
      final int _cursorIndexOfImg5 = CursorUtil.getColumnIndexOrThrow(_cursor, "img5");
      final int _cursorIndexOfImg6 = CursorUtil.getColumnIndexOrThrow(_cursor, "img6");
      final int _cursorIndexOfImg7 = CursorUtil.getColumnIndexOrThrow(_cursor, "img7");
      final int _cursorIndexOfImg8 = CursorUtil.getColumnIndexOrThrow(_cursor, "img8");
      final int _cursorIndexOfImg9 = CursorUtil.getColumnIndexOrThrow(_cursor, "img9");
      final int _cursorIndexOfImg10 = CursorUtil.getColumnIndexOrThrow(_cursor, "img10");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfAdditionalResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_response");
      final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_status");
      final int _cursorIndexOfVerificationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "verification_on");
      final int _cursorIndexOfLastupdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastupdated_on");
      final int _cursorIndexOfLastupdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastupdated_by");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfUploadingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingStatus");
      // The array length is the number of rows for this attempt; for example, an attempt with 8
      // stored answers yields an array of 8.
      final CheckListQuestionAnswer[] _result = new CheckListQuestionAnswer[_cursor.getCount()];
      int _index = 0;
      // Rows are copied in the order the cursor yields them, which no ORDER BY fixes, so callers
      // needing question order must sort the array themselves.
      while(_cursor.moveToNext()) {
        final CheckListQuestionAnswer _item;
        _item = new CheckListQuestionAnswer();
        final int _tmpOffline_id;
        _tmpOffline_id = _cursor.getInt(_cursorIndexOfOfflineId);
        _item.setOffline_id(_tmpOffline_id);
        final String _tmpAnswer_id;
        _tmpAnswer_id = _cursor.getString(_cursorIndexOfAnswerId);
        _item.setAnswer_id(_tmpAnswer_id);
        final String _tmpSite_id;
        _tmpSite_id = _cursor.getString(_cursorIndexOfSiteId);
        _item.setSite_id(_tmpSite_id);
        final String _tmpAudit_id;
        _tmpAudit_id = _cursor.getString(_cursorIndexOfAuditId);
        _item.setAudit_id(_tmpAudit_id);
        final String _tmpAttempt_id;
        _tmpAttempt_id = _cursor.getString(_cursorIndexOfAttemptId);
        _item.setAttempt_id(_tmpAttempt_id);
        final String _tmpQuestion_id;
        _tmpQuestion_id = _cursor.getString(_cursorIndexOfQuestionId);
        _item.setQuestion_id(_tmpQuestion_id);
        final String _tmpAns_type;
        _tmpAns_type = _cursor.getString(_cursorIndexOfAnsType);
        _item.setAns_type(_tmpAns_type);
        final String _tmpAnswer_weight;
        _tmpAnswer_weight = _cursor.getString(_cursorIndexOfAnswerWeight);
        _item.setAnswer_weight(_tmpAnswer_weight);
        final String _tmpImg1;
        _tmpImg1 = _cursor.getString(_cursorIndexOfImg1);
        _item.setImg1(_tmpImg1);
        final String _tmpImg2;
        _tmpImg2 = _cursor.getString(_cursorIndexOfImg2);
        _item.setImg2(_tmpImg2);
        final String _tmpImg3;
        _tmpImg3 = _cursor.getString(_cursorIndexOfImg3);
        _item.setImg3(_tmpImg3);
        final String _tmpImg4;
        _tmpImg4 = _cursor.getString(_cursorIndexOfImg4);
        _item.setImg4(_tmpImg4);
        final String _tmpImg5;
        _tmpImg5 = _cursor.getString(_cursorIndexOfImg5);
        _item.setImg5(_tmpImg5);
        final String _tmpImg6;
        _tmpImg6 = _cursor.getString(_cursorIndexOfImg6);
        _item.setImg6(_tmpImg6);
        final String _tmpImg7;
        _tmpImg7 = _cursor.getString(_cursorIndexOfImg7);
        _item.setImg7(_tmpImg7);
        final String _tmpImg8;
        _tmpImg8 = _cursor.getString(_cursorIndexOfImg8);
        _item.setImg8(_tmpImg8);
        final String _tmpImg9;
        _tmpImg9 = _cursor.getString(_cursorIndexOfImg9);
        _item.setImg9(_tmpImg9);
        final String _tmpImg10;
        _tmpImg10 = _cursor.getString(_cursorIndexOfImg10);
        _item.setImg10(_tmpImg10);
        final String _tmpResponse;
        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        _item.setResponse(_tmpResponse);
        final String _tmpAdditional_response;
        _tmpAdditional_response = _cursor.getString(_cursorIndexOfAdditionalResponse);
        _item.setAdditional_response(_tmpAdditional_response);
        final String _tmpVerification_status;
        _tmpVerification_status = _cursor.getString(_cursorIndexOfVerificationStatus);
        _item.setVerification_status(_tmpVerification_status);
        final String _tmpVerification_on;
        _tmpVerification_on = _cursor.getString(_cursorIndexOfVerificationOn);
        _item.setVerification_on(_tmpVerification_on);
        final String _tmpLastupdated_on;
        _tmpLastupdated_on = _cursor.getString(_cursorIndexOfLastupdatedOn);
        _item.setLastupdated_on(_tmpLastupdated_on);
        final String _tmpLastupdated_by;
        _tmpLastupdated_by = _cursor.getString(_cursorIndexOfLastupdatedBy);
        _item.setLastupdated_by(_tmpLastupdated_by);
        final String _tmpCreated_on;
        _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreated_on(_tmpCreated_on);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreated_by(_tmpCreated_by);
        final int _tmpUploadingStatus;
        _tmpUploadingStatus = _cursor.getInt(_cursorIndexOfUploadingStatus);
        _item.setUploadingStatus(_tmpUploadingStatus);
        // Stores the object at the current position and advances, filling exactly getCount slots.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if a read throws
      // partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
