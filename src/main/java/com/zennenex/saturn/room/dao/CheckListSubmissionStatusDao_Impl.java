/*
 * Implements CheckListSubmissionStatusDao on the database passed to the constructor. An insertion
 * adapter builds INSERT OR ABORT statements, and two shared statements are reused for the status
 * update and the table wipe. Both lookups run a fresh pooled query per call. Each write runs in
 * its own transaction, and each read maps at most the first matching row.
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

import com.zennenex.saturn.model.CheckListSubmissionStatus;

public final class CheckListSubmissionStatusDao_Impl implements CheckListSubmissionStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CheckListSubmissionStatus> __insertionAdapterOfCheckListSubmissionStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubmissionStatus;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllData;

  public CheckListSubmissionStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckListSubmissionStatus = new EntityInsertionAdapter<CheckListSubmissionStatus>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT raises an exception on a constraint conflict. Because the insert runs inside a
        // transaction, that transaction rolls back and the caller sees the exception.
        return "INSERT OR ABORT INTO `CheckListSubmissionStatus` (`attempt_id`,`status`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckListSubmissionStatus value) {
        // attempt_id may be bound as NULL. status is a primitive and is always bound as a number.
        if (value.getAttempt_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAttempt_id());
        }
        stmt.bindLong(2, value.getStatus());
      }
    };
    this.__preparedStmtOfUpdateSubmissionStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // COLLATE NOCASE compares ASCII letters without regard to case, so an id of "AB12" updates
        // a row stored as "ab12".
        final String _query = "UPDATE CheckListSubmissionStatus SET status=? WHERE attempt_id=? COLLATE NOCASE";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CheckListSubmissionStatus";
        return _query;
      }
    };
  }

  @Override
  public void insertCheckListSubmissionStatus(final CheckListSubmissionStatus checklistQuestionAnswer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckListSubmissionStatus.insert(checklistQuestionAnswer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds status to the first placeholder and id to the second, matching their order in the SQL.
   * Returns the number of rows updated, and 0 means no row exists for that id.
   */
  @Override
  public int updateSubmissionStatus(final int status, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubmissionStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // A null id binds NULL, and attempt_id = NULL is never true in SQL, so nothing is updated.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally, so a failed update still returns the shared statement for reuse.
      __preparedStmtOfUpdateSubmissionStatus.release(_stmt);
    }
  }

  /**
   * Deletes every row in one transaction and discards the deleted-row count.
   */
  @Override
  public void removeAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllData.release(_stmt);
    }
  }

  /**
   * Returns the first matching row, or null when none matches. A null attempt_id always yields
   * null because a comparison with NULL never matches.
   */
  @Override
  public CheckListSubmissionStatus getStatus(final String attempt_id) {
    final String _sql = "SELECT * FROM CheckListSubmissionStatus WHERE attempt_id=? COLLATE NOCASE";
    // Pooled query sized for one argument, released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (attempt_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attempt_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CheckListSubmissionStatus _result;
      // Only the first row is read, and any further case-variant matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new CheckListSubmissionStatus();
        final String _tmpAttempt_id;
        _tmpAttempt_id = _cursor.getString(_cursorIndexOfAttemptId);
        _result.setAttempt_id(_tmpAttempt_id);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query and mapping as getStatus, so both return the same row for the same id.
   */
  @Override
  public CheckListSubmissionStatus getById(final String attempt_id) {
    final String _sql = "SELECT * FROM CheckListSubmissionStatus WHERE attempt_id=? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (attempt_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attempt_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CheckListSubmissionStatus _result;
      if(_cursor.moveToFirst()) {
        _result = new CheckListSubmissionStatus();
        final String _tmpAttempt_id;
        _tmpAttempt_id = _cursor.getString(_cursorIndexOfAttemptId);
        _result.setAttempt_id(_tmpAttempt_id);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
