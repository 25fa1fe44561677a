/*
 * Holds the app's single local SQLite database, which lists eight entity tables and exposes one
 * data-access object per table. Callers get the shared instance through getInstance and then call
 * a DAO accessor. The library supplies concrete implementations of the abstract accessors when the
 * database is built.
 */
package com.zennenex.saturn.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zennenex.saturn.model.AuditAttempt;
import com.zennenex.saturn.model.AuditHistory;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.model.CheckListSubmissionStatus;
import com.zennenex.saturn.model.Education;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.model.Signature;
import com.zennenex.saturn.room.dao.AuditAttemptDao;
import com.zennenex.saturn.room.dao.AuditHistoryDao;
import com.zennenex.saturn.room.dao.CheckListQuestionAnswerDao;
import com.zennenex.saturn.room.dao.CheckListQuestionDao;
import com.zennenex.saturn.room.dao.CheckListSubmissionStatusDao;
import com.zennenex.saturn.room.dao.EducationDao;
import com.zennenex.saturn.room.dao.ScheduleAuditDao;
import com.zennenex.saturn.room.dao.SignatureDao;

/**
 * Version 3 with no exported schema. Raising the version without a matching migration triggers the
 * destructive fallback set in getInstance.
 */
@Database(entities = {
        ScheduleAudit.class,
        CheckListQuestion.class,
        CheckListQuestionAnswer.class,
        AuditAttempt.class,
        AuditHistory.class,
        Signature.class,
        CheckListSubmissionStatus.class,
        Education.class
}, version = 3, exportSchema = false)
public abstract class DB extends RoomDatabase {

    public final static String DB_NAME = "SATURN_DB";

    // Cached instance that stays null until the first getInstance call builds it.
    public static DB db;
    // Builds the database on the first call and returns that same object afterwards, so the
    // context passed on later calls is ignored. The destructive fallback drops and recreates the
    // tables when no migration path exists for the stored version, and local rows are lost.
    // Main-thread queries are allowed, so DAO methods may run on the UI thread.
    public static DB getInstance(Context context) {
        if (db == null) {
            db = Room.databaseBuilder(context, DB.class, DB_NAME)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries().build();
        }
        return db;
    }

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    public abstract ScheduleAuditDao scheduleAuditDao();
    public abstract CheckListQuestionDao checkListQuestionDao();
    public abstract CheckListQuestionAnswerDao checkListQuestionAnswerDao();
    public abstract AuditAttemptDao auditAttemptDao();
    public abstract AuditHistoryDao auditHistoryDao();
    public abstract SignatureDao signatureDao();
    public abstract EducationDao educationDao();
    public abstract CheckListSubmissionStatusDao checkListSubmissionStatusDao();

}
