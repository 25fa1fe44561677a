/*
 * Implements SignatureDao over a RoomDatabase: one insertion adapter upserts Signature rows, and
 * two queries map a cursor row back into a Signature. The constructor creates the adapter, which
 * only insertSignature uses, wrapped in a transaction. Both readers follow the same steps: acquire
 * the query, run it, map the first row, then close the cursor and release the query. They return
 * null when no row is found.
 */
package com.zennenex.saturn.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennenex.saturn.model.Signature;

@SuppressWarnings("unchecked")
public final class SignatureDao_Impl implements SignatureDao {
  private final RoomDatabase __db;

  /**
   * Holds the upsert SQL and the binding order; it is built once so each insert reuses it.
   */
  private final EntityInsertionAdapter<Signature> __insertionAdapterOfSignature;

  public SignatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignature = new EntityInsertionAdapter<Signature>(__db) {
      @Override
      public String createQuery() {
        // A row that collides on a key is replaced, and all four columns are rewritten, including
        // uploadStatus.
        return "INSERT OR REPLACE INTO `Signature` (`attempt_id`,`file_location`,`auditee_name`,`uploadStatus`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Signature value) {
        // Strings bind as NULL when absent because bindString rejects null; positions 1 to 4
        // follow the column list above.
        if (value.getAttempt_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAttempt_id());
        }
        if (value.getFile_location() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFile_location());
        }
        if (value.getAuditee_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuditee_name());
        }
        // uploadStatus is a primitive int, so it has no null case; it is bound as a long and read
        // back with getInt.
        stmt.bindLong(4, value.getUploadStatus());
      }
    };
  }

  @Override
  public void insertSignature(final Signature signature) {
    // Checks that this blocking call is not inside a suspending transaction before opening its
    // own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignature.insert(signature);
      // Marked successful only after the insert returns; if the insert throws, endTransaction in
      // finally rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Signature getSignatureByAttemptId(final String attempt_id) {
    // COLLATE NOCASE makes the match ignore ASCII letter case, so an argument of "ABC" finds a row
    // stored as "abc".
    final String _sql = "SELECT * FROM Signature WHERE attempt_id=? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null attempt_id binds NULL, which no row equals, so the result is then null.
    if (attempt_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attempt_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, and a missing column throws.
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_id");
      final int _cursorIndexOfFileLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "file_location");
      final int _cursorIndexOfAuditeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "auditee_name");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final Signature _result;
      // Only the first row is read; if several rows match regardless of case, the others are
      // ignored.
      if (_cursor.moveToFirst()) {
        _result = new Signature();
        final String _tmpAttempt_id;
        _tmpAttempt_id = _cursor.getString(_cursorIndexOfAttemptId);
        _result.setAttempt_id(_tmpAttempt_id);
        final String _tmpFile_location;
        _tmpFile_location = _cursor.getString(_cursorIndexOfFileLocation);
        _result.setFile_location(_tmpFile_location);
        final String _tmpAuditee_name;
        _tmpAuditee_name = _cursor.getString(_cursorIndexOfAuditeeName);
        _result.setAuditee_name(_tmpAuditee_name);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _result.setUploadStatus(_tmpUploadStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Close, then release, in finally, so the pooled query is returned even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Signature getSignatures() {
    // With no filter or ordering, the method maps only the first row the database returns, or
    // returns null for an empty table.
    final String _sql = "SELECT * FROM Signature";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attempt_id");
      final int _cursorIndexOfFileLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "file_location");
      final int _cursorIndexOfAuditeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "auditee_name");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final Signature _result;
      if (_cursor.moveToFirst()) {
        _result = new Signature();
        final String _tmpAttempt_id;
        _tmpAttempt_id = _cursor.getString(_cursorIndexOfAttemptId);
        _result.setAttempt_id(_tmpAttempt_id);
        final String _tmpFile_location;
        _tmpFile_location = _cursor.getString(_cursorIndexOfFileLocation);
        _result.setFile_location(_tmpFile_location);
        final String _tmpAuditee_name;
        _tmpAuditee_name = _cursor.getString(_cursorIndexOfAuditeeName);
        _result.setAuditee_name(_tmpAuditee_name);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _result.setUploadStatus(_tmpUploadStatus);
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
