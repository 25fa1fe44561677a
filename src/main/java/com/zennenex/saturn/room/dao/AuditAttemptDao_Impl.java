/*
 * Saves and loads AuditAttempt records in a Room database table named AuditAttempt, which has 33
 * columns, each written and read back as a string. Every write goes through one insertion adapter
 * that holds an INSERT OR REPLACE statement and binds each entity property to its placeholder in
 * column order. Both insert methods wrap the whole batch in a single transaction, so the batch
 * either commits or rolls back as a unit. Each of the three readers acquires a pooled query, looks
 * up the column indexes by name, copies every column into a new AuditAttempt through its setters,
 * and then closes the cursor and releases the query in a finally block. The only state the methods
 * share is the RoomDatabase handle, and each method asserts that it is not running inside a
 * suspending transaction before it touches the database.
 */
package com.zennenex.saturn.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennenex.saturn.model.AuditAttempt;

import java.util.ArrayList;

/**
 * Implements AuditAttemptDao on top of one RoomDatabase. Apart from the database handle and the
 * insertion adapter, the class holds no state between calls, so every query method builds and
 * frees its own statement and cursor.
 */
public final class AuditAttemptDao_Impl implements AuditAttemptDao {
  /**
   * Every query and transaction below runs against this database. The constructor assigns it
   * before it builds the adapter, because the adapter is given the same database to prepare its
   * statement on.
   */
  private final RoomDatabase __db;

  /**
   * Owns the INSERT statement and the mapping from entity to placeholders. Both insert overloads
   * reuse it, so the column order lives in one place.
   */
  private final EntityInsertionAdapter<AuditAttempt> __insertionAdapterOfAuditAttempt;

