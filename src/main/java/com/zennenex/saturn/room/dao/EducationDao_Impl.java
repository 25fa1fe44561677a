/*
 * Implements EducationDao against a RoomDatabase: it writes Education rows through one shared
 * insertion adapter and reads them back by mapping cursor columns by hand. The constructor builds
 * the adapter, whose SQL upserts all nine columns, so the adapter exists before any insert method
 * runs. Each insert wraps the adapter call in its own transaction, which makes a batch
 * all-or-nothing. Both readers run a pooled query, copy each string column onto a new Education,
 * and then close the cursor and release the query in a finally block, even on error.
 */
package com.zennenex.saturn.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennenex.saturn.model.Education;

import java.util.List;

@SuppressWarnings("unchecked")
public final class EducationDao_Impl implements EducationDao {
  /**
   * Database every method runs against; the insertion adapter also prepares its statement on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by all three insert methods, so the upsert SQL and
   * the binding order live in one place.
   */
  private final EntityInsertionAdapter<Education> __insertionAdapterOfEducation;

  public EducationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and calls bind once per entity, so the column
    // list in createQuery and the 1-based positions in bind must stay in the same order.
    this.__insertionAdapterOfEducation = new EntityInsertionAdapter<Education>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that collides on a key or unique constraint instead of
        // raising an error; all nine columns are written, so a null field overwrites an old value
        // with NULL.
        return "INSERT OR REPLACE INTO `Education` (`id`,`user_id`,`education_level`,`stream`,`year_of_passing`,`score`,`board`,`education_proof_name`,`REQUEST_CODE`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Education value) {
        // Each string is bound as SQL NULL when absent, because bindString rejects null; positions
        // 1 to 9 follow the column list above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        if (value.getEducation_level() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEducation_level());
        }
        if (value.getStream() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStream());
        }
        if (value.getYear_of_passing() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYear_of_passing());
        }
        if (value.getScore() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScore());
        }
        if (value.getBoard() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBoard());
        }
        // The last two values are read from fields directly rather than through getters, in the
        // same slot order.
        if (value.education_proof_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.education_proof_name);
        }
        if (value.REQUEST_CODE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.REQUEST_CODE);
        }
      }
    };
  }

  @Override
  public void insertEducations(final List<Education> students) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before this method opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in turn; if one fails, setTransactionSuccessful is skipped and the
      // earlier rows roll back too, so a list of three that fails on the third keeps none.
      __insertionAdapterOfEducation.insert(students);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally always closes the transaction, and it commits only when the
      // transaction was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void insertEducations(final Education[] students) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEducation.insert(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEducation(final Education student) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single row still gets its own transaction, so the same commit-or-rollback rule holds.
      __insertionAdapterOfEducation.insert(student);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Education[] getEducations() {
    // SQLite table names ignore case, so EDUCATION reads the same Education table the adapter
    // writes.
    final String _sql = "SELECT * FROM EDUCATION";
    // Acquires a pooled query with zero bind arguments; the finally block must release it after
    // use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, and a missing column throws
      // instead of yielding -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEducationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "education_level");
      final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
      final int _cursorIndexOfYearOfPassing = CursorUtil.getColumnIndexOrThrow(_cursor, "year_of_passing");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "board");
      final int _cursorIndexOfEducationProofName = CursorUtil.getColumnIndexOrThrow(_cursor, "education_proof_name");
      final int _cursorIndexOfRequestcode = CursorUtil.getColumnIndexOrThrow(_cursor, "REQUEST_CODE");
      // The array is sized from the row count before iterating, so each row fills the next slot
      // and an empty table gives an empty array, not null.
      final Education[] _result = new Education[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Education _item;
        _item = new Education();
        final String _tmpId;
        // getString returns null for a NULL column, so absent values come back as null fields.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final String _tmpEducation_level;
        _tmpEducation_level = _cursor.getString(_cursorIndexOfEducationLevel);
        _item.setEducation_level(_tmpEducation_level);
        final String _tmpStream;
        _tmpStream = _cursor.getString(_cursorIndexOfStream);
        _item.setStream(_tmpStream);
        final String _tmpYear_of_passing;
        _tmpYear_of_passing = _cursor.getString(_cursorIndexOfYearOfPassing);
        _item.setYear_of_passing(_tmpYear_of_passing);
        final String _tmpScore;
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpBoard;
        _tmpBoard = _cursor.getString(_cursorIndexOfBoard);
        _item.setBoard(_tmpBoard);
        final String _tmpEducation_proof_name;
        _tmpEducation_proof_name = _cursor.getString(_cursorIndexOfEducationProofName);
        _item.education_proof_name = _tmpEducation_proof_name;
        final String _tmpRequestcode;
        _tmpRequestcode = _cursor.getString(_cursorIndexOfRequestcode);
        _item.REQUEST_CODE = _tmpRequestcode;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Education getEducationById(final String id) {
    final String _sql = "SELECT * FROM EDUCATION WHERE id=?";
    // One bind argument, at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id=NULL matches no row in SQL, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEducationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "education_level");
      final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
      final int _cursorIndexOfYearOfPassing = CursorUtil.getColumnIndexOrThrow(_cursor, "year_of_passing");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "board");
      final int _cursorIndexOfEducationProofName = CursorUtil.getColumnIndexOrThrow(_cursor, "education_proof_name");
      final int _cursorIndexOfRequestcode = CursorUtil.getColumnIndexOrThrow(_cursor, "REQUEST_CODE");
      final Education _result;
      // Only the first matching row is mapped; any later rows with the same id are ignored.
      if (_cursor.moveToFirst()) {
        _result = new Education();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        _result.setUser_id(_tmpUser_id);
        final String _tmpEducation_level;
        _tmpEducation_level = _cursor.getString(_cursorIndexOfEducationLevel);
        _result.setEducation_level(_tmpEducation_level);
        final String _tmpStream;
        _tmpStream = _cursor.getString(_cursorIndexOfStream);
        _result.setStream(_tmpStream);
        final String _tmpYear_of_passing;
        _tmpYear_of_passing = _cursor.getString(_cursorIndexOfYearOfPassing);
        _result.setYear_of_passing(_tmpYear_of_passing);
        final String _tmpScore;
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpBoard;
        _tmpBoard = _cursor.getString(_cursorIndexOfBoard);
        _result.setBoard(_tmpBoard);
        final String _tmpEducation_proof_name;
        _tmpEducation_proof_name = _cursor.getString(_cursorIndexOfEducationProofName);
        _result.education_proof_name = _tmpEducation_proof_name;
        final String _tmpRequestcode;
        _tmpRequestcode = _cursor.getString(_cursorIndexOfRequestcode);
        _result.REQUEST_CODE = _tmpRequestcode;
      } else {
        // No match gives null rather than an empty Education.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
