/*
 * Implements AuditHistoryDao against the database handed to the constructor. One insertion adapter
 * turns an AuditHistory into a bound INSERT OR REPLACE statement and serves all three insert
 * overloads, and one shared DELETE statement is reused by deleteAll. Every write runs inside its
 * own transaction. The read maps a cursor over the whole table into an array.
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

import com.zennenex.saturn.model.AuditHistory;

import java.util.ArrayList;

public final class AuditHistoryDao_Impl implements AuditHistoryDao {
  private final RoomDatabase __db;

  /**
   * Prepared once here and reused by every insert call, binding seven columns in the order listed
   * in its SQL.
   */
  private final EntityInsertionAdapter<AuditHistory> __insertionAdapterOfAuditHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AuditHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuditHistory = new EntityInsertionAdapter<AuditHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif stores NULL in place of an offline_id of 0 so SQLite picks the key, while any
        // other id replaces the row holding that id. For example, id 0 adds a new row and id 5
        // overwrites row 5.
        return "INSERT OR REPLACE INTO `AuditHistory` (`offline_id`,`address`,`name`,`promisedate`,`res_id`,`status`,`lastUpdated`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuditHistory value) {
        // offline_id is bound as a primitive long, so it is never NULL here. Each string column
        // binds NULL when its getter returns null.
        stmt.bindLong(1, value.getOffline_id());
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPromisedate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPromisedate());
        }
        if (value.getRes_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRes_id());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getLastUpdated() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastUpdated());
        }
      }
    };
    // Acquired and released around each deleteAll call, so the compiled statement is reused rather
    // than rebuilt.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AuditHistory";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in one transaction, so if any row fails none are kept.
   * setTransactionSuccessful must run before endTransaction, or endTransaction rolls back.
   */
  @Override
  public void insertAuditHistory(final ArrayList<AuditHistory> auditHistories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuditHistory.insert(auditHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional pattern as the list overload, applied to an array.
   */
  @Override
  public void insertAuditshistory(final AuditHistory[] audit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuditHistory.insert(audit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of the same transactional insert.
   */
  @Override
  public void insertAuditHistory(final AuditHistory audit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuditHistory.insert(audit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally even when the delete throws, so it is available to the
    // next call. The result is the count from executeUpdateDelete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns an array sized to the row count. An empty table gives a zero-length array, not null.
   */
  @Override
  public AuditHistory[] getAuditHistory() {
    final String _sql = "SELECT * FROM AuditHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop. A missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfOfflineId = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPromisedate = CursorUtil.getColumnIndexOrThrow(_cursor, "promisedate");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final AuditHistory[] _result = new AuditHistory[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final AuditHistory _item;
        _item = new AuditHistory();
        final int _tmpOffline_id;
        _tmpOffline_id = _cursor.getInt(_cursorIndexOfOfflineId);
        _item.setOffline_id(_tmpOffline_id);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPromisedate;
        _tmpPromisedate = _cursor.getString(_cursorIndexOfPromisedate);
        _item.setPromisedate(_tmpPromisedate);
        final String _tmpRes_id;
        _tmpRes_id = _cursor.getString(_cursorIndexOfResId);
        _item.setRes_id(_tmpRes_id);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        _result[_index] = _item;
        _index++;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