  /**
   * Builds the adapter once per instance. Nothing else runs here, so no database work happens
   * until a method is called.
   */
  public AuditAttemptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room's EntityInsertionAdapter prepares the SQL from createQuery and calls bind once for each
    // entity before it executes the statement. Adding a column therefore needs matching changes in
    // both the SQL text and bind.
    this.__insertionAdapterOfAuditAttempt = new EntityInsertionAdapter<AuditAttempt>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that clashes with the new one on a
        // uniqueness constraint and then insert the new row, rather than failing. Inserting the
        // same attempt again therefore overwrites the stored copy. The 33 question marks line up
        // one to one with the 33 column names, and bind must fill positions 1 through 33 in this
        // same order.
        return "INSERT OR REPLACE INTO `AuditAttempt` (`id`,`audit_id`,`auditor_id`,`promise_date`,`audit_address`,`lat`,`lng`,`status`,`image_allow`,`site_img`,`selfie_with_site`,`audit_start_on`,`audit_end_on`,`auditee_name`,`auditee_sign`,`created_on`,`created_by`,`last_updated_by`,`last_updated_on`,`deleted`,`deleted_on`,`deleted_by`,`site_owner`,`helper_persion_mobile`,`restaurant_id`,`site_address`,`site_guid`,`site_name`,`audit_amount`,`opening_time`,`closing_time`,`helper_person_name`,`master_client`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuditAttempt value) {
        // The id goes into position 1, which matches the first column named in the INSERT.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAudit_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudit_id());
        }
        if (value.getAuditor_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuditor_id());
        }
        if (value.getPromise_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPromise_date());
        }
        if (value.getAudit_address() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAudit_address());
        }
        // Latitude and longitude are bound as strings rather than numbers, so whatever text the
        // entity holds is stored unchanged and nothing is parsed or validated here.
        if (value.getLat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLng());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getImage_allow() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage_allow());
        }
        if (value.getSite_img() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSite_img());
        }
        if (value.getSelfie_with_site() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSelfie_with_site());
        }
        // Start and end times are stored as plain text, so SQLite does no date handling on them.
        // Any ordering or comparison depends on the string format the caller supplies.
        if (value.getAudit_start_on() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAudit_start_on());
        }
        if (value.getAudit_end_on() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAudit_end_on());
        }
        if (value.getAuditee_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuditee_name());
        }
        if (value.getAuditee_sign() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuditee_sign());
        }
        if (value.getCreated_on() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreated_on());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreated_by());
        }
        if (value.getLast_updated_by() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLast_updated_by());
        }
        if (value.getLast_updated_on() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLast_updated_on());
        }
        // The deleted flag and its timestamp and actor are written like any other column. This
        // insert does not filter out or skip rows that are marked deleted.
        if (value.getDeleted() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDeleted());
        }
        if (value.getDeleted_on() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDeleted_on());
        }
        if (value.getDeleted_by() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDeleted_by());
        }
        if (value.getSite_owner() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSite_owner());
        }
        if (value.getHelper_persion_mobile() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHelper_persion_mobile());
        }
        if (value.getRestaurant_id() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRestaurant_id());
        }
        if (value.getSite_address() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSite_address());
        }
        if (value.getSite_guid() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSite_guid());
        }
        if (value.getSite_name() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSite_name());
        }
        // The amount is bound as text, so a value such as "150.00" is stored exactly as given,
        // with no numeric conversion or rounding.
        if (value.getAudit_amount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAudit_amount());
        }
        if (value.getOpening_time() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getOpening_time());
        }
        if (value.getClosing_time() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getClosing_time());
        }
        if (value.getHelper_person_name() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getHelper_person_name());
        }
        // Position 33 is the last placeholder. If the number of bound positions does not match the
        // number of question marks in createQuery, the insert breaks.
        if (value.getMaster_client() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMaster_client());
        }
      }
    };
  }

  /**
   * Inserts every element of the list inside one transaction. The assertion throws if the caller
   * is already inside a suspending transaction, because a blocking call there could deadlock. If
   * the list is empty, the transaction begins and ends without writing any rows.
   */
  @Override
  public void insertAuditAttempts(ArrayList<AuditAttempt> audit_attempts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs the prepared statement once for each element, in list order. When two
      // elements clash on a uniqueness constraint, the later one replaces the earlier one because
      // of OR REPLACE.
      __insertionAdapterOfAuditAttempt.insert(audit_attempts);
      // This is reached only if every row was inserted. If an exception is thrown earlier, this
      // line is skipped, so endTransaction rolls back every row inserted so far in this call.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction always ends. It commits if setTransactionSuccessful
      // was called and rolls back otherwise, and the exception still reaches the caller.
      __db.endTransaction();
    }
  }

  /**
   * Array version of the batch insert, with the same single-transaction, all-or-nothing behaviour
   * as the list version. An empty array commits without writing anything.
   */
  @Override
  public void insertAuditAttempts(AuditAttempt[] audit_attempts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each array element is bound and executed in index order within the transaction started
      // above.
      __insertionAdapterOfAuditAttempt.insert(audit_attempts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in the table as a new array. Because the query has no ORDER BY, the row
   * order is whatever SQLite returns. An empty table gives an empty array, not null, because the
   * array is sized from the cursor's row count.
   */
  @Override
  public AuditAttempt[] getAuditAttempts() {
    final String _sql = "SELECT * FROM AuditAttempt";
    // The query has no placeholders, so it is acquired with an argument count of 0. The pooled
    // query must be released afterwards, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false asks Room not to copy the cursor into memory first, and null means the query
    // has no cancellation signal. The cursor is opened before the try block, so if opening it
    // throws, neither close nor release runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are looked up by name once, before the loop, so each row uses fixed
      // integers. If any column is missing from the result, the lookup throws and no rows are
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_id");
      final int _cursorIndexOfAuditorId = CursorUtil.getColumnIndexOrThrow(_cursor, "auditor_id");
      final int _cursorIndexOfPromiseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "promise_date");
      final int _cursorIndexOfAuditAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_address");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImageAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "image_allow");
      final int _cursorIndexOfSiteImg = CursorUtil.getColumnIndexOrThrow(_cursor, "site_img");
      final int _cursorIndexOfSelfieWithSite = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_with_site");
      final int _cursorIndexOfAuditStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_start_on");
      final int _cursorIndexOfAuditEndOn = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_end_on");
      final int _cursorIndexOfAuditeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "auditee_name");
      final int _cursorIndexOfAuditeeSign = CursorUtil.getColumnIndexOrThrow(_cursor, "auditee_sign");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfLastUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_by");
      final int _cursorIndexOfLastUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_on");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_on");
      final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by");
      final int _cursorIndexOfSiteOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "site_owner");
      final int _cursorIndexOfHelperPersionMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "helper_persion_mobile");
      final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_id");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "site_address");
      final int _cursorIndexOfSiteGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "site_guid");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "site_name");
      final int _cursorIndexOfAuditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_amount");
      final int _cursorIndexOfOpeningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_time");
      final int _cursorIndexOfClosingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closing_time");
      final int _cursorIndexOfHelperPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "helper_person_name");
      final int _cursorIndexOfMasterClient = CursorUtil.getColumnIndexOrThrow(_cursor, "master_client");
      // The array length equals the number of rows in the result. For example, 3 rows give an
      // array of length 3, which _index fills at positions 0, 1 and 2.
      final AuditAttempt[] _result = new AuditAttempt[_cursor.getCount()];
      int _index = 0;
      // A fresh cursor starts before the first row, so the first moveToNext moves onto row one,
      // and the loop ends when there are no rows left.
      while(_cursor.moveToNext()) {
        final AuditAttempt _item;
        // Each row gets its own new object, so the returned elements never share state with one
        // another or with the database.
        _item = new AuditAttempt();
        final String _tmpId;
        // For a SQL NULL column, Cursor.getString returns null, so null properties survive a round
        // trip through insert and read.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAudit_id;
        _tmpAudit_id = _cursor.getString(_cursorIndexOfAuditId);
        _item.setAudit_id(_tmpAudit_id);
        final String _tmpAuditor_id;
        _tmpAuditor_id = _cursor.getString(_cursorIndexOfAuditorId);
        _item.setAuditor_id(_tmpAuditor_id);
        final String _tmpPromise_date;
        _tmpPromise_date = _cursor.getString(_cursorIndexOfPromiseDate);
        _item.setPromise_date(_tmpPromise_date);
        final String _tmpAudit_address;
        _tmpAudit_address = _cursor.getString(_cursorIndexOfAuditAddress);
        _item.setAudit_address(_tmpAudit_address);
        final String _tmpLat;
        // Coordinates come back as the same strings that were stored, and no numeric conversion
        // happens on the way out.
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpImage_allow;
        _tmpImage_allow = _cursor.getString(_cursorIndexOfImageAllow);
        _item.setImage_allow(_tmpImage_allow);
        final String _tmpSite_img;
        _tmpSite_img = _cursor.getString(_cursorIndexOfSiteImg);
        _item.setSite_img(_tmpSite_img);
        final String _tmpSelfie_with_site;
        _tmpSelfie_with_site = _cursor.getString(_cursorIndexOfSelfieWithSite);
        _item.setSelfie_with_site(_tmpSelfie_with_site);
        final String _tmpAudit_start_on;
        _tmpAudit_start_on = _cursor.getString(_cursorIndexOfAuditStartOn);
        _item.setAudit_start_on(_tmpAudit_start_on);
        final String _tmpAudit_end_on;
        _tmpAudit_end_on = _cursor.getString(_cursorIndexOfAuditEndOn);
        _item.setAudit_end_on(_tmpAudit_end_on);
        final String _tmpAuditee_name;
        _tmpAuditee_name = _cursor.getString(_cursorIndexOfAuditeeName);
        _item.setAuditee_name(_tmpAuditee_name);
        final String _tmpAuditee_sign;
        _tmpAuditee_sign = _cursor.getString(_cursorIndexOfAuditeeSign);
        _item.setAuditee_sign(_tmpAuditee_sign);
        final String _tmpCreated_on;
        _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreated_on(_tmpCreated_on);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreated_by(_tmpCreated_by);
        final String _tmpLast_updated_by;
        _tmpLast_updated_by = _cursor.getString(_cursorIndexOfLastUpdatedBy);
        _item.setLast_updated_by(_tmpLast_updated_by);
        final String _tmpLast_updated_on;
        _tmpLast_updated_on = _cursor.getString(_cursorIndexOfLastUpdatedOn);
        _item.setLast_updated_on(_tmpLast_updated_on);
        final String _tmpDeleted;
        _tmpDeleted = _cursor.getString(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        final String _tmpDeleted_on;
        _tmpDeleted_on = _cursor.getString(_cursorIndexOfDeletedOn);
        _item.setDeleted_on(_tmpDeleted_on);
        final String _tmpDeleted_by;
        _tmpDeleted_by = _cursor.getString(_cursorIndexOfDeletedBy);
        _item.setDeleted_by(_tmpDeleted_by);
        final String _tmpSite_owner;
        _tmpSite_owner = _cursor.getString(_cursorIndexOfSiteOwner);
        _item.setSite_owner(_tmpSite_owner);
        final String _tmpHelper_persion_mobile;
        _tmpHelper_persion_mobile = _cursor.getString(_cursorIndexOfHelperPersionMobile);
        _item.setHelper_persion_mobile(_tmpHelper_persion_mobile);
        final String _tmpRestaurant_id;
        _tmpRestaurant_id = _cursor.getString(_cursorIndexOfRestaurantId);
        _item.setRestaurant_id(_tmpRestaurant_id);
        final String _tmpSite_address;
        _tmpSite_address = _cursor.getString(_cursorIndexOfSiteAddress);
        _item.setSite_address(_tmpSite_address);
        final String _tmpSite_guid;
        _tmpSite_guid = _cursor.getString(_cursorIndexOfSiteGuid);
        _item.setSite_guid(_tmpSite_guid);
        final String _tmpSite_name;
        _tmpSite_name = _cursor.getString(_cursorIndexOfSiteName);
        _item.setSite_name(_tmpSite_name);
        final String _tmpAudit_amount;
        // The amount is read back as text, so a stored "150.00" returns as "150.00".
        _tmpAudit_amount = _cursor.getString(_cursorIndexOfAuditAmount);
        _item.setAudit_amount(_tmpAudit_amount);
        final String _tmpOpening_time;
        _tmpOpening_time = _cursor.getString(_cursorIndexOfOpeningTime);
        _item.setOpening_time(_tmpOpening_time);
        final String _tmpClosing_time;
        _tmpClosing_time = _cursor.getString(_cursorIndexOfClosingTime);
        _item.setClosing_time(_tmpClosing_time);
        final String _tmpHelper_person_name;
        _tmpHelper_person_name = _cursor.getString(_cursorIndexOfHelperPersonName);
        _item.setHelper_person_name(_tmpHelper_person_name);
        final String _tmpMaster_client;
        _tmpMaster_client = _cursor.getString(_cursorIndexOfMasterClient);
        _item.setMaster_client(_tmpMaster_client);
        // Stores the finished object in the next slot and advances the slot index. The index
        // cannot pass the array length because there is one loop pass per row counted.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query runs whether mapping succeeded or threw.
      // This frees the cursor's resources and returns the query to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose promise_date equals the argument, compared with NOCASE, which ignores
   * case only for ASCII letters. With a null argument, the comparison promise_date = NULL is never
   * true in SQL, so the result is an empty array. An empty array is also returned when nothing
   * matches.
   */
  @Override
  public AuditAttempt[] getAuditAttemptByPromiseDate(String promise_date) {
    final String _sql = "SELECT * FROM AuditAttempt WHERE promise_date=? COLLATE NOCASE";
    // One placeholder means the query is acquired with an argument count of 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Index 1 is the only placeholder, which is the value compared with promise_date.
    int _argIndex = 1;
    // A null argument is bound as SQL NULL instead of being passed to bindString, but as noted
    // above it matches no rows.
    if (promise_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, promise_date);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any explicit transaction, and the cursor is read directly rather than
    // copied into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup by name, done once before the row loop, exactly as in getAuditAttempts.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_id");
      final int _cursorIndexOfAuditorId = CursorUtil.getColumnIndexOrThrow(_cursor, "auditor_id");
      final int _cursorIndexOfPromiseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "promise_date");
      final int _cursorIndexOfAuditAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_address");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImageAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "image_allow");
      final int _cursorIndexOfSiteImg = CursorUtil.getColumnIndexOrThrow(_cursor, "site_img");
      final int _cursorIndexOfSelfieWithSite = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_with_site");
      final int _cursorIndexOfAuditStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_start_on");
      final int _cursorIndexOfAuditEndOn = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_end_on");
      final int _cursorIndexOfAuditeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "auditee_name");
      final int _cursorIndexOfAuditeeSign = CursorUtil.getColumnIndexOrThrow(_cursor, "auditee_sign");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfLastUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_by");
      final int _cursorIndexOfLastUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_on");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_on");
      final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by");
      final int _cursorIndexOfSiteOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "site_owner");
      final int _cursorIndexOfHelperPersionMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "helper_persion_mobile");
      final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_id");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "site_address");
      final int _cursorIndexOfSiteGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "site_guid");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "site_name");
      final int _cursorIndexOfAuditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_amount");
      final int _cursorIndexOfOpeningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_time");
      final int _cursorIndexOfClosingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closing_time");
      final int _cursorIndexOfHelperPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "helper_person_name");
      final int _cursorIndexOfMasterClient = CursorUtil.getColumnIndexOrThrow(_cursor, "master_client");
      // The array is sized to the number of matching rows. For example, if two rows share the
      // requested date, the array has length 2.
      final AuditAttempt[] _result = new AuditAttempt[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final AuditAttempt _item;
        // Every matching row is mapped into its own new object through the same setter sequence
        // the full-table read uses.
        _item = new AuditAttempt();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAudit_id;
        _tmpAudit_id = _cursor.getString(_cursorIndexOfAuditId);
        _item.setAudit_id(_tmpAudit_id);
        final String _tmpAuditor_id;
        _tmpAuditor_id = _cursor.getString(_cursorIndexOfAuditorId);
        _item.setAuditor_id(_tmpAuditor_id);
        final String _tmpPromise_date;
        // The stored promise_date is returned exactly as stored. Because of NOCASE it may differ
        // in letter case from the argument, for example a search for "mon" can return "MON".
        _tmpPromise_date = _cursor.getString(_cursorIndexOfPromiseDate);
        _item.setPromise_date(_tmpPromise_date);
        final String _tmpAudit_address;
        _tmpAudit_address = _cursor.getString(_cursorIndexOfAuditAddress);
        _item.setAudit_address(_tmpAudit_address);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpImage_allow;
        _tmpImage_allow = _cursor.getString(_cursorIndexOfImageAllow);
        _item.setImage_allow(_tmpImage_allow);
        final String _tmpSite_img;
        _tmpSite_img = _cursor.getString(_cursorIndexOfSiteImg);
        _item.setSite_img(_tmpSite_img);
        final String _tmpSelfie_with_site;
        _tmpSelfie_with_site = _cursor.getString(_cursorIndexOfSelfieWithSite);
        _item.setSelfie_with_site(_tmpSelfie_with_site);
        final String _tmpAudit_start_on;
        _tmpAudit_start_on = _cursor.getString(_cursorIndexOfAuditStartOn);
        _item.setAudit_start_on(_tmpAudit_start_on);
        final String _tmpAudit_end_on;
        _tmpAudit_end_on = _cursor.getString(_cursorIndexOfAuditEndOn);
        _item.setAudit_end_on(_tmpAudit_end_on);
        final String _tmpAuditee_name;
        _tmpAuditee_name = _cursor.getString(_cursorIndexOfAuditeeName);
        _item.setAuditee_name(_tmpAuditee_name);
        final String _tmpAuditee_sign;
        _tmpAuditee_sign = _cursor.getString(_cursorIndexOfAuditeeSign);
        _item.setAuditee_sign(_tmpAuditee_sign);
        final String _tmpCreated_on;
        _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreated_on(_tmpCreated_on);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreated_by(_tmpCreated_by);
        final String _tmpLast_updated_by;
        _tmpLast_updated_by = _cursor.getString(_cursorIndexOfLastUpdatedBy);
        _item.setLast_updated_by(_tmpLast_updated_by);
        final String _tmpLast_updated_on;
        _tmpLast_updated_on = _cursor.getString(_cursorIndexOfLastUpdatedOn);
        _item.setLast_updated_on(_tmpLast_updated_on);
        final String _tmpDeleted;
        _tmpDeleted = _cursor.getString(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        final String _tmpDeleted_on;
        _tmpDeleted_on = _cursor.getString(_cursorIndexOfDeletedOn);
        _item.setDeleted_on(_tmpDeleted_on);
        final String _tmpDeleted_by;
        _tmpDeleted_by = _cursor.getString(_cursorIndexOfDeletedBy);
        _item.setDeleted_by(_tmpDeleted_by);
        final String _tmpSite_owner;
        _tmpSite_owner = _cursor.getString(_cursorIndexOfSiteOwner);
        _item.setSite_owner(_tmpSite_owner);
        final String _tmpHelper_persion_mobile;
        _tmpHelper_persion_mobile = _cursor.getString(_cursorIndexOfHelperPersionMobile);
        _item.setHelper_persion_mobile(_tmpHelper_persion_mobile);
        final String _tmpRestaurant_id;
        _tmpRestaurant_id = _cursor.getString(_cursorIndexOfRestaurantId);
        _item.setRestaurant_id(_tmpRestaurant_id);
        final String _tmpSite_address;
        _tmpSite_address = _cursor.getString(_cursorIndexOfSiteAddress);
        _item.setSite_address(_tmpSite_address);
        final String _tmpSite_guid;
        _tmpSite_guid = _cursor.getString(_cursorIndexOfSiteGuid);
        _item.setSite_guid(_tmpSite_guid);
        final String _tmpSite_name;
        _tmpSite_name = _cursor.getString(_cursorIndexOfSiteName);
        _item.setSite_name(_tmpSite_name);
        final String _tmpAudit_amount;
        _tmpAudit_amount = _cursor.getString(_cursorIndexOfAuditAmount);
        _item.setAudit_amount(_tmpAudit_amount);
        final String _tmpOpening_time;
        _tmpOpening_time = _cursor.getString(_cursorIndexOfOpeningTime);
        _item.setOpening_time(_tmpOpening_time);
        final String _tmpClosing_time;
        _tmpClosing_time = _cursor.getString(_cursorIndexOfClosingTime);
        _item.setClosing_time(_tmpClosing_time);
        final String _tmpHelper_person_name;
        _tmpHelper_person_name = _cursor.getString(_cursorIndexOfHelperPersonName);
        _item.setHelper_person_name(_tmpHelper_person_name);
        final String _tmpMaster_client;
        _tmpMaster_client = _cursor.getString(_cursorIndexOfMasterClient);
        _item.setMaster_client(_tmpMaster_client);
        // Stores the object and advances the slot index, one step for each matching row.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Runs even if a column read throws, so the cursor is never left open and the query always
      // goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a single attempt by id, compared case-insensitively for ASCII letters. If nothing
   * matches, or if the id is null, the method returns null. If more than one row matches, for
   * example ids that differ only in case, only the first row the cursor yields is returned.
   */
  @Override
  public AuditAttempt getAuditAttemptById(String id) {
    final String _sql = "SELECT * FROM AuditAttempt WHERE id=? COLLATE NOCASE";
    // One placeholder, which holds the id being searched for.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and id = NULL never matches, so a null id always returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly without an in-memory copy and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 33 indexes are looked up even though at most one row is read, because every column is
      // copied into the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_id");
      final int _cursorIndexOfAuditorId = CursorUtil.getColumnIndexOrThrow(_cursor, "auditor_id");
      final int _cursorIndexOfPromiseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "promise_date");
      final int _cursorIndexOfAuditAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_address");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImageAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "image_allow");
      final int _cursorIndexOfSiteImg = CursorUtil.getColumnIndexOrThrow(_cursor, "site_img");
      final int _cursorIndexOfSelfieWithSite = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_with_site");
      final int _cursorIndexOfAuditStartOn = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_start_on");
      final int _cursorIndexOfAuditEndOn = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_end_on");
      final int _cursorIndexOfAuditeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "auditee_name");
      final int _cursorIndexOfAuditeeSign = CursorUtil.getColumnIndexOrThrow(_cursor, "auditee_sign");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfLastUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_by");
      final int _cursorIndexOfLastUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_on");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_on");
      final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by");
      final int _cursorIndexOfSiteOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "site_owner");
      final int _cursorIndexOfHelperPersionMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "helper_persion_mobile");
      final int _cursorIndexOfRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_id");
      final int _cursorIndexOfSiteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "site_address");
      final int _cursorIndexOfSiteGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "site_guid");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "site_name");
      final int _cursorIndexOfAuditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_amount");
      final int _cursorIndexOfOpeningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_time");
      final int _cursorIndexOfClosingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closing_time");
      final int _cursorIndexOfHelperPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "helper_person_name");
      final int _cursorIndexOfMasterClient = CursorUtil.getColumnIndexOrThrow(_cursor, "master_client");
      final AuditAttempt _result;
      // moveToFirst returns false when there are no rows, which sends execution to the null
      // branch. Any rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        // The single result object is filled column by column through the same setters the list
        // readers use.
        _result = new AuditAttempt();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAudit_id;
        _tmpAudit_id = _cursor.getString(_cursorIndexOfAuditId);
        _result.setAudit_id(_tmpAudit_id);
        final String _tmpAuditor_id;
        _tmpAuditor_id = _cursor.getString(_cursorIndexOfAuditorId);
        _result.setAuditor_id(_tmpAuditor_id);
        final String _tmpPromise_date;
        // The stored promise date is copied as text, with no date parsing.
        _tmpPromise_date = _cursor.getString(_cursorIndexOfPromiseDate);
        _result.setPromise_date(_tmpPromise_date);
        final String _tmpAudit_address;
        _tmpAudit_address = _cursor.getString(_cursorIndexOfAuditAddress);
        _result.setAudit_address(_tmpAudit_address);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpImage_allow;
        _tmpImage_allow = _cursor.getString(_cursorIndexOfImageAllow);
        _result.setImage_allow(_tmpImage_allow);
        final String _tmpSite_img;
        _tmpSite_img = _cursor.getString(_cursorIndexOfSiteImg);
        _result.setSite_img(_tmpSite_img);
        final String _tmpSelfie_with_site;
        _tmpSelfie_with_site = _cursor.getString(_cursorIndexOfSelfieWithSite);
        _result.setSelfie_with_site(_tmpSelfie_with_site);
        final String _tmpAudit_start_on;
        _tmpAudit_start_on = _cursor.getString(_cursorIndexOfAuditStartOn);
        _result.setAudit_start_on(_tmpAudit_start_on);
        final String _tmpAudit_end_on;
        _tmpAudit_end_on = _cursor.getString(_cursorIndexOfAuditEndOn);
        _result.setAudit_end_on(_tmpAudit_end_on);
        final String _tmpAuditee_name;
        _tmpAuditee_name = _cursor.getString(_cursorIndexOfAuditeeName);
        _result.setAuditee_name(_tmpAuditee_name);
        final String _tmpAuditee_sign;
        _tmpAuditee_sign = _cursor.getString(_cursorIndexOfAuditeeSign);
        _result.setAuditee_sign(_tmpAuditee_sign);
        final String _tmpCreated_on;
        _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        _result.setCreated_on(_tmpCreated_on);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreated_by(_tmpCreated_by);
        final String _tmpLast_updated_by;
        _tmpLast_updated_by = _cursor.getString(_cursorIndexOfLastUpdatedBy);
        _result.setLast_updated_by(_tmpLast_updated_by);
        final String _tmpLast_updated_on;
        _tmpLast_updated_on = _cursor.getString(_cursorIndexOfLastUpdatedOn);
        _result.setLast_updated_on(_tmpLast_updated_on);
        final String _tmpDeleted;
        _tmpDeleted = _cursor.getString(_cursorIndexOfDeleted);
        _result.setDeleted(_tmpDeleted);
        final String _tmpDeleted_on;
        _tmpDeleted_on = _cursor.getString(_cursorIndexOfDeletedOn);
        _result.setDeleted_on(_tmpDeleted_on);
        final String _tmpDeleted_by;
        _tmpDeleted_by = _cursor.getString(_cursorIndexOfDeletedBy);
        _result.setDeleted_by(_tmpDeleted_by);
        final String _tmpSite_owner;
        _tmpSite_owner = _cursor.getString(_cursorIndexOfSiteOwner);
        _result.setSite_owner(_tmpSite_owner);
        final String _tmpHelper_persion_mobile;
        _tmpHelper_persion_mobile = _cursor.getString(_cursorIndexOfHelperPersionMobile);
        _result.setHelper_persion_mobile(_tmpHelper_persion_mobile);
        final String _tmpRestaurant_id;
        _tmpRestaurant_id = _cursor.getString(_cursorIndexOfRestaurantId);
        _result.setRestaurant_id(_tmpRestaurant_id);
        final String _tmpSite_address;
        _tmpSite_address = _cursor.getString(_cursorIndexOfSiteAddress);
        _result.setSite_address(_tmpSite_address);
        final String _tmpSite_guid;
        _tmpSite_guid = _cursor.getString(_cursorIndexOfSiteGuid);
        _result.setSite_guid(_tmpSite_guid);
        final String _tmpSite_name;
        _tmpSite_name = _cursor.getString(_cursorIndexOfSiteName);
        _result.setSite_name(_tmpSite_name);
        final String _tmpAudit_amount;
        _tmpAudit_amount = _cursor.getString(_cursorIndexOfAuditAmount);
        _result.setAudit_amount(_tmpAudit_amount);
        final String _tmpOpening_time;
        _tmpOpening_time = _cursor.getString(_cursorIndexOfOpeningTime);
        _result.setOpening_time(_tmpOpening_time);
        final String _tmpClosing_time;
        _tmpClosing_time = _cursor.getString(_cursorIndexOfClosingTime);
        _result.setClosing_time(_tmpClosing_time);
        final String _tmpHelper_person_name;
        _tmpHelper_person_name = _cursor.getString(_cursorIndexOfHelperPersonName);
        _result.setHelper_person_name(_tmpHelper_person_name);
        final String _tmpMaster_client;
        _tmpMaster_client = _cursor.getString(_cursorIndexOfMasterClient);
        _result.setMaster_client(_tmpMaster_client);
      } else {
        // With no matching row the result is null rather than an empty object, so callers must
        // check for null before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query whether the lookup found a row, found none,
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
