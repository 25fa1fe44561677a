/*
 * Implements the app's Room database over eight SQLite tables: ScheduleAudit, AuditHistory,
 * Education, CheckListQuestionAnswer, CheckListQuestion, AuditAttempt, Signature and
 * CheckListSubmissionStatus. createOpenHelper builds a RoomOpenHelper delegate that creates, drops
 * and validates these tables at schema version 1, then hands that callback to the configured
 * SQLite open helper factory. createInvalidationTracker registers the same eight names so
 * observers learn of writes, and clearAllTables empties every table in one transaction before
 * checkpointing and vacuuming. Each DAO accessor builds its implementation at most once per
 * database object and passes this database in, so all DAOs share one open helper and one tracker.
 * The table list is repeated in the create, drop, validate, tracker and clear code, and those five
 * copies must be edited together.
 */
package com.zennenex.saturn.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zennenex.saturn.room.dao.AuditAttemptDao;
import com.zennenex.saturn.room.dao.AuditAttemptDao_Impl;
import com.zennenex.saturn.room.dao.AuditHistoryDao;
import com.zennenex.saturn.room.dao.AuditHistoryDao_Impl;
import com.zennenex.saturn.room.dao.CheckListQuestionAnswerDao;
import com.zennenex.saturn.room.dao.CheckListQuestionAnswerDao_Impl;
import com.zennenex.saturn.room.dao.CheckListQuestionDao;
import com.zennenex.saturn.room.dao.CheckListQuestionDao_Impl;
import com.zennenex.saturn.room.dao.CheckListSubmissionStatusDao;
import com.zennenex.saturn.room.dao.CheckListSubmissionStatusDao_Impl;
import com.zennenex.saturn.room.dao.EducationDao;
import com.zennenex.saturn.room.dao.EducationDao_Impl;
import com.zennenex.saturn.room.dao.ScheduleAuditDao;
import com.zennenex.saturn.room.dao.ScheduleAuditDao_Impl;
import com.zennenex.saturn.room.dao.SignatureDao;
import com.zennenex.saturn.room.dao.SignatureDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind the abstract DB type; callers obtain DAOs from it, and Room drives the
 * open, create and validate callbacks defined in createOpenHelper.
 */
public final class DB_Impl extends DB {
  /**
   * Each DAO field starts null and is filled on the first call to its accessor; volatile lets the
   * unsynchronized null check in the accessor see a fully built object that another thread
   * published inside the synchronized block.
   */
  private volatile AuditAttemptDao _auditAttemptDao;

  private volatile EducationDao _educationDao;

  private volatile CheckListQuestionDao _checkListQuestionDao;

  private volatile ScheduleAuditDao _scheduleAuditDao;

  private volatile CheckListQuestionAnswerDao _checkListQuestionAnswerDao;

  private volatile AuditHistoryDao _auditHistoryDao;

  private volatile SignatureDao _signatureDao;

  /**
   * Last of the eight cached DAOs; like the others it is never reset, so one DAO object serves the
   * whole life of this database instance.
   */
  private volatile CheckListSubmissionStatusDao _checkListSubmissionStatusDao;

