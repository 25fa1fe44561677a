/*
 * Implements the ScheduleAuditDao interface on a Room database, storing ScheduleAudit objects in
 * the 23-column ScheduleAudit table. Writes go through one insertion adapter (INSERT OR REPLACE)
 * and four reusable shared statements. Each write runs in its own transaction, which commits only
 * if no exception escapes. Reads take a pooled query, run it through DBUtil, copy each cursor row
 * column by column into a new ScheduleAudit, and close the cursor and release the query in
 * finally. Every lookup by id or promise date compares with COLLATE NOCASE, and a null key
 * argument is bound as SQL NULL, which matches no row.
 */
package com.zennenex.saturn.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennenex.saturn.model.ScheduleAudit;

import java.util.ArrayList;

/**
 * Each public method is one DAO operation. The instance keeps no per-call state, only the database
 * and the write helpers created once in the constructor, so every call shares those objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleAuditDao_Impl implements ScheduleAuditDao {
    // The database every operation runs against; transactions, query execution and statement
    // compilation all go through it.
    private final RoomDatabase __db;

    // Writes whole ScheduleAudit rows. Its column list and bind order define the field-to-column
    // mapping used by all three insert methods.
    private final EntityInsertionAdapter<ScheduleAudit> __insertionAdapterOfScheduleAudit;

    // Reusable compiled UPDATE of PROMISEDATE keyed by AUDIT_ATTEMPT_ID. It is acquired, bound,
    // executed and then released, as updatePromiseDate does.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePromiseDate;

    // Reusable DELETE of the rows whose AUDIT_ATTEMPT_ID matches without regard to letter case.
    private final SharedSQLiteStatement __preparedStmtOfDeleteScheduleAudit;

    // Reusable DELETE with no WHERE clause and no parameters; running it empties the table.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reusable UPDATE of the status column keyed by AUDIT_ATTEMPT_ID.
    private final SharedSQLiteStatement __preparedStmtOfUpdateAuditAttemptStatusById;

    // Builds the insertion adapter and the four shared statements up front. Each one supplies its
    // SQL only through a createQuery override, so one set of helpers serves every later call on
    // this DAO.
    public ScheduleAuditDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScheduleAudit = new EntityInsertionAdapter<ScheduleAudit>(__db) {
            @Override
            public String createQuery() {
                // The 23 column names and 23 placeholders line up one to one with the bind indexes
                // below: index 1 is AUDIT_ATTEMPT_ID, index 15 is PROMISEDATE and index 23 is
                // checkListSubmissionStatus. Adding or reordering a column means changing the
                // list, the placeholder count and the bind indexes together. OR REPLACE makes an
                // insert whose key already exists replace the stored row instead of failing.
                return "INSERT OR REPLACE INTO `ScheduleAudit` (`AUDIT_ATTEMPT_ID`,`CHECK_LIST_ID`,`ALT_MOBILE_NO`,`AUDIT_ID`,`CHECK_LIST_AMOUNT`,`CLOSING_TIME`,`CONTACT_PERSON`,`CURRENT_ADDRESS_LAT`,`CURRENT_ADDRESS_LONG`,`EPOC_NAME`,`MASTER_CLIENT`,`MOBILE_NO`,`NAME`,`OPENING_TIME`,`PROMISEDATE`,`RES_ID`,`SITE_ADDRESS`,`SITE_GUID`,`STATUS`,`CLIENT_EQUINOX_WORK_END_DATE`,`CLIENT_EQUINOX_WORK_START_DATE`,`EQ_POINT_OF_CONTACT_NOTES`,`checkListSubmissionStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScheduleAudit value) {
                // Each String field is bound as SQL NULL when its getter returns null, because
                // bindString rejects null; otherwise its text is bound unchanged. The same pattern
                // repeats for indexes 1 through 22.
                if (value.getAUDIT_ATTEMPT_ID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAUDIT_ATTEMPT_ID());
                }
                if (value.getCHECK_LIST_ID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCHECK_LIST_ID());
                }
                if (value.getALT_MOBILE_NO() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getALT_MOBILE_NO());
                }
                if (value.getAUDIT_ID() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAUDIT_ID());
                }
                if (value.getCHECK_LIST_AMOUNT() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCHECK_LIST_AMOUNT());
                }
                if (value.getCLOSING_TIME() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCLOSING_TIME());
                }
                if (value.getCONTACT_PERSON() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCONTACT_PERSON());
                }
                if (value.getCURRENT_ADDRESS_LAT() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCURRENT_ADDRESS_LAT());
                }
                if (value.getCURRENT_ADDRESS_LONG() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCURRENT_ADDRESS_LONG());
                }
                if (value.getEPOC_NAME() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEPOC_NAME());
                }
                if (value.getMASTER_CLIENT() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMASTER_CLIENT());
                }
                if (value.getMOBILE_NO() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMOBILE_NO());
                }
                if (value.getNAME() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getNAME());
                }
                if (value.getOPENING_TIME() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getOPENING_TIME());
                }
                // PROMISEDATE at index 15 is the value that the promise-date queries and
                // updatePromiseDate later compare against.
                if (value.getPROMISEDATE() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPROMISEDATE());
                }
                if (value.getRES_ID() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getRES_ID());
                }
                if (value.getSITE_ADDRESS() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSITE_ADDRESS());
                }
                if (value.getSITE_GUID() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSITE_GUID());
                }
                // STATUS at index 19 is the column filtered by the status queries and overwritten
                // by updateAuditAttemptStatusById.
                if (value.getSTATUS() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSTATUS());
                }
                if (value.getCLIENT_EQUINOX_WORK_END_DATE() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getCLIENT_EQUINOX_WORK_END_DATE());
                }
                if (value.getCLIENT_EQUINOX_WORK_START_DATE() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCLIENT_EQUINOX_WORK_START_DATE());
                }
                if (value.getEQ_POINT_OF_CONTACT_NOTES() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getEQ_POINT_OF_CONTACT_NOTES());
                }
                // The submission status comes from an int getter, so it has no null branch. The
                // int is widened to long for bindLong and is read back with getInt in the queries.
                stmt.bindLong(23, value.getCheckListSubmissionStatus());
            }
        };
        // This statement is bound with PROMISEDATE first and the id second, matching its two
        // placeholders from left to right.
        this.__preparedStmtOfUpdatePromiseDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ScheduleAudit SET PROMISEDATE=? WHERE AUDIT_ATTEMPT_ID=? COLLATE NOCASE";
                return _query;
            }
        };
        // With COLLATE NOCASE an id that differs only in letter case, such as abc12 against ABC12,
        // still matches, so one call can delete more than one row.
        this.__preparedStmtOfDeleteScheduleAudit = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ScheduleAudit WHERE AUDIT_ATTEMPT_ID=? COLLATE NOCASE";
                return _query;
            }
        };
        // Removes every row; executeUpdateDelete then reports how many rows were removed.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ScheduleAudit";
                return _query;
            }
        };
        // The first placeholder is the new status and the second is the id, in that order.
        this.__preparedStmtOfUpdateAuditAttemptStatusById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The lowercase status refers to the STATUS column because SQLite matches column
                // names without regard to case.
                final String _query = "UPDATE ScheduleAudit set status=? WHERE AUDIT_ATTEMPT_ID=? COLLATE NOCASE";
                return _query;
            }
        };
    }

    // Inserts every element of the list inside one transaction. If any row fails, the exception
    // skips setTransactionSuccessful, endTransaction then rolls back, and no row of the list is
    // stored.
    @Override
    public void insertScheduleAudits(final ArrayList<ScheduleAudit> scheduleAudit) {
        // Rejects a call made from inside a suspending Room transaction before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScheduleAudit.insert(scheduleAudit);
            // Success is marked only after every row was written. endTransaction in finally
            // commits when this line was reached and rolls back otherwise, and it runs even on
            // failure so no transaction is left open.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same as the list overload but takes an array. An empty array opens and commits a transaction
    // that writes nothing.
    @Override
    public void insertScheduleAudits(final ScheduleAudit[] scheduleAudit) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScheduleAudit.insert(scheduleAudit);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Single-row insert. With OR REPLACE, saving an audit whose key is already stored overwrites
    // the stored row.
    @Override
    public void insertScheduleAudit(final ScheduleAudit savedAudit) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScheduleAudit.insert(savedAudit);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets PROMISEDATE on the rows whose AUDIT_ATTEMPT_ID equals the AUDIT_ID argument, ignoring
    // case, and returns the number of rows changed. A result of 0 means no row matched, which
    // includes a null AUDIT_ID because = NULL is never true in SQL.
    @Override
    public int updatePromiseDate(final String AUDIT_ID, final String PROMISEDATE) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePromiseDate.acquire();
        // Placeholder 1 in the SQL is the new date, even though the date is the second parameter.
        // Swapping these indexes would write the id into PROMISEDATE.
        int _argIndex = 1;
        if (PROMISEDATE == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, PROMISEDATE);
        }
        _argIndex = 2;
        if (AUDIT_ID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, AUDIT_ID);
        }
        // Both arguments are bound before the transaction opens; only the execute step runs inside
        // it.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The return is inside try, so the finally block still ends the transaction and
            // releases the statement before the count reaches the caller.
            return _result;
        } finally {
            __db.endTransaction();
            // The statement is released on every path, which finally guarantees, so the next
            // acquire can reuse the compiled statement.
            __preparedStmtOfUpdatePromiseDate.release(_stmt);
        }
    }

    // Deletes the rows whose AUDIT_ATTEMPT_ID equals AUDIT_ID, ignoring case, and returns how many
    // were removed. A null id binds NULL, deletes nothing and returns 0.
    @Override
    public int deleteScheduleAudit(final String AUDIT_ID) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScheduleAudit.acquire();
        int _argIndex = 1;
        if (AUDIT_ID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, AUDIT_ID);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteScheduleAudit.release(_stmt);
        }
    }

    // Empties the table in one transaction and returns the number of rows removed, which is 0 if
    // the table was already empty. The statement has no placeholders, so nothing is bound after
    // acquire.
    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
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

    // Writes STATUS to the rows matched by AUDIT_ATTEMPT_ID, ignoring case, and returns the number
    // changed. A null STATUS stores SQL NULL in that column for the matched rows. A null AUDIT_ID
    // matches nothing and returns 0.
    @Override
    public int updateAuditAttemptStatusById(final String AUDIT_ID, final String STATUS) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAuditAttemptStatusById.acquire();
        int _argIndex = 1;
        if (STATUS == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, STATUS);
        }
        _argIndex = 2;
        if (AUDIT_ID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, AUDIT_ID);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAuditAttemptStatusById.release(_stmt);
        }
    }

    // Returns every row of the table as an array. There is no ORDER BY, so rows come in whatever
    // order SQLite yields them. An empty table gives a zero-length array, never null.
    @Override
    public ScheduleAudit[] getScheduleAudit() {
        final String _sql = "SELECT * FROM ScheduleAudit";
        // Takes a pooled query object sized for zero bound arguments; the release in finally
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query against the database. The cursor is closed in finally even if mapping a
        // row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so each row is read by
            // index. A missing column throws here, before any object is built. Because the query
            // is SELECT *, these names must match the table columns exactly.
            final int _cursorIndexOfAUDITATTEMPTID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIT_ATTEMPT_ID");
            final int _cursorIndexOfCHECKLISTID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECK_LIST_ID");
            final int _cursorIndexOfALTMOBILENO = CursorUtil.getColumnIndexOrThrow(_cursor, "ALT_MOBILE_NO");
            final int _cursorIndexOfAUDITID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIT_ID");
            final int _cursorIndexOfCHECKLISTAMOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECK_LIST_AMOUNT");
            final int _cursorIndexOfCLOSINGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "CLOSING_TIME");
            final int _cursorIndexOfCONTACTPERSON = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTACT_PERSON");
            final int _cursorIndexOfCURRENTADDRESSLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "CURRENT_ADDRESS_LAT");
            final int _cursorIndexOfCURRENTADDRESSLONG = CursorUtil.getColumnIndexOrThrow(_cursor, "CURRENT_ADDRESS_LONG");
            final int _cursorIndexOfEPOCNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOC_NAME");
            final int _cursorIndexOfMASTERCLIENT = CursorUtil.getColumnIndexOrThrow(_cursor, "MASTER_CLIENT");
            final int _cursorIndexOfMOBILENO = CursorUtil.getColumnIndexOrThrow(_cursor, "MOBILE_NO");
            final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            final int _cursorIndexOfOPENINGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "OPENING_TIME");
            final int _cursorIndexOfPROMISEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "PROMISEDATE");
            final int _cursorIndexOfRESID = CursorUtil.getColumnIndexOrThrow(_cursor, "RES_ID");
            final int _cursorIndexOfSITEADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_ADDRESS");
            final int _cursorIndexOfSITEGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_GUID");
            final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
            final int _cursorIndexOfCLIENTEQUINOXWORKENDDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_EQUINOX_WORK_END_DATE");
            final int _cursorIndexOfCLIENTEQUINOXWORKSTARTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_EQUINOX_WORK_START_DATE");
            final int _cursorIndexOfEQPOINTOFCONTACTNOTES = CursorUtil.getColumnIndexOrThrow(_cursor, "EQ_POINT_OF_CONTACT_NOTES");
            final int _cursorIndexOfCheckListSubmissionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListSubmissionStatus");
            // The array is sized from the cursor's row count and filled in step with moveToNext,
            // so _index ends equal to its length. For example, three stored rows give an array of
            // length 3 with slots 0, 1 and 2 filled.
            final ScheduleAudit[] _result = new ScheduleAudit[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final ScheduleAudit _item;
                // A new ScheduleAudit is created for each row and every column is copied through
                // its setter. getString yields null for a NULL column, so absent text stays null
                // on the object.
                _item = new ScheduleAudit();
                final String _tmpAUDIT_ATTEMPT_ID;
                _tmpAUDIT_ATTEMPT_ID = _cursor.getString(_cursorIndexOfAUDITATTEMPTID);
                _item.setAUDIT_ATTEMPT_ID(_tmpAUDIT_ATTEMPT_ID);
                final String _tmpCHECK_LIST_ID;
                _tmpCHECK_LIST_ID = _cursor.getString(_cursorIndexOfCHECKLISTID);
                _item.setCHECK_LIST_ID(_tmpCHECK_LIST_ID);
                final String _tmpALT_MOBILE_NO;
                _tmpALT_MOBILE_NO = _cursor.getString(_cursorIndexOfALTMOBILENO);
                _item.setALT_MOBILE_NO(_tmpALT_MOBILE_NO);
                final String _tmpAUDIT_ID;
                _tmpAUDIT_ID = _cursor.getString(_cursorIndexOfAUDITID);
                _item.setAUDIT_ID(_tmpAUDIT_ID);
                final String _tmpCHECK_LIST_AMOUNT;
                _tmpCHECK_LIST_AMOUNT = _cursor.getString(_cursorIndexOfCHECKLISTAMOUNT);
                _item.setCHECK_LIST_AMOUNT(_tmpCHECK_LIST_AMOUNT);
                final String _tmpCLOSING_TIME;
                _tmpCLOSING_TIME = _cursor.getString(_cursorIndexOfCLOSINGTIME);
                _item.setCLOSING_TIME(_tmpCLOSING_TIME);
                final String _tmpCONTACT_PERSON;
                _tmpCONTACT_PERSON = _cursor.getString(_cursorIndexOfCONTACTPERSON);
                _item.setCONTACT_PERSON(_tmpCONTACT_PERSON);
                final String _tmpCURRENT_ADDRESS_LAT;
                _tmpCURRENT_ADDRESS_LAT = _cursor.getString(_cursorIndexOfCURRENTADDRESSLAT);
                _item.setCURRENT_ADDRESS_LAT(_tmpCURRENT_ADDRESS_LAT);
                final String _tmpCURRENT_ADDRESS_LONG;
                _tmpCURRENT_ADDRESS_LONG = _cursor.getString(_cursorIndexOfCURRENTADDRESSLONG);
                _item.setCURRENT_ADDRESS_LONG(_tmpCURRENT_ADDRESS_LONG);
                final String _tmpEPOC_NAME;
                _tmpEPOC_NAME = _cursor.getString(_cursorIndexOfEPOCNAME);
                _item.setEPOC_NAME(_tmpEPOC_NAME);
                final String _tmpMASTER_CLIENT;
                _tmpMASTER_CLIENT = _cursor.getString(_cursorIndexOfMASTERCLIENT);
                _item.setMASTER_CLIENT(_tmpMASTER_CLIENT);
                final String _tmpMOBILE_NO;
                _tmpMOBILE_NO = _cursor.getString(_cursorIndexOfMOBILENO);
                _item.setMOBILE_NO(_tmpMOBILE_NO);
                final String _tmpNAME;
                _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
                _item.setNAME(_tmpNAME);
                final String _tmpOPENING_TIME;
                _tmpOPENING_TIME = _cursor.getString(_cursorIndexOfOPENINGTIME);
                _item.setOPENING_TIME(_tmpOPENING_TIME);
                final String _tmpPROMISEDATE;
                _tmpPROMISEDATE = _cursor.getString(_cursorIndexOfPROMISEDATE);
                _item.setPROMISEDATE(_tmpPROMISEDATE);
                final String _tmpRES_ID;
                _tmpRES_ID = _cursor.getString(_cursorIndexOfRESID);
                _item.setRES_ID(_tmpRES_ID);
                final String _tmpSITE_ADDRESS;
                _tmpSITE_ADDRESS = _cursor.getString(_cursorIndexOfSITEADDRESS);
                _item.setSITE_ADDRESS(_tmpSITE_ADDRESS);
                final String _tmpSITE_GUID;
                _tmpSITE_GUID = _cursor.getString(_cursorIndexOfSITEGUID);
                _item.setSITE_GUID(_tmpSITE_GUID);
                final String _tmpSTATUS;
                _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
                _item.setSTATUS(_tmpSTATUS);
                final String _tmpCLIENT_EQUINOX_WORK_END_DATE;
                _tmpCLIENT_EQUINOX_WORK_END_DATE = _cursor.getString(_cursorIndexOfCLIENTEQUINOXWORKENDDATE);
                _item.setCLIENT_EQUINOX_WORK_END_DATE(_tmpCLIENT_EQUINOX_WORK_END_DATE);
                final String _tmpCLIENT_EQUINOX_WORK_START_DATE;
                _tmpCLIENT_EQUINOX_WORK_START_DATE = _cursor.getString(_cursorIndexOfCLIENTEQUINOXWORKSTARTDATE);
                _item.setCLIENT_EQUINOX_WORK_START_DATE(_tmpCLIENT_EQUINOX_WORK_START_DATE);
                final String _tmpEQ_POINT_OF_CONTACT_NOTES;
                _tmpEQ_POINT_OF_CONTACT_NOTES = _cursor.getString(_cursorIndexOfEQPOINTOFCONTACTNOTES);
                _item.setEQ_POINT_OF_CONTACT_NOTES(_tmpEQ_POINT_OF_CONTACT_NOTES);
                // Android's cursor returns 0 from getInt for a NULL value, so a missing submission
                // status reads back as 0.
                final int _tmpCheckListSubmissionStatus;
                _tmpCheckListSubmissionStatus = _cursor.getInt(_cursorIndexOfCheckListSubmissionStatus);
                _item.setCheckListSubmissionStatus(_tmpCheckListSubmissionStatus);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            // Both clean-up steps run whether mapping succeeded or threw.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns all rows whose PROMISEDATE equals the argument, ignoring letter case, mapped the
    // same way as in getScheduleAudit. A null date binds NULL and yields an empty array.
    @Override
    public ScheduleAudit[] getScheduleAuditByPromiseDate(final String PROMISEDATE) {
        final String _sql = "SELECT * FROM ScheduleAudit WHERE PROMISEDATE=? COLLATE NOCASE";
        // The pooled query is sized for one bound argument, the date.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (PROMISEDATE == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, PROMISEDATE);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAUDITATTEMPTID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIT_ATTEMPT_ID");
            final int _cursorIndexOfCHECKLISTID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECK_LIST_ID");
            final int _cursorIndexOfALTMOBILENO = CursorUtil.getColumnIndexOrThrow(_cursor, "ALT_MOBILE_NO");
            final int _cursorIndexOfAUDITID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIT_ID");
            final int _cursorIndexOfCHECKLISTAMOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECK_LIST_AMOUNT");
            final int _cursorIndexOfCLOSINGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "CLOSING_TIME");
            final int _cursorIndexOfCONTACTPERSON = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTACT_PERSON");
            final int _cursorIndexOfCURRENTADDRESSLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "CURRENT_ADDRESS_LAT");
            final int _cursorIndexOfCURRENTADDRESSLONG = CursorUtil.getColumnIndexOrThrow(_cursor, "CURRENT_ADDRESS_LONG");
            final int _cursorIndexOfEPOCNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOC_NAME");
            final int _cursorIndexOfMASTERCLIENT = CursorUtil.getColumnIndexOrThrow(_cursor, "MASTER_CLIENT");
            final int _cursorIndexOfMOBILENO = CursorUtil.getColumnIndexOrThrow(_cursor, "MOBILE_NO");
            final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            final int _cursorIndexOfOPENINGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "OPENING_TIME");
            final int _cursorIndexOfPROMISEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "PROMISEDATE");
            final int _cursorIndexOfRESID = CursorUtil.getColumnIndexOrThrow(_cursor, "RES_ID");
            final int _cursorIndexOfSITEADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_ADDRESS");
            final int _cursorIndexOfSITEGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_GUID");
            final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
            final int _cursorIndexOfCLIENTEQUINOXWORKENDDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_EQUINOX_WORK_END_DATE");
            final int _cursorIndexOfCLIENTEQUINOXWORKSTARTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_EQUINOX_WORK_START_DATE");
            final int _cursorIndexOfEQPOINTOFCONTACTNOTES = CursorUtil.getColumnIndexOrThrow(_cursor, "EQ_POINT_OF_CONTACT_NOTES");
            final int _cursorIndexOfCheckListSubmissionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListSubmissionStatus");
            // The array length comes from the match count, so no matches give a zero-length array
            // rather than null.
            final ScheduleAudit[] _result = new ScheduleAudit[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final ScheduleAudit _item;
                _item = new ScheduleAudit();
                final String _tmpAUDIT_ATTEMPT_ID;
                _tmpAUDIT_ATTEMPT_ID = _cursor.getString(_cursorIndexOfAUDITATTEMPTID);
                _item.setAUDIT_ATTEMPT_ID(_tmpAUDIT_ATTEMPT_ID);
                final String _tmpCHECK_LIST_ID;
                _tmpCHECK_LIST_ID = _cursor.getString(_cursorIndexOfCHECKLISTID);
                _item.setCHECK_LIST_ID(_tmpCHECK_LIST_ID);
                final String _tmpALT_MOBILE_NO;
                _tmpALT_MOBILE_NO = _cursor.getString(_cursorIndexOfALTMOBILENO);
                _item.setALT_MOBILE_NO(_tmpALT_MOBILE_NO);
                final String _tmpAUDIT_ID;
                _tmpAUDIT_ID = _cursor.getString(_cursorIndexOfAUDITID);
                _item.setAUDIT_ID(_tmpAUDIT_ID);
                final String _tmpCHECK_LIST_AMOUNT;
                _tmpCHECK_LIST_AMOUNT = _cursor.getString(_cursorIndexOfCHECKLISTAMOUNT);
                _item.setCHECK_LIST_AMOUNT(_tmpCHECK_LIST_AMOUNT);
                final String _tmpCLOSING_TIME;
                _tmpCLOSING_TIME = _cursor.getString(_cursorIndexOfCLOSINGTIME);
                _item.setCLOSING_TIME(_tmpCLOSING_TIME);
                final String _tmpCONTACT_PERSON;
                _tmpCONTACT_PERSON = _cursor.getString(_cursorIndexOfCONTACTPERSON);
                _item.setCONTACT_PERSON(_tmpCONTACT_PERSON);
                final String _tmpCURRENT_ADDRESS_LAT;
                _tmpCURRENT_ADDRESS_LAT = _cursor.getString(_cursorIndexOfCURRENTADDRESSLAT);
                _item.setCURRENT_ADDRESS_LAT(_tmpCURRENT_ADDRESS_LAT);
                final String _tmpCURRENT_ADDRESS_LONG;
                _tmpCURRENT_ADDRESS_LONG = _cursor.getString(_cursorIndexOfCURRENTADDRESSLONG);
                _item.setCURRENT_ADDRESS_LONG(_tmpCURRENT_ADDRESS_LONG);
                final String _tmpEPOC_NAME;
                _tmpEPOC_NAME = _cursor.getString(_cursorIndexOfEPOCNAME);
                _item.setEPOC_NAME(_tmpEPOC_NAME);
                final String _tmpMASTER_CLIENT;
                _tmpMASTER_CLIENT = _cursor.getString(_cursorIndexOfMASTERCLIENT);
                _item.setMASTER_CLIENT(_tmpMASTER_CLIENT);
                final String _tmpMOBILE_NO;
                _tmpMOBILE_NO = _cursor.getString(_cursorIndexOfMOBILENO);
                _item.setMOBILE_NO(_tmpMOBILE_NO);
                final String _tmpNAME;
                _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
                _item.setNAME(_tmpNAME);
                final String _tmpOPENING_TIME;
                _tmpOPENING_TIME = _cursor.getString(_cursorIndexOfOPENINGTIME);
                _item.setOPENING_TIME(_tmpOPENING_TIME);
                final String _tmpPROMISEDATE;
                _tmpPROMISEDATE = _cursor.getString(_cursorIndexOfPROMISEDATE);
                _item.setPROMISEDATE(_tmpPROMISEDATE);
                final String _tmpRES_ID;
                _tmpRES_ID = _cursor.getString(_cursorIndexOfRESID);
                _item.setRES_ID(_tmpRES_ID);
                final String _tmpSITE_ADDRESS;
                _tmpSITE_ADDRESS = _cursor.getString(_cursorIndexOfSITEADDRESS);
                _item.setSITE_ADDRESS(_tmpSITE_ADDRESS);
                final String _tmpSITE_GUID;
                _tmpSITE_GUID = _cursor.getString(_cursorIndexOfSITEGUID);
                _item.setSITE_GUID(_tmpSITE_GUID);
                final String _tmpSTATUS;
                _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
                _item.setSTATUS(_tmpSTATUS);
                final String _tmpCLIENT_EQUINOX_WORK_END_DATE;
                _tmpCLIENT_EQUINOX_WORK_END_DATE = _cursor.getString(_cursorIndexOfCLIENTEQUINOXWORKENDDATE);
                _item.setCLIENT_EQUINOX_WORK_END_DATE(_tmpCLIENT_EQUINOX_WORK_END_DATE);
                final String _tmpCLIENT_EQUINOX_WORK_START_DATE;
                _tmpCLIENT_EQUINOX_WORK_START_DATE = _cursor.getString(_cursorIndexOfCLIENTEQUINOXWORKSTARTDATE);
                _item.setCLIENT_EQUINOX_WORK_START_DATE(_tmpCLIENT_EQUINOX_WORK_START_DATE);
                final String _tmpEQ_POINT_OF_CONTACT_NOTES;
                _tmpEQ_POINT_OF_CONTACT_NOTES = _cursor.getString(_cursorIndexOfEQPOINTOFCONTACTNOTES);
                _item.setEQ_POINT_OF_CONTACT_NOTES(_tmpEQ_POINT_OF_CONTACT_NOTES);
                final int _tmpCheckListSubmissionStatus;
                _tmpCheckListSubmissionStatus = _cursor.getInt(_cursorIndexOfCheckListSubmissionStatus);
                _item.setCheckListSubmissionStatus(_tmpCheckListSubmissionStatus);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rows with the given PROMISEDATE, ignoring case, whose STATUS is one of the given
    // values. The IN list is built at call time with one placeholder per array element, because
    // the number of statuses varies between calls.
    @Override
    public ScheduleAudit[] getScheduleAuditByPromiseDateAndStatus(final String PROMISEDATE,
            final String[] STATUS) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The fixed part of the SQL is assembled piece by piece and ends with the opening
        // parenthesis that the placeholders follow.
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM ScheduleAudit WHERE PROMISEDATE=");
        _stringBuilder.append("?");
        _stringBuilder.append(" COLLATE NOCASE AND STATUS IN (");
        // Reading STATUS.length means a null array throws NullPointerException here, before any
        // query is built.
        final int _inputSize = STATUS.length;
        // appendPlaceholders writes _inputSize question marks separated by commas. With an empty
        // array nothing is written, the SQL ends in IN () and only the date is bound.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // One slot for the date plus one per status. For the array STARTED, QC REJECT the SQL ends
        // in STATUS IN (?,?) and three arguments are bound: the date at 1 and the statuses at 2
        // and 3.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (PROMISEDATE == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, PROMISEDATE);
        }
        // Statuses start at index 2 because index 1 holds the date. _argIndex advances once per
        // element, so the array order is the placeholder order.
        _argIndex = 2;
        for (String _item : STATUS) {
            // A null element binds NULL. IN never matches NULL, so that element adds no rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Only the PROMISEDATE test carries COLLATE NOCASE in this SQL; the STATUS test has no
        // collation clause of its own.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAUDITATTEMPTID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIT_ATTEMPT_ID");
            final int _cursorIndexOfCHECKLISTID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECK_LIST_ID");
            final int _cursorIndexOfALTMOBILENO = CursorUtil.getColumnIndexOrThrow(_cursor, "ALT_MOBILE_NO");
            final int _cursorIndexOfAUDITID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIT_ID");
            final int _cursorIndexOfCHECKLISTAMOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECK_LIST_AMOUNT");
            final int _cursorIndexOfCLOSINGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "CLOSING_TIME");
            final int _cursorIndexOfCONTACTPERSON = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTACT_PERSON");
            final int _cursorIndexOfCURRENTADDRESSLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "CURRENT_ADDRESS_LAT");
            final int _cursorIndexOfCURRENTADDRESSLONG = CursorUtil.getColumnIndexOrThrow(_cursor, "CURRENT_ADDRESS_LONG");
            final int _cursorIndexOfEPOCNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOC_NAME");
            final int _cursorIndexOfMASTERCLIENT = CursorUtil.getColumnIndexOrThrow(_cursor, "MASTER_CLIENT");
            final int _cursorIndexOfMOBILENO = CursorUtil.getColumnIndexOrThrow(_cursor, "MOBILE_NO");
            final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            final int _cursorIndexOfOPENINGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "OPENING_TIME");
            final int _cursorIndexOfPROMISEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "PROMISEDATE");
            final int _cursorIndexOfRESID = CursorUtil.getColumnIndexOrThrow(_cursor, "RES_ID");
            final int _cursorIndexOfSITEADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_ADDRESS");
            final int _cursorIndexOfSITEGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_GUID");
            final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
            final int _cursorIndexOfCLIENTEQUINOXWORKENDDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_EQUINOX_WORK_END_DATE");
            final int _cursorIndexOfCLIENTEQUINOXWORKSTARTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_EQUINOX_WORK_START_DATE");
            final int _cursorIndexOfEQPOINTOFCONTACTNOTES = CursorUtil.getColumnIndexOrThrow(_cursor, "EQ_POINT_OF_CONTACT_NOTES");
            final int _cursorIndexOfCheckListSubmissionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListSubmissionStatus");
            final ScheduleAudit[] _result = new ScheduleAudit[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final ScheduleAudit _item_1;
                _item_1 = new ScheduleAudit();
                final String _tmpAUDIT_ATTEMPT_ID;
                _tmpAUDIT_ATTEMPT_ID = _cursor.getString(_cursorIndexOfAUDITATTEMPTID);
                _item_1.setAUDIT_ATTEMPT_ID(_tmpAUDIT_ATTEMPT_ID);
                final String _tmpCHECK_LIST_ID;
                _tmpCHECK_LIST_ID = _cursor.getString(_cursorIndexOfCHECKLISTID);
                _item_1.setCHECK_LIST_ID(_tmpCHECK_LIST_ID);
                final String _tmpALT_MOBILE_NO;
                _tmpALT_MOBILE_NO = _cursor.getString(_cursorIndexOfALTMOBILENO);
                _item_1.setALT_MOBILE_NO(_tmpALT_MOBILE_NO);
                final String _tmpAUDIT_ID;
                _tmpAUDIT_ID = _cursor.getString(_cursorIndexOfAUDITID);
                _item_1.setAUDIT_ID(_tmpAUDIT_ID);
                final String _tmpCHECK_LIST_AMOUNT;
                _tmpCHECK_LIST_AMOUNT = _cursor.getString(_cursorIndexOfCHECKLISTAMOUNT);
                _item_1.setCHECK_LIST_AMOUNT(_tmpCHECK_LIST_AMOUNT);
                final String _tmpCLOSING_TIME;
                _tmpCLOSING_TIME = _cursor.getString(_cursorIndexOfCLOSINGTIME);
                _item_1.setCLOSING_TIME(_tmpCLOSING_TIME);
                final String _tmpCONTACT_PERSON;
                _tmpCONTACT_PERSON = _cursor.getString(_cursorIndexOfCONTACTPERSON);
                _item_1.setCONTACT_PERSON(_tmpCONTACT_PERSON);
                final String _tmpCURRENT_ADDRESS_LAT;
                _tmpCURRENT_ADDRESS_LAT = _cursor.getString(_cursorIndexOfCURRENTADDRESSLAT);
                _item_1.setCURRENT_ADDRESS_LAT(_tmpCURRENT_ADDRESS_LAT);
                final String _tmpCURRENT_ADDRESS_LONG;
                _tmpCURRENT_ADDRESS_LONG = _cursor.getString(_cursorIndexOfCURRENTADDRESSLONG);
                _item_1.setCURRENT_ADDRESS_LONG(_tmpCURRENT_ADDRESS_LONG);
                final String _tmpEPOC_NAME;
                _tmpEPOC_NAME = _cursor.getString(_cursorIndexOfEPOCNAME);
                _item_1.setEPOC_NAME(_tmpEPOC_NAME);
                final String _tmpMASTER_CLIENT;
                _tmpMASTER_CLIENT = _cursor.getString(_cursorIndexOfMASTERCLIENT);
                _item_1.setMASTER_CLIENT(_tmpMASTER_CLIENT);
                final String _tmpMOBILE_NO;
                _tmpMOBILE_NO = _cursor.getString(_cursorIndexOfMOBILENO);
                _item_1.setMOBILE_NO(_tmpMOBILE_NO);
                final String _tmpNAME;
                _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
                _item_1.setNAME(_tmpNAME);
                final String _tmpOPENING_TIME;
                _tmpOPENING_TIME = _cursor.getString(_cursorIndexOfOPENINGTIME);
                _item_1.setOPENING_TIME(_tmpOPENING_TIME);
                final String _tmpPROMISEDATE;
                _tmpPROMISEDATE = _cursor.getString(_cursorIndexOfPROMISEDATE);
                _item_1.setPROMISEDATE(_tmpPROMISEDATE);
                final String _tmpRES_ID;
                _tmpRES_ID = _cursor.getString(_cursorIndexOfRESID);
                _item_1.setRES_ID(_tmpRES_ID);
                final String _tmpSITE_ADDRESS;
                _tmpSITE_ADDRESS = _cursor.getString(_cursorIndexOfSITEADDRESS);
                _item_1.setSITE_ADDRESS(_tmpSITE_ADDRESS);
                final String _tmpSITE_GUID;
                _tmpSITE_GUID = _cursor.getString(_cursorIndexOfSITEGUID);
                _item_1.setSITE_GUID(_tmpSITE_GUID);
                final String _tmpSTATUS;
                _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
                _item_1.setSTATUS(_tmpSTATUS);
                final String _tmpCLIENT_EQUINOX_WORK_END_DATE;
                _tmpCLIENT_EQUINOX_WORK_END_DATE = _cursor.getString(_cursorIndexOfCLIENTEQUINOXWORKENDDATE);
                _item_1.setCLIENT_EQUINOX_WORK_END_DATE(_tmpCLIENT_EQUINOX_WORK_END_DATE);
                final String _tmpCLIENT_EQUINOX_WORK_START_DATE;
                _tmpCLIENT_EQUINOX_WORK_START_DATE = _cursor.getString(_cursorIndexOfCLIENTEQUINOXWORKSTARTDATE);
                _item_1.setCLIENT_EQUINOX_WORK_START_DATE(_tmpCLIENT_EQUINOX_WORK_START_DATE);
                final String _tmpEQ_POINT_OF_CONTACT_NOTES;
                _tmpEQ_POINT_OF_CONTACT_NOTES = _cursor.getString(_cursorIndexOfEQPOINTOFCONTACTNOTES);
                _item_1.setEQ_POINT_OF_CONTACT_NOTES(_tmpEQ_POINT_OF_CONTACT_NOTES);
                final int _tmpCheckListSubmissionStatus;
                _tmpCheckListSubmissionStatus = _cursor.getInt(_cursorIndexOfCheckListSubmissionStatus);
                _item_1.setCheckListSubmissionStatus(_tmpCheckListSubmissionStatus);
                _result[_index] = _item_1;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts the rows with the given PROMISEDATE, ignoring case, whose STATUS is STARTED or QC
    // REJECT, and returns that count rather than a boolean. For example, two rows for the date,
    // one STARTED and one with another status, give 1.
    @Override
    public int isAuditAlreadyStartedOrRejectedForPromiseDate(final String PROMISEDATE) {
        // The two statuses are literals in the SQL, so only the date is bound, unlike
        // getScheduleAuditByPromiseDateAndStatus.
        final String _sql = "SELECT count(*) FROM ScheduleAudit WHERE PROMISEDATE=? COLLATE NOCASE AND STATUS IN ('STARTED','QC REJECT') COLLATE NOCASE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (PROMISEDATE == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, PROMISEDATE);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) returns exactly one row even when nothing matches, so the first row holds
            // the count. The 0 branch only covers a cursor with no rows at all.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Runs the same SQL with the same binding as isAuditAlreadyStartedOrRejectedForPromiseDate, so
    // both return the same count for the same date.
    @Override
    public int isAuditAlreadyStartedOrRejected(final String PROMISEDATE) {
        final String _sql = "SELECT count(*) FROM ScheduleAudit WHERE PROMISEDATE=? COLLATE NOCASE AND STATUS IN ('STARTED','QC REJECT') COLLATE NOCASE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (PROMISEDATE == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, PROMISEDATE);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns how many rows carry the given PROMISEDATE, ignoring case, whatever their status. A
    // result of 0 means none, which includes a null date.
    @Override
    public int isAuditAvailableForPromiseDate(final String promiseDate) {
        final String _sql = "SELECT count(*) FROM ScheduleAudit WHERE PROMISEDATE=? COLLATE NOCASE ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (promiseDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, promiseDate);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a row by AUDIT_ATTEMPT_ID, ignoring case, and returns it, or null when nothing
    // matches. If more than one row matches, only the row the cursor yields first is mapped and
    // the rest are ignored.
    @Override
    public ScheduleAudit getScheduleAuditById(final String auditId) {
        final String _sql = "SELECT * FROM ScheduleAudit WHERE AUDIT_ATTEMPT_ID=? COLLATE NOCASE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (auditId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, auditId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved even when no row comes back, so a mismatched schema
            // throws rather than quietly returning null.
            final int _cursorIndexOfAUDITATTEMPTID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIT_ATTEMPT_ID");
            final int _cursorIndexOfCHECKLISTID = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECK_LIST_ID");
            final int _cursorIndexOfALTMOBILENO = CursorUtil.getColumnIndexOrThrow(_cursor, "ALT_MOBILE_NO");
            final int _cursorIndexOfAUDITID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUDIT_ID");
            final int _cursorIndexOfCHECKLISTAMOUNT = CursorUtil.getColumnIndexOrThrow(_cursor, "CHECK_LIST_AMOUNT");
            final int _cursorIndexOfCLOSINGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "CLOSING_TIME");
            final int _cursorIndexOfCONTACTPERSON = CursorUtil.getColumnIndexOrThrow(_cursor, "CONTACT_PERSON");
            final int _cursorIndexOfCURRENTADDRESSLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "CURRENT_ADDRESS_LAT");
            final int _cursorIndexOfCURRENTADDRESSLONG = CursorUtil.getColumnIndexOrThrow(_cursor, "CURRENT_ADDRESS_LONG");
            final int _cursorIndexOfEPOCNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOC_NAME");
            final int _cursorIndexOfMASTERCLIENT = CursorUtil.getColumnIndexOrThrow(_cursor, "MASTER_CLIENT");
            final int _cursorIndexOfMOBILENO = CursorUtil.getColumnIndexOrThrow(_cursor, "MOBILE_NO");
            final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            final int _cursorIndexOfOPENINGTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "OPENING_TIME");
            final int _cursorIndexOfPROMISEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "PROMISEDATE");
            final int _cursorIndexOfRESID = CursorUtil.getColumnIndexOrThrow(_cursor, "RES_ID");
            final int _cursorIndexOfSITEADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_ADDRESS");
            final int _cursorIndexOfSITEGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "SITE_GUID");
            final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
            final int _cursorIndexOfCLIENTEQUINOXWORKENDDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_EQUINOX_WORK_END_DATE");
            final int _cursorIndexOfCLIENTEQUINOXWORKSTARTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_EQUINOX_WORK_START_DATE");
            final int _cursorIndexOfEQPOINTOFCONTACTNOTES = CursorUtil.getColumnIndexOrThrow(_cursor, "EQ_POINT_OF_CONTACT_NOTES");
            final int _cursorIndexOfCheckListSubmissionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkListSubmissionStatus");
            final ScheduleAudit _result;
            // moveToFirst is false for an empty result, which sends control to the null branch.
            if(_cursor.moveToFirst()) {
                _result = new ScheduleAudit();
                final String _tmpAUDIT_ATTEMPT_ID;
                _tmpAUDIT_ATTEMPT_ID = _cursor.getString(_cursorIndexOfAUDITATTEMPTID);
                _result.setAUDIT_ATTEMPT_ID(_tmpAUDIT_ATTEMPT_ID);
                final String _tmpCHECK_LIST_ID;
                _tmpCHECK_LIST_ID = _cursor.getString(_cursorIndexOfCHECKLISTID);
                _result.setCHECK_LIST_ID(_tmpCHECK_LIST_ID);
                final String _tmpALT_MOBILE_NO;
                _tmpALT_MOBILE_NO = _cursor.getString(_cursorIndexOfALTMOBILENO);
                _result.setALT_MOBILE_NO(_tmpALT_MOBILE_NO);
                final String _tmpAUDIT_ID;
                _tmpAUDIT_ID = _cursor.getString(_cursorIndexOfAUDITID);
                _result.setAUDIT_ID(_tmpAUDIT_ID);
                final String _tmpCHECK_LIST_AMOUNT;
                _tmpCHECK_LIST_AMOUNT = _cursor.getString(_cursorIndexOfCHECKLISTAMOUNT);
                _result.setCHECK_LIST_AMOUNT(_tmpCHECK_LIST_AMOUNT);
                final String _tmpCLOSING_TIME;
                _tmpCLOSING_TIME = _cursor.getString(_cursorIndexOfCLOSINGTIME);
                _result.setCLOSING_TIME(_tmpCLOSING_TIME);
                final String _tmpCONTACT_PERSON;
                _tmpCONTACT_PERSON = _cursor.getString(_cursorIndexOfCONTACTPERSON);
                _result.setCONTACT_PERSON(_tmpCONTACT_PERSON);
                final String _tmpCURRENT_ADDRESS_LAT;
                _tmpCURRENT_ADDRESS_LAT = _cursor.getString(_cursorIndexOfCURRENTADDRESSLAT);
                _result.setCURRENT_ADDRESS_LAT(_tmpCURRENT_ADDRESS_LAT);
                final String _tmpCURRENT_ADDRESS_LONG;
                _tmpCURRENT_ADDRESS_LONG = _cursor.getString(_cursorIndexOfCURRENTADDRESSLONG);
                _result.setCURRENT_ADDRESS_LONG(_tmpCURRENT_ADDRESS_LONG);
                final String _tmpEPOC_NAME;
                _tmpEPOC_NAME = _cursor.getString(_cursorIndexOfEPOCNAME);
                _result.setEPOC_NAME(_tmpEPOC_NAME);
                final String _tmpMASTER_CLIENT;
                _tmpMASTER_CLIENT = _cursor.getString(_cursorIndexOfMASTERCLIENT);
                _result.setMASTER_CLIENT(_tmpMASTER_CLIENT);
                final String _tmpMOBILE_NO;
                _tmpMOBILE_NO = _cursor.getString(_cursorIndexOfMOBILENO);
                _result.setMOBILE_NO(_tmpMOBILE_NO);
                final String _tmpNAME;
                _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
                _result.setNAME(_tmpNAME);
                final String _tmpOPENING_TIME;
                _tmpOPENING_TIME = _cursor.getString(_cursorIndexOfOPENINGTIME);
                _result.setOPENING_TIME(_tmpOPENING_TIME);
                final String _tmpPROMISEDATE;
                _tmpPROMISEDATE = _cursor.getString(_cursorIndexOfPROMISEDATE);
                _result.setPROMISEDATE(_tmpPROMISEDATE);
                final String _tmpRES_ID;
                _tmpRES_ID = _cursor.getString(_cursorIndexOfRESID);
                _result.setRES_ID(_tmpRES_ID);
                final String _tmpSITE_ADDRESS;
                _tmpSITE_ADDRESS = _cursor.getString(_cursorIndexOfSITEADDRESS);
                _result.setSITE_ADDRESS(_tmpSITE_ADDRESS);
                final String _tmpSITE_GUID;
                _tmpSITE_GUID = _cursor.getString(_cursorIndexOfSITEGUID);
                _result.setSITE_GUID(_tmpSITE_GUID);
                final String _tmpSTATUS;
                _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
                _result.setSTATUS(_tmpSTATUS);
                final String _tmpCLIENT_EQUINOX_WORK_END_DATE;
                _tmpCLIENT_EQUINOX_WORK_END_DATE = _cursor.getString(_cursorIndexOfCLIENTEQUINOXWORKENDDATE);
                _result.setCLIENT_EQUINOX_WORK_END_DATE(_tmpCLIENT_EQUINOX_WORK_END_DATE);
                final String _tmpCLIENT_EQUINOX_WORK_START_DATE;
                _tmpCLIENT_EQUINOX_WORK_START_DATE = _cursor.getString(_cursorIndexOfCLIENTEQUINOXWORKSTARTDATE);
                _result.setCLIENT_EQUINOX_WORK_START_DATE(_tmpCLIENT_EQUINOX_WORK_START_DATE);
                final String _tmpEQ_POINT_OF_CONTACT_NOTES;
                _tmpEQ_POINT_OF_CONTACT_NOTES = _cursor.getString(_cursorIndexOfEQPOINTOFCONTACTNOTES);
                _result.setEQ_POINT_OF_CONTACT_NOTES(_tmpEQ_POINT_OF_CONTACT_NOTES);
                final int _tmpCheckListSubmissionStatus;
                _tmpCheckListSubmissionStatus = _cursor.getInt(_cursorIndexOfCheckListSubmissionStatus);
                _result.setCheckListSubmissionStatus(_tmpCheckListSubmissionStatus);
            } else {
                // Null is the normal not-found answer here, so callers of getScheduleAuditById
                // must check for it before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