  /**
   * Called by Room while the database is being initialised; the returned helper does not open the
   * file yet, and the delegate methods below run when a connection is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1, so any stored database with another version
    // goes through Room's migration path. The two hash strings passed after the delegate are the
    // identity hashes that RoomOpenHelper checks against the row kept in room_master_table; the
    // first must equal the value inserted by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by AUDIT_ATTEMPT_ID, so a second row with the same id conflicts instead of being
        // added; checkListSubmissionStatus is the only NOT NULL integer column here, and every
        // other column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleAudit` (`AUDIT_ATTEMPT_ID` TEXT NOT NULL, `CHECK_LIST_ID` TEXT, `ALT_MOBILE_NO` TEXT, `AUDIT_ID` TEXT, `CHECK_LIST_AMOUNT` TEXT, `CLOSING_TIME` TEXT, `CONTACT_PERSON` TEXT, `CURRENT_ADDRESS_LAT` TEXT, `CURRENT_ADDRESS_LONG` TEXT, `EPOC_NAME` TEXT, `MASTER_CLIENT` TEXT, `MOBILE_NO` TEXT, `NAME` TEXT, `OPENING_TIME` TEXT, `PROMISEDATE` TEXT, `RES_ID` TEXT, `SITE_ADDRESS` TEXT, `SITE_GUID` TEXT, `STATUS` TEXT, `CLIENT_EQUINOX_WORK_END_DATE` TEXT, `CLIENT_EQUINOX_WORK_START_DATE` TEXT, `EQ_POINT_OF_CONTACT_NOTES` TEXT, `checkListSubmissionStatus` INTEGER NOT NULL, PRIMARY KEY(`AUDIT_ATTEMPT_ID`))");
        // offline_id uses AUTOINCREMENT, so SQLite assigns a new id to each inserted row and does
        // not hand out the id of a deleted row again; the other six columns may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuditHistory` (`offline_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `name` TEXT, `promisedate` TEXT, `res_id` TEXT, `status` TEXT, `lastUpdated` TEXT)");
        // Education rows are keyed by the text column id, which may not be null; the remaining
        // eight text columns are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Education` (`id` TEXT NOT NULL, `user_id` TEXT, `education_level` TEXT, `stream` TEXT, `year_of_passing` TEXT, `score` TEXT, `board` TEXT, `education_proof_name` TEXT, `REQUEST_CODE` TEXT, PRIMARY KEY(`id`))");
        // CheckListQuestionAnswer gets its own local offline_id key, so answer_id and the other
        // remote ids may repeat or be null; uploadingStatus is the one column that must always
        // hold a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckListQuestionAnswer` (`offline_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `answer_id` TEXT, `site_id` TEXT, `audit_id` TEXT, `attempt_id` TEXT, `question_id` TEXT, `ans_type` TEXT, `answer_weight` TEXT, `img1` TEXT, `img2` TEXT, `img3` TEXT, `img4` TEXT, `img5` TEXT, `img6` TEXT, `img7` TEXT, `img8` TEXT, `img9` TEXT, `img10` TEXT, `response` TEXT, `additional_response` TEXT, `verification_status` TEXT, `verification_on` TEXT, `lastupdated_on` TEXT, `lastupdated_by` TEXT, `created_on` TEXT, `created_by` TEXT, `uploadingStatus` INTEGER NOT NULL)");
        // CheckListQuestion is keyed by the text id, while sr_no is a NOT NULL integer that is not
        // part of the key, so two rows may share an sr_no but not an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckListQuestion` (`sr_no` INTEGER NOT NULL, `id` TEXT NOT NULL, `question` TEXT, `answer_type` TEXT, `check_list_id` TEXT, `compliance_auto_response_text` TEXT, `compliance_img` TEXT, `compliance_response` TEXT, `criticality` TEXT, `mandatory` TEXT, `non_compliance_auto_response_text` TEXT, `non_compliance_img` TEXT, `non_compliance_response` TEXT, `not_applicable_auto_response_text` TEXT, `not_applicable_img` TEXT, `not_applicable_response` TEXT, `no_auto_response_text` TEXT, `no_img` TEXT, `no_response` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `option5` TEXT, `option6` TEXT, `option7` TEXT, `partially_compliance_auto_response_text` TEXT, `partially_compliance_img` TEXT, `partially_compliance_response` TEXT, `position` TEXT, `question_information` TEXT, `section` TEXT, `status` TEXT, `sub_section_id` TEXT, `weightage` TEXT, `yes_autoresponsetext` TEXT, `yes_img` TEXT, `yes_response` TEXT, PRIMARY KEY(`id`))");
        // AuditAttempt has 33 columns, all text, with id as the only key and the only column that
        // cannot be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuditAttempt` (`id` TEXT NOT NULL, `audit_id` TEXT, `auditor_id` TEXT, `promise_date` TEXT, `audit_address` TEXT, `lat` TEXT, `lng` TEXT, `status` TEXT, `image_allow` TEXT, `site_img` TEXT, `selfie_with_site` TEXT, `audit_start_on` TEXT, `audit_end_on` TEXT, `auditee_name` TEXT, `auditee_sign` TEXT, `created_on` TEXT, `created_by` TEXT, `last_updated_by` TEXT, `last_updated_on` TEXT, `deleted` TEXT, `deleted_on` TEXT, `deleted_by` TEXT, `site_owner` TEXT, `helper_persion_mobile` TEXT, `restaurant_id` TEXT, `site_address` TEXT, `site_guid` TEXT, `site_name` TEXT, `audit_amount` TEXT, `opening_time` TEXT, `closing_time` TEXT, `helper_person_name` TEXT, `master_client` TEXT, PRIMARY KEY(`id`))");
        // One Signature row per attempt_id; uploadStatus must be set on insert because it is NOT
        // NULL and has no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Signature` (`attempt_id` TEXT NOT NULL, `file_location` TEXT, `auditee_name` TEXT, `uploadStatus` INTEGER NOT NULL, PRIMARY KEY(`attempt_id`))");
        // Holds at most one integer status per attempt_id, since attempt_id is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckListSubmissionStatus` (`attempt_id` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`attempt_id`))");
        // Bookkeeping table read by RoomOpenHelper on open to compare the stored identity hash
        // with the expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id, overwriting any earlier hash
        // rather than adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77125da1b000d035b025faa53cf6416b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleAudit`");
        _db.execSQL("DROP TABLE IF EXISTS `AuditHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `Education`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckListQuestionAnswer`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckListQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `AuditAttempt`");
        _db.execSQL("DROP TABLE IF EXISTS `Signature`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckListSubmissionStatus`");
        // mCallbacks holds the callbacks registered when the database was built and may be null
        // when none were added, hence the guard here and in the other two loops.
        if (mCallbacks != null) {
          // The size is read once before the loop, and callbacks run in their registration order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker and callbacks use it, so anything they
        // call through this RoomDatabase already sees a live connection.
        mDatabase = _db;
        // Sets up the change-tracking state on this connection before any callback can write, so
        // writes made inside onOpen callbacks are still noticed by observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 23 matches the number of columns put below. Each Column is built from
        // name, declared type, NOT NULL flag, position within the primary key (0 when the column
        // is not part of it), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsScheduleAudit = new HashMap<String, TableInfo.Column>(23);
        // Worked example: AUDIT_ATTEMPT_ID is declared TEXT, marked not null (true) and is the
        // first and only key column (1), matching the PRIMARY KEY(`AUDIT_ATTEMPT_ID`) clause in
        // createAllTables.
        _columnsScheduleAudit.put("AUDIT_ATTEMPT_ID", new TableInfo.Column("AUDIT_ATTEMPT_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("CHECK_LIST_ID", new TableInfo.Column("CHECK_LIST_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("ALT_MOBILE_NO", new TableInfo.Column("ALT_MOBILE_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("AUDIT_ID", new TableInfo.Column("AUDIT_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("CHECK_LIST_AMOUNT", new TableInfo.Column("CHECK_LIST_AMOUNT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("CLOSING_TIME", new TableInfo.Column("CLOSING_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("CONTACT_PERSON", new TableInfo.Column("CONTACT_PERSON", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("CURRENT_ADDRESS_LAT", new TableInfo.Column("CURRENT_ADDRESS_LAT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("CURRENT_ADDRESS_LONG", new TableInfo.Column("CURRENT_ADDRESS_LONG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("EPOC_NAME", new TableInfo.Column("EPOC_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("MASTER_CLIENT", new TableInfo.Column("MASTER_CLIENT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("MOBILE_NO", new TableInfo.Column("MOBILE_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("OPENING_TIME", new TableInfo.Column("OPENING_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("PROMISEDATE", new TableInfo.Column("PROMISEDATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("RES_ID", new TableInfo.Column("RES_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("SITE_ADDRESS", new TableInfo.Column("SITE_ADDRESS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("SITE_GUID", new TableInfo.Column("SITE_GUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("STATUS", new TableInfo.Column("STATUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("CLIENT_EQUINOX_WORK_END_DATE", new TableInfo.Column("CLIENT_EQUINOX_WORK_END_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("CLIENT_EQUINOX_WORK_START_DATE", new TableInfo.Column("CLIENT_EQUINOX_WORK_START_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudit.put("EQ_POINT_OF_CONTACT_NOTES", new TableInfo.Column("EQ_POINT_OF_CONTACT_NOTES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is true and the key position is 0, matching
        // `checkListSubmissionStatus` INTEGER NOT NULL outside the key; a change to either side
        // alone makes validation fail.
        _columnsScheduleAudit.put("checkListSubmissionStatus", new TableInfo.Column("checkListSubmissionStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets state that the table should have none; an index or
        // foreign key added to the real table would therefore make it unequal to this description.
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleAudit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleAudit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleAudit = new TableInfo("ScheduleAudit", _columnsScheduleAudit, _foreignKeysScheduleAudit, _indicesScheduleAudit);
        // Reads the live table's columns, foreign keys and indices from the open database so they
        // can be compared with the expected description.
        final TableInfo _existingScheduleAudit = TableInfo.read(_db, "ScheduleAudit");
        // Equality covers the table name, columns, foreign keys and indices; on the first mismatch
        // the method returns at once, so later tables are not checked and only this table appears
        // in the message.
        if (!_infoScheduleAudit.equals(_existingScheduleAudit)) {
          // The message prints both descriptions so a developer can see exactly which column, type
          // or flag differs.
          return new RoomOpenHelper.ValidationResult(false, "ScheduleAudit(com.zennenex.saturn.model.ScheduleAudit).\n"
                  + " Expected:\n" + _infoScheduleAudit + "\n"
                  + " Found:\n" + _existingScheduleAudit);
        }
        // Seven columns are expected, matching the seven declared in the AuditHistory statement
        // above.
        final HashMap<String, TableInfo.Column> _columnsAuditHistory = new HashMap<String, TableInfo.Column>(7);
        // Stored as not null and key position 1, in agreement with the INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL declaration.
        _columnsAuditHistory.put("offline_id", new TableInfo.Column("offline_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditHistory.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditHistory.put("promisedate", new TableInfo.Column("promisedate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditHistory.put("res_id", new TableInfo.Column("res_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditHistory.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditHistory.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuditHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuditHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuditHistory = new TableInfo("AuditHistory", _columnsAuditHistory, _foreignKeysAuditHistory, _indicesAuditHistory);
        final TableInfo _existingAuditHistory = TableInfo.read(_db, "AuditHistory");
        if (!_infoAuditHistory.equals(_existingAuditHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "AuditHistory(com.zennenex.saturn.model.AuditHistory).\n"
                  + " Expected:\n" + _infoAuditHistory + "\n"
                  + " Found:\n" + _existingAuditHistory);
        }
        // Nine columns, with id as the only key column and the only NOT NULL one.
        final HashMap<String, TableInfo.Column> _columnsEducation = new HashMap<String, TableInfo.Column>(9);
        _columnsEducation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducation.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducation.put("education_level", new TableInfo.Column("education_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducation.put("stream", new TableInfo.Column("stream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducation.put("year_of_passing", new TableInfo.Column("year_of_passing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducation.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducation.put("board", new TableInfo.Column("board", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducation.put("education_proof_name", new TableInfo.Column("education_proof_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REQUEST_CODE keeps its upper-case spelling; the expected name must match the created
        // column exactly for the comparison to pass.
        _columnsEducation.put("REQUEST_CODE", new TableInfo.Column("REQUEST_CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEducation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEducation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEducation = new TableInfo("Education", _columnsEducation, _foreignKeysEducation, _indicesEducation);
        final TableInfo _existingEducation = TableInfo.read(_db, "Education");
        if (!_infoEducation.equals(_existingEducation)) {
          return new RoomOpenHelper.ValidationResult(false, "Education(com.zennenex.saturn.model.Education).\n"
                  + " Expected:\n" + _infoEducation + "\n"
                  + " Found:\n" + _existingEducation);
        }
        // Twenty-seven columns: the local key, seven id and type fields, ten image columns, and
        // the response, verification, audit-trail and upload-state fields.
        final HashMap<String, TableInfo.Column> _columnsCheckListQuestionAnswer = new HashMap<String, TableInfo.Column>(27);
        _columnsCheckListQuestionAnswer.put("offline_id", new TableInfo.Column("offline_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("answer_id", new TableInfo.Column("answer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("audit_id", new TableInfo.Column("audit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("attempt_id", new TableInfo.Column("attempt_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("question_id", new TableInfo.Column("question_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("ans_type", new TableInfo.Column("ans_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("answer_weight", new TableInfo.Column("answer_weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img1", new TableInfo.Column("img1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img2", new TableInfo.Column("img2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img3", new TableInfo.Column("img3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img4", new TableInfo.Column("img4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img5", new TableInfo.Column("img5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img6", new TableInfo.Column("img6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img7", new TableInfo.Column("img7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img8", new TableInfo.Column("img8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img9", new TableInfo.Column("img9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("img10", new TableInfo.Column("img10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("additional_response", new TableInfo.Column("additional_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("verification_status", new TableInfo.Column("verification_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("verification_on", new TableInfo.Column("verification_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("lastupdated_on", new TableInfo.Column("lastupdated_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("lastupdated_by", new TableInfo.Column("lastupdated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestionAnswer.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uploadingStatus is the only not-null column besides the key, mirroring the INTEGER NOT
        // NULL declaration in createAllTables.
        _columnsCheckListQuestionAnswer.put("uploadingStatus", new TableInfo.Column("uploadingStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckListQuestionAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckListQuestionAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckListQuestionAnswer = new TableInfo("CheckListQuestionAnswer", _columnsCheckListQuestionAnswer, _foreignKeysCheckListQuestionAnswer, _indicesCheckListQuestionAnswer);
        final TableInfo _existingCheckListQuestionAnswer = TableInfo.read(_db, "CheckListQuestionAnswer");
        if (!_infoCheckListQuestionAnswer.equals(_existingCheckListQuestionAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckListQuestionAnswer(com.zennenex.saturn.model.CheckListQuestionAnswer).\n"
                  + " Expected:\n" + _infoCheckListQuestionAnswer + "\n"
                  + " Found:\n" + _existingCheckListQuestionAnswer);
        }
        // Thirty-eight columns, the widest table in this schema.
        final HashMap<String, TableInfo.Column> _columnsCheckListQuestion = new HashMap<String, TableInfo.Column>(38);
        // sr_no is not null but has key position 0, while id on the next line holds position 1;
        // swapping those positions would describe a different primary key and fail validation.
        _columnsCheckListQuestion.put("sr_no", new TableInfo.Column("sr_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("answer_type", new TableInfo.Column("answer_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("check_list_id", new TableInfo.Column("check_list_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("compliance_auto_response_text", new TableInfo.Column("compliance_auto_response_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("compliance_img", new TableInfo.Column("compliance_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("compliance_response", new TableInfo.Column("compliance_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("criticality", new TableInfo.Column("criticality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("mandatory", new TableInfo.Column("mandatory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("non_compliance_auto_response_text", new TableInfo.Column("non_compliance_auto_response_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("non_compliance_img", new TableInfo.Column("non_compliance_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("non_compliance_response", new TableInfo.Column("non_compliance_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("not_applicable_auto_response_text", new TableInfo.Column("not_applicable_auto_response_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("not_applicable_img", new TableInfo.Column("not_applicable_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("not_applicable_response", new TableInfo.Column("not_applicable_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("no_auto_response_text", new TableInfo.Column("no_auto_response_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("no_img", new TableInfo.Column("no_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("no_response", new TableInfo.Column("no_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("option1", new TableInfo.Column("option1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("option2", new TableInfo.Column("option2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("option3", new TableInfo.Column("option3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("option4", new TableInfo.Column("option4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("option5", new TableInfo.Column("option5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("option6", new TableInfo.Column("option6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("option7", new TableInfo.Column("option7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("partially_compliance_auto_response_text", new TableInfo.Column("partially_compliance_auto_response_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("partially_compliance_img", new TableInfo.Column("partially_compliance_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("partially_compliance_response", new TableInfo.Column("partially_compliance_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("question_information", new TableInfo.Column("question_information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("sub_section_id", new TableInfo.Column("sub_section_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("weightage", new TableInfo.Column("weightage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("yes_autoresponsetext", new TableInfo.Column("yes_autoresponsetext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("yes_img", new TableInfo.Column("yes_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListQuestion.put("yes_response", new TableInfo.Column("yes_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckListQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckListQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckListQuestion = new TableInfo("CheckListQuestion", _columnsCheckListQuestion, _foreignKeysCheckListQuestion, _indicesCheckListQuestion);
        final TableInfo _existingCheckListQuestion = TableInfo.read(_db, "CheckListQuestion");
        if (!_infoCheckListQuestion.equals(_existingCheckListQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckListQuestion(com.zennenex.saturn.model.CheckListQuestion).\n"
                  + " Expected:\n" + _infoCheckListQuestion + "\n"
                  + " Found:\n" + _existingCheckListQuestion);
        }
        // Thirty-three columns, all TEXT; only id is marked not null and part of the key.
        final HashMap<String, TableInfo.Column> _columnsAuditAttempt = new HashMap<String, TableInfo.Column>(33);
        _columnsAuditAttempt.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("audit_id", new TableInfo.Column("audit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("auditor_id", new TableInfo.Column("auditor_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("promise_date", new TableInfo.Column("promise_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("audit_address", new TableInfo.Column("audit_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("image_allow", new TableInfo.Column("image_allow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("site_img", new TableInfo.Column("site_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("selfie_with_site", new TableInfo.Column("selfie_with_site", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("audit_start_on", new TableInfo.Column("audit_start_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("audit_end_on", new TableInfo.Column("audit_end_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("auditee_name", new TableInfo.Column("auditee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("auditee_sign", new TableInfo.Column("auditee_sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("last_updated_by", new TableInfo.Column("last_updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("last_updated_on", new TableInfo.Column("last_updated_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("deleted", new TableInfo.Column("deleted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("deleted_on", new TableInfo.Column("deleted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("deleted_by", new TableInfo.Column("deleted_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("site_owner", new TableInfo.Column("site_owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name is compared exactly as spelled, so the entity field mapped to it must
        // keep this spelling as well.
        _columnsAuditAttempt.put("helper_persion_mobile", new TableInfo.Column("helper_persion_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("restaurant_id", new TableInfo.Column("restaurant_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("site_address", new TableInfo.Column("site_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("site_guid", new TableInfo.Column("site_guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("site_name", new TableInfo.Column("site_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("audit_amount", new TableInfo.Column("audit_amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("opening_time", new TableInfo.Column("opening_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("closing_time", new TableInfo.Column("closing_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("helper_person_name", new TableInfo.Column("helper_person_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditAttempt.put("master_client", new TableInfo.Column("master_client", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuditAttempt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuditAttempt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuditAttempt = new TableInfo("AuditAttempt", _columnsAuditAttempt, _foreignKeysAuditAttempt, _indicesAuditAttempt);
        final TableInfo _existingAuditAttempt = TableInfo.read(_db, "AuditAttempt");
        if (!_infoAuditAttempt.equals(_existingAuditAttempt)) {
          return new RoomOpenHelper.ValidationResult(false, "AuditAttempt(com.zennenex.saturn.model.AuditAttempt).\n"
                  + " Expected:\n" + _infoAuditAttempt + "\n"
                  + " Found:\n" + _existingAuditAttempt);
        }
        // Four columns: attempt_id as the key, two optional text fields, and the required
        // uploadStatus integer.
        final HashMap<String, TableInfo.Column> _columnsSignature = new HashMap<String, TableInfo.Column>(4);
        _columnsSignature.put("attempt_id", new TableInfo.Column("attempt_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignature.put("file_location", new TableInfo.Column("file_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignature.put("auditee_name", new TableInfo.Column("auditee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Not null with key position 0, matching uploadStatus INTEGER NOT NULL in the create
        // statement.
        _columnsSignature.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignature = new TableInfo("Signature", _columnsSignature, _foreignKeysSignature, _indicesSignature);
        final TableInfo _existingSignature = TableInfo.read(_db, "Signature");
        if (!_infoSignature.equals(_existingSignature)) {
          return new RoomOpenHelper.ValidationResult(false, "Signature(com.zennenex.saturn.model.Signature).\n"
                  + " Expected:\n" + _infoSignature + "\n"
                  + " Found:\n" + _existingSignature);
        }
        // Both columns are not null: attempt_id as the key and status as a required integer.
        final HashMap<String, TableInfo.Column> _columnsCheckListSubmissionStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsCheckListSubmissionStatus.put("attempt_id", new TableInfo.Column("attempt_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListSubmissionStatus.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckListSubmissionStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckListSubmissionStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckListSubmissionStatus = new TableInfo("CheckListSubmissionStatus", _columnsCheckListSubmissionStatus, _foreignKeysCheckListSubmissionStatus, _indicesCheckListSubmissionStatus);
        final TableInfo _existingCheckListSubmissionStatus = TableInfo.read(_db, "CheckListSubmissionStatus");
        if (!_infoCheckListSubmissionStatus.equals(_existingCheckListSubmissionStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckListSubmissionStatus(com.zennenex.saturn.model.CheckListSubmissionStatus).\n"
                  + " Expected:\n" + _infoCheckListSubmissionStatus + "\n"
                  + " Found:\n" + _existingCheckListSubmissionStatus);
        }
        // Reached only when all eight tables matched their expected layout; the null message
        // signals that no error text is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "77125da1b000d035b025faa53cf6416b", "9496464c493e5fd0d76230eb6ea171f7");
    // The helper configuration carries the context and file name from Room's configuration,
    // together with the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite implementation backs the
    // helper; this method only passes the configuration to it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is backed by a full-text shadow table and no database view
    // depends on these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created table names exactly; a table left off this list would not
    // trigger invalidation when it is written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ScheduleAudit","AuditHistory","Education","CheckListQuestionAnswer","CheckListQuestion","AuditAttempt","Signature","CheckListSubmissionStatus");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and vacuum below can
    // block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes run in one transaction, so either every table is emptied or, on failure,
      // none are.
      super.beginTransaction();
      // The tables declare no foreign keys, so the order of these deletes has no effect on
      // constraint checks.
      _db.execSQL("DELETE FROM `ScheduleAudit`");
      _db.execSQL("DELETE FROM `AuditHistory`");
      _db.execSQL("DELETE FROM `Education`");
      _db.execSQL("DELETE FROM `CheckListQuestionAnswer`");
      _db.execSQL("DELETE FROM `CheckListQuestion`");
      _db.execSQL("DELETE FROM `AuditAttempt`");
      _db.execSQL("DELETE FROM `Signature`");
      _db.execSQL("DELETE FROM `CheckListSubmissionStatus`");
      // Marks the transaction for commit; if any delete throws, this line is skipped and
      // endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in the finally block so it is closed even when a delete throws.
      super.endTransaction();
      // A full checkpoint copies write-ahead log pages back into the main file; the returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped when the caller still
      // holds an outer transaction on this connection.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes can be returned to the file
        // system.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AuditAttemptDao auditAttemptDao() {
    if (_auditAttemptDao != null) {
      return _auditAttemptDao;
    } else {
      // Locking on this database object means every DAO accessor shares one lock, so two accessors
      // never build their DAOs at the same moment.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and acquiring the lock; without it two instances could be made.
        if(_auditAttemptDao == null) {
          // The DAO receives this database and runs its queries through the shared open helper and
          // invalidation tracker.
          _auditAttemptDao = new AuditAttemptDao_Impl(this);
        }
        return _auditAttemptDao;
      }
    }
  }

  @Override
  public EducationDao educationDao() {
    if (_educationDao != null) {
      return _educationDao;
    } else {
      synchronized(this) {
        // Second null check under the lock keeps the Education DAO a single object per database
        // even when threads race on the first call.
        if(_educationDao == null) {
          _educationDao = new EducationDao_Impl(this);
        }
        return _educationDao;
      }
    }
  }

  @Override
  public CheckListQuestionDao checkListQuestionDao() {
    if (_checkListQuestionDao != null) {
      return _checkListQuestionDao;
    } else {
      synchronized(this) {
        if(_checkListQuestionDao == null) {
          _checkListQuestionDao = new CheckListQuestionDao_Impl(this);
        }
        return _checkListQuestionDao;
      }
    }
  }

  @Override
  public ScheduleAuditDao scheduleAuditDao() {
    if (_scheduleAuditDao != null) {
      return _scheduleAuditDao;
    } else {
      synchronized(this) {
        if(_scheduleAuditDao == null) {
          _scheduleAuditDao = new ScheduleAuditDao_Impl(this);
        }
        return _scheduleAuditDao;
      }
    }
  }

  @Override
  public CheckListQuestionAnswerDao checkListQuestionAnswerDao() {
    if (_checkListQuestionAnswerDao != null) {
      return _checkListQuestionAnswerDao;
    } else {
      synchronized(this) {
        if(_checkListQuestionAnswerDao == null) {
          _checkListQuestionAnswerDao = new CheckListQuestionAnswerDao_Impl(this);
        }
        return _checkListQuestionAnswerDao;
      }
    }
  }

  @Override
  public AuditHistoryDao auditHistoryDao() {
    if (_auditHistoryDao != null) {
      return _auditHistoryDao;
    } else {
      synchronized(this) {
        if(_auditHistoryDao == null) {
          _auditHistoryDao = new AuditHistoryDao_Impl(this);
        }
        return _auditHistoryDao;
      }
    }
  }

  @Override
  public SignatureDao signatureDao() {
    if (_signatureDao != null) {
      return _signatureDao;
    } else {
      synchronized(this) {
        if(_signatureDao == null) {
          _signatureDao = new SignatureDao_Impl(this);
        }
        return _signatureDao;
      }
    }
  }

  @Override
  public CheckListSubmissionStatusDao checkListSubmissionStatusDao() {
    if (_checkListSubmissionStatusDao != null) {
      return _checkListSubmissionStatusDao;
    } else {
      synchronized(this) {
        if(_checkListSubmissionStatusDao == null) {
          _checkListSubmissionStatusDao = new CheckListSubmissionStatusDao_Impl(this);
        }
        return _checkListSubmissionStatusDao;
      }
    }
  }
}
