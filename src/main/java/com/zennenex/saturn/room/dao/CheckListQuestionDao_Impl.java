/*
 * Stores and loads CheckListQuestion rows of a Room-managed SQLite table, mapping 38 columns to
 * and from the entity's getters and setters. The constructor builds one EntityInsertionAdapter
 * whose INSERT OR REPLACE statement is filled by bind in a fixed column order. The three insert
 * methods pass entities to that adapter inside a transaction, so a batch commits or rolls back as
 * a whole. The three queries run SELECT * through DBUtil.query, resolve each column index by name
 * once, copy rows into new CheckListQuestion objects, and close the cursor and release the pooled
 * query in a finally block. The database handle and the adapter are the only shared state, and
 * both are fixed at construction.
 */
package com.zennenex.saturn.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennenex.saturn.model.CheckListQuestion;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CheckListQuestionDao_Impl implements CheckListQuestionDao {
  // Database that every method works through: inserts open and end transactions on it, queries run
  // against it, and the adapter below is built on it, so all statements share its connection and
  // its thread checks.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by all three insert methods; it compiles the SQL from
  // createQuery and calls bind once for every entity it writes.
  private final EntityInsertionAdapter<CheckListQuestion> __insertionAdapterOfCheckListQuestion;

  // Only wires the database and the insertion adapter together; no SQL runs until an insert or
  // query method is called, so constructing this object leaves the table untouched.
  public CheckListQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckListQuestion = new EntityInsertionAdapter<CheckListQuestion>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing one on a primary key or unique
        // constraint replaces it instead of raising a constraint error, so saving a question that
        // is already stored overwrites every column. The column list fixes the placeholder
        // positions: sr_no is ?1, id is ?2 and yes_response is ?38. Adding or moving a column
        // means changing this list, the number of ? marks and the matching bind call together, or
        // values land in the wrong columns.
        return "INSERT OR REPLACE INTO `CheckListQuestion` (`sr_no`,`id`,`question`,`answer_type`,`check_list_id`,`compliance_auto_response_text`,`compliance_img`,`compliance_response`,`criticality`,`mandatory`,`non_compliance_auto_response_text`,`non_compliance_img`,`non_compliance_response`,`not_applicable_auto_response_text`,`not_applicable_img`,`not_applicable_response`,`no_auto_response_text`,`no_img`,`no_response`,`option1`,`option2`,`option3`,`option4`,`option5`,`option6`,`option7`,`partially_compliance_auto_response_text`,`partially_compliance_img`,`partially_compliance_response`,`position`,`question_information`,`section`,`status`,`sub_section_id`,`weightage`,`yes_autoresponsetext`,`yes_img`,`yes_response`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 38 placeholders of createQuery from one entity, each index matching that
      // column's position in the list. Indices start at 1, as SQLite parameter numbering requires.
      @Override
      public void bind(SupportSQLiteStatement stmt, CheckListQuestion value) {
        // sr_no is written with bindLong and no null check, and the read methods take it back with
        // getInt into an int, so this column is handled throughout as a plain number that is
        // always present.
        stmt.bindLong(1, value.getSr_no());
        // Every text column follows this pattern: a null getter result is written as SQL NULL with
        // bindNull, because Android's bindString rejects a null argument with
        // IllegalArgumentException instead of storing NULL. For example, an entity with no id gets
        // NULL at ?2 while its question text still goes to ?3.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // The question text goes to ?3 unchanged, with no trimming or length check.
        if (value.getQuestion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestion());
        }
        // answer_type is passed as a string at ?4; nothing here checks it against a fixed set of
        // values.
        if (value.getAnswer_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswer_type());
        }
        // check_list_id at ?5 is the value that getCheckListQuestionsByCheckListId matches later,
        // so a question saved with null here is never returned by that query, because NULL equals
        // nothing in SQL.
        if (value.getCheck_list_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCheck_list_id());
        }
        // Indices 6 to 8 hold the compliance auto-response text, image and response. The
        // non-compliance, not-applicable, no, partially-compliance and yes groups further down
        // keep the same text, image, response order, so each group takes three consecutive
        // indices.
        if (value.getCompliance_auto_response_text() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompliance_auto_response_text());
        }
        if (value.getCompliance_img() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompliance_img());
        }
        if (value.getCompliance_response() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompliance_response());
        }
        // criticality is passed to SQLite as a string at ?9, like every column except sr_no.
        if (value.getCriticality() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCriticality());
        }
        // mandatory is also passed as a string at ?10, so whatever marker callers use for a
        // required question is written as text rather than through bindLong.
        if (value.getMandatory() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMandatory());
        }
        if (value.getNon_compliance_auto_response_text() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNon_compliance_auto_response_text());
        }
        if (value.getNon_compliance_img() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNon_compliance_img());
        }
        if (value.getNon_compliance_response() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNon_compliance_response());
        }
        if (value.getNot_applicable_auto_response_text() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNot_applicable_auto_response_text());
        }
        if (value.getNot_applicable_img() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNot_applicable_img());
        }
        if (value.getNot_applicable_response() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNot_applicable_response());
        }
        if (value.getNo_auto_response_text() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNo_auto_response_text());
        }
        if (value.getNo_img() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNo_img());
        }
        if (value.getNo_response() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNo_response());
        }
        // The seven option columns take consecutive indices 20 to 26, so option1 is ?20 and
        // option7 is ?26; inserting another option column here would shift every later index, from
        // partially_compliance_auto_response_text onward, by one.
        if (value.getOption1() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOption3());
        }
        if (value.getOption4() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOption4());
        }
        if (value.getOption5() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOption5());
        }
        if (value.getOption6() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOption6());
        }
        if (value.getOption7() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOption7());
        }
        // The partially-compliance group takes ?27 to ?29, directly after option7 and before
        // position, matching the column list in createQuery.
        if (value.getPartially_compliance_auto_response_text() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPartially_compliance_auto_response_text());
        }
        if (value.getPartially_compliance_img() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPartially_compliance_img());
        }
        if (value.getPartially_compliance_response() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPartially_compliance_response());
        }
        // position is a String and is bound as text at ?30; none of the queries in this class
        // orders by it, so any ordering by position is left to callers working on the returned
        // arrays.
        if (value.getPosition() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPosition());
        }
        if (value.getQuestion_information() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getQuestion_information());
        }
        // section at ?32 and sub_section_id at ?34 are stored as plain strings; no query in this
        // class filters on either.
        if (value.getSection() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSection());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getStatus());
        }
        if (value.getSub_section_id() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSub_section_id());
        }
        // weightage is passed as a string at ?35, so any arithmetic on it is left to code that
        // reads the entity.
        if (value.getWeightage() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getWeightage());
        }
        // The yes group starts here at ?36; its column name yes_autoresponsetext must be spelled
        // identically in createQuery, in this getter and in the three read methods, or the read
        // side throws when resolving the column.
        if (value.getYes_autoresponsetext() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getYes_autoresponsetext());
        }
        if (value.getYes_img() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getYes_img());
        }
        // yes_response is the last placeholder, ?38. Binding an index past the last ? makes
        // Android throw an out-of-range IllegalArgumentException, and a ? left without any bind
        // call is written as NULL, so the bind indices and the ? count must stay in step.
        if (value.getYes_response() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getYes_response());
        }
      }
    };
  }

  // Writes the whole list in one transaction. Room's beginTransaction refuses the main thread
  // unless the database was built to allow main-thread queries.
  @Override
  public void insertCheckListQuestions(final List<CheckListQuestion> checkListQuestions) {
    // Room's check that throws if this blocking call runs in a coroutine context carried over from
    // a suspending transaction while outside that transaction.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the adapter runs makes the list atomic: if the third of three
    // entities fails to insert, the first two are rolled back as well. It also saves SQLite a
    // separate commit for each row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckListQuestion.insert(checkListQuestions);
      // Reached only after every row was written; an exception from insert skips this line, so the
      // endTransaction call in finally rolls the work back instead of committing it.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on every path; leaving it open would pull later
      // work on this connection into an unfinished transaction. An empty list still opens and
      // commits a transaction that writes nothing.
      __db.endTransaction();
    }
  }

  // Same transactional write as the List overload, taking an array; elements are written in array
  // order, so when two elements collide on a key the table keeps unique, the later one replaces
  // the earlier one because of OR REPLACE.
  @Override
  public void insertCheckListQuestions(final CheckListQuestion[] checkListQuestions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter writes every element of the array through the one compiled statement,
      // rebinding it for each entity.
      __insertionAdapterOfCheckListQuestion.insert(checkListQuestions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity form: the one row still goes through a transaction, so it has the same thread
  // checks and rollback on failure as the batch methods.
  @Override
  public void insertCheckListQuestion(final CheckListQuestion checkListQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure here, such as a constraint that OR REPLACE does not cover, throws before
      // setTransactionSuccessful, and nothing is committed.
      __insertionAdapterOfCheckListQuestion.insert(checkListQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of the table as an array. SELECT * has no ORDER BY, so element order is
  // whatever SQLite returns and should not be taken as the display order.
  @Override
  public CheckListQuestion[] getCheckListQuestions() {
    final String _sql = "SELECT * FROM CheckListQuestion";
    // Takes a query object from Room's shared pool, declaring zero arguments; it has to go back to
    // the pool through release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means no cancellation
    // signal, so rows are read straight from the live cursor while this method holds it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the order in which SELECT
      // * lists columns does not matter; a missing column throws IllegalArgumentException here,
      // before any entity is built.
      final int _cursorIndexOfSrNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_no");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_type");
      final int _cursorIndexOfCheckListId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_list_id");
      final int _cursorIndexOfComplianceAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "compliance_auto_response_text");
      final int _cursorIndexOfComplianceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "compliance_img");
      final int _cursorIndexOfComplianceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "compliance_response");
      final int _cursorIndexOfCriticality = CursorUtil.getColumnIndexOrThrow(_cursor, "criticality");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfNonComplianceAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "non_compliance_auto_response_text");
      final int _cursorIndexOfNonComplianceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "non_compliance_img");
      final int _cursorIndexOfNonComplianceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "non_compliance_response");
      final int _cursorIndexOfNotApplicableAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "not_applicable_auto_response_text");
      final int _cursorIndexOfNotApplicableImg = CursorUtil.getColumnIndexOrThrow(_cursor, "not_applicable_img");
      final int _cursorIndexOfNotApplicableResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "not_applicable_response");
      final int _cursorIndexOfNoAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "no_auto_response_text");
      final int _cursorIndexOfNoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "no_img");
      final int _cursorIndexOfNoResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "no_response");
      // The option columns are resolved one by one like the rest; each index is then used
      // unchanged for every row.
      final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
      final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
      final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
      final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
      final int _cursorIndexOfOption5 = CursorUtil.getColumnIndexOrThrow(_cursor, "option5");
      final int _cursorIndexOfOption6 = CursorUtil.getColumnIndexOrThrow(_cursor, "option6");
      final int _cursorIndexOfOption7 = CursorUtil.getColumnIndexOrThrow(_cursor, "option7");
      final int _cursorIndexOfPartiallyComplianceAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_compliance_auto_response_text");
      final int _cursorIndexOfPartiallyComplianceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_compliance_img");
      final int _cursorIndexOfPartiallyComplianceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_compliance_response");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfQuestionInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "question_information");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSubSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_section_id");
      final int _cursorIndexOfWeightage = CursorUtil.getColumnIndexOrThrow(_cursor, "weightage");
      final int _cursorIndexOfYesAutoresponsetext = CursorUtil.getColumnIndexOrThrow(_cursor, "yes_autoresponsetext");
      final int _cursorIndexOfYesImg = CursorUtil.getColumnIndexOrThrow(_cursor, "yes_img");
      final int _cursorIndexOfYesResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "yes_response");
      // The array is sized from getCount before reading, and _index fills it slot by slot.
      // Example: three rows give a length-3 array filled at 0, 1 and 2; an empty table gives a
      // zero-length array, never null.
      final CheckListQuestion[] _result = new CheckListQuestion[_cursor.getCount()];
      int _index = 0;
      // moveToNext starts before the first row and returns false after the last, so the loop body
      // runs exactly once per row.
      while(_cursor.moveToNext()) {
        final CheckListQuestion _item;
        // A fresh entity per row, filled only through setters, so the entity needs a no-argument
        // constructor and a setter for every column read below.
        _item = new CheckListQuestion();
        final int _tmpSr_no;
        // sr_no is the only column read with getInt; all other columns are read with getString,
        // mirroring the bindLong and bindString split in bind.
        _tmpSr_no = _cursor.getInt(_cursorIndexOfSrNo);
        _item.setSr_no(_tmpSr_no);
        final String _tmpId;
        // Each text value goes from getString to its setter unchanged, with no trimming or default
        // substituted.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmpAnswer_type;
        _tmpAnswer_type = _cursor.getString(_cursorIndexOfAnswerType);
        _item.setAnswer_type(_tmpAnswer_type);
        final String _tmpCheck_list_id;
        _tmpCheck_list_id = _cursor.getString(_cursorIndexOfCheckListId);
        _item.setCheck_list_id(_tmpCheck_list_id);
        final String _tmpCompliance_auto_response_text;
        // The compliance group is read in the same text, image, response order in which bind wrote
        // it.
        _tmpCompliance_auto_response_text = _cursor.getString(_cursorIndexOfComplianceAutoResponseText);
        _item.setCompliance_auto_response_text(_tmpCompliance_auto_response_text);
        final String _tmpCompliance_img;
        _tmpCompliance_img = _cursor.getString(_cursorIndexOfComplianceImg);
        _item.setCompliance_img(_tmpCompliance_img);
        final String _tmpCompliance_response;
        _tmpCompliance_response = _cursor.getString(_cursorIndexOfComplianceResponse);
        _item.setCompliance_response(_tmpCompliance_response);
        final String _tmpCriticality;
        _tmpCriticality = _cursor.getString(_cursorIndexOfCriticality);
        _item.setCriticality(_tmpCriticality);
        final String _tmpMandatory;
        _tmpMandatory = _cursor.getString(_cursorIndexOfMandatory);
        _item.setMandatory(_tmpMandatory);
        final String _tmpNon_compliance_auto_response_text;
        _tmpNon_compliance_auto_response_text = _cursor.getString(_cursorIndexOfNonComplianceAutoResponseText);
        _item.setNon_compliance_auto_response_text(_tmpNon_compliance_auto_response_text);
        final String _tmpNon_compliance_img;
        _tmpNon_compliance_img = _cursor.getString(_cursorIndexOfNonComplianceImg);
        _item.setNon_compliance_img(_tmpNon_compliance_img);
        final String _tmpNon_compliance_response;
        _tmpNon_compliance_response = _cursor.getString(_cursorIndexOfNonComplianceResponse);
        _item.setNon_compliance_response(_tmpNon_compliance_response);
        final String _tmpNot_applicable_auto_response_text;
        _tmpNot_applicable_auto_response_text = _cursor.getString(_cursorIndexOfNotApplicableAutoResponseText);
        _item.setNot_applicable_auto_response_text(_tmpNot_applicable_auto_response_text);
        final String _tmpNot_applicable_img;
        _tmpNot_applicable_img = _cursor.getString(_cursorIndexOfNotApplicableImg);
        _item.setNot_applicable_img(_tmpNot_applicable_img);
        final String _tmpNot_applicable_response;
        _tmpNot_applicable_response = _cursor.getString(_cursorIndexOfNotApplicableResponse);
        _item.setNot_applicable_response(_tmpNot_applicable_response);
        final String _tmpNo_auto_response_text;
        _tmpNo_auto_response_text = _cursor.getString(_cursorIndexOfNoAutoResponseText);
        _item.setNo_auto_response_text(_tmpNo_auto_response_text);
        final String _tmpNo_img;
        _tmpNo_img = _cursor.getString(_cursorIndexOfNoImg);
        _item.setNo_img(_tmpNo_img);
        final String _tmpNo_response;
        _tmpNo_response = _cursor.getString(_cursorIndexOfNoResponse);
        _item.setNo_response(_tmpNo_response);
        final String _tmpOption1;
        // option1 to option7 are copied one by one through the indices resolved before the loop,
        // so their physical order in the table does not affect which setter receives which value.
        _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
        _item.setOption1(_tmpOption1);
        final String _tmpOption2;
        _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
        _item.setOption2(_tmpOption2);
        final String _tmpOption3;
        _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
        _item.setOption3(_tmpOption3);
        final String _tmpOption4;
        _tmpOption4 = _cursor.getString(_cursorIndexOfOption4);
        _item.setOption4(_tmpOption4);
        final String _tmpOption5;
        _tmpOption5 = _cursor.getString(_cursorIndexOfOption5);
        _item.setOption5(_tmpOption5);
        final String _tmpOption6;
        _tmpOption6 = _cursor.getString(_cursorIndexOfOption6);
        _item.setOption6(_tmpOption6);
        final String _tmpOption7;
        _tmpOption7 = _cursor.getString(_cursorIndexOfOption7);
        _item.setOption7(_tmpOption7);
        final String _tmpPartially_compliance_auto_response_text;
        _tmpPartially_compliance_auto_response_text = _cursor.getString(_cursorIndexOfPartiallyComplianceAutoResponseText);
        _item.setPartially_compliance_auto_response_text(_tmpPartially_compliance_auto_response_text);
        final String _tmpPartially_compliance_img;
        _tmpPartially_compliance_img = _cursor.getString(_cursorIndexOfPartiallyComplianceImg);
        _item.setPartially_compliance_img(_tmpPartially_compliance_img);
        final String _tmpPartially_compliance_response;
        _tmpPartially_compliance_response = _cursor.getString(_cursorIndexOfPartiallyComplianceResponse);
        _item.setPartially_compliance_response(_tmpPartially_compliance_response);
        final String _tmpPosition;
        // position is read back as text, matching how bind wrote it, with no conversion to a
        // number.
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpQuestion_information;
        _tmpQuestion_information = _cursor.getString(_cursorIndexOfQuestionInformation);
        _item.setQuestion_information(_tmpQuestion_information);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        _item.setSection(_tmpSection);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSub_section_id;
        _tmpSub_section_id = _cursor.getString(_cursorIndexOfSubSectionId);
        _item.setSub_section_id(_tmpSub_section_id);
        final String _tmpWeightage;
        // weightage likewise comes back as a String, exactly as stored.
        _tmpWeightage = _cursor.getString(_cursorIndexOfWeightage);
        _item.setWeightage(_tmpWeightage);
        final String _tmpYes_autoresponsetext;
        _tmpYes_autoresponsetext = _cursor.getString(_cursorIndexOfYesAutoresponsetext);
        _item.setYes_autoresponsetext(_tmpYes_autoresponsetext);
        final String _tmpYes_img;
        _tmpYes_img = _cursor.getString(_cursorIndexOfYesImg);
        _item.setYes_img(_tmpYes_img);
        final String _tmpYes_response;
        _tmpYes_response = _cursor.getString(_cursorIndexOfYesResponse);
        _item.setYes_response(_tmpYes_response);
        // Store, then advance; because moveToNext stops after the last row, _index never exceeds
        // the length that getCount gave the array.
        _result[_index] = _item;
        _index ++;
      }
      // Returning inside try still runs finally, so the cursor is closed and the query released
      // before the caller receives the array.
      return _result;
    } finally {
      // Closing the cursor frees the rows it holds; the pooled query is released after it, once
      // nothing reads from the statement any more.
      _cursor.close();
      // Returns the query object to Room's pool for reuse; it must not be used after this point.
      _statement.release();
    }
  }

  // Looks up one question by id, ignoring letter case. SQLite's NOCASE folds only ASCII letters,
  // so "Q-1a" matches a stored "q-1A", but letters outside ASCII must match exactly.
  @Override
  public CheckListQuestion getCheckListQuestionById(final String id) {
    final String _sql = "SELECT * FROM CheckListQuestion WHERE id=? COLLATE NOCASE";
    // The 1 passed to acquire is the number of ? arguments in the SQL; it has to match the single
    // parameter bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The one ? in the SQL is argument 1, since SQLite numbers parameters from 1.
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL is never true in SQL, so a null argument matches no
    // row and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The same blocking-call guard as the other methods, placed after binding and before the query
    // runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved against this call's own cursor rather than shared with the other
      // queries, so each method stays correct if the table's column order changes.
      final int _cursorIndexOfSrNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_no");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_type");
      final int _cursorIndexOfCheckListId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_list_id");
      final int _cursorIndexOfComplianceAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "compliance_auto_response_text");
      final int _cursorIndexOfComplianceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "compliance_img");
      final int _cursorIndexOfComplianceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "compliance_response");
      final int _cursorIndexOfCriticality = CursorUtil.getColumnIndexOrThrow(_cursor, "criticality");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfNonComplianceAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "non_compliance_auto_response_text");
      final int _cursorIndexOfNonComplianceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "non_compliance_img");
      final int _cursorIndexOfNonComplianceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "non_compliance_response");
      final int _cursorIndexOfNotApplicableAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "not_applicable_auto_response_text");
      final int _cursorIndexOfNotApplicableImg = CursorUtil.getColumnIndexOrThrow(_cursor, "not_applicable_img");
      final int _cursorIndexOfNotApplicableResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "not_applicable_response");
      final int _cursorIndexOfNoAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "no_auto_response_text");
      final int _cursorIndexOfNoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "no_img");
      final int _cursorIndexOfNoResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "no_response");
      final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
      final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
      final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
      final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
      final int _cursorIndexOfOption5 = CursorUtil.getColumnIndexOrThrow(_cursor, "option5");
      final int _cursorIndexOfOption6 = CursorUtil.getColumnIndexOrThrow(_cursor, "option6");
      final int _cursorIndexOfOption7 = CursorUtil.getColumnIndexOrThrow(_cursor, "option7");
      final int _cursorIndexOfPartiallyComplianceAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_compliance_auto_response_text");
      final int _cursorIndexOfPartiallyComplianceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_compliance_img");
      final int _cursorIndexOfPartiallyComplianceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_compliance_response");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfQuestionInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "question_information");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSubSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_section_id");
      final int _cursorIndexOfWeightage = CursorUtil.getColumnIndexOrThrow(_cursor, "weightage");
      final int _cursorIndexOfYesAutoresponsetext = CursorUtil.getColumnIndexOrThrow(_cursor, "yes_autoresponsetext");
      final int _cursorIndexOfYesImg = CursorUtil.getColumnIndexOrThrow(_cursor, "yes_img");
      final int _cursorIndexOfYesResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "yes_response");
      // Declared final and assigned on exactly one branch below, either a filled entity or null.
      final CheckListQuestion _result;
      // Only the first row is read. Ids that differ only in case, such as "abc" and "ABC", both
      // match under NOCASE, and which of them comes first is up to SQLite.
      if(_cursor.moveToFirst()) {
        // Filled with the same column-to-setter mapping as getCheckListQuestions, so a new column
        // must be added to all three read methods and to bind.
        _result = new CheckListQuestion();
        final int _tmpSr_no;
        _tmpSr_no = _cursor.getInt(_cursorIndexOfSrNo);
        _result.setSr_no(_tmpSr_no);
        final String _tmpId;
        // id is set from the stored row, so its case can differ from the argument that matched it.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _result.setQuestion(_tmpQuestion);
        final String _tmpAnswer_type;
        _tmpAnswer_type = _cursor.getString(_cursorIndexOfAnswerType);
        _result.setAnswer_type(_tmpAnswer_type);
        final String _tmpCheck_list_id;
        _tmpCheck_list_id = _cursor.getString(_cursorIndexOfCheckListId);
        _result.setCheck_list_id(_tmpCheck_list_id);
        final String _tmpCompliance_auto_response_text;
        _tmpCompliance_auto_response_text = _cursor.getString(_cursorIndexOfComplianceAutoResponseText);
        _result.setCompliance_auto_response_text(_tmpCompliance_auto_response_text);
        final String _tmpCompliance_img;
        _tmpCompliance_img = _cursor.getString(_cursorIndexOfComplianceImg);
        _result.setCompliance_img(_tmpCompliance_img);
        final String _tmpCompliance_response;
        _tmpCompliance_response = _cursor.getString(_cursorIndexOfComplianceResponse);
        _result.setCompliance_response(_tmpCompliance_response);
        final String _tmpCriticality;
        _tmpCriticality = _cursor.getString(_cursorIndexOfCriticality);
        _result.setCriticality(_tmpCriticality);
        final String _tmpMandatory;
        _tmpMandatory = _cursor.getString(_cursorIndexOfMandatory);
        _result.setMandatory(_tmpMandatory);
        final String _tmpNon_compliance_auto_response_text;
        _tmpNon_compliance_auto_response_text = _cursor.getString(_cursorIndexOfNonComplianceAutoResponseText);
        _result.setNon_compliance_auto_response_text(_tmpNon_compliance_auto_response_text);
        final String _tmpNon_compliance_img;
        _tmpNon_compliance_img = _cursor.getString(_cursorIndexOfNonComplianceImg);
        _result.setNon_compliance_img(_tmpNon_compliance_img);
        final String _tmpNon_compliance_response;
        _tmpNon_compliance_response = _cursor.getString(_cursorIndexOfNonComplianceResponse);
        _result.setNon_compliance_response(_tmpNon_compliance_response);
        final String _tmpNot_applicable_auto_response_text;
        _tmpNot_applicable_auto_response_text = _cursor.getString(_cursorIndexOfNotApplicableAutoResponseText);
        _result.setNot_applicable_auto_response_text(_tmpNot_applicable_auto_response_text);
        final String _tmpNot_applicable_img;
        _tmpNot_applicable_img = _cursor.getString(_cursorIndexOfNotApplicableImg);
        _result.setNot_applicable_img(_tmpNot_applicable_img);
        final String _tmpNot_applicable_response;
        _tmpNot_applicable_response = _cursor.getString(_cursorIndexOfNotApplicableResponse);
        _result.setNot_applicable_response(_tmpNot_applicable_response);
        final String _tmpNo_auto_response_text;
        _tmpNo_auto_response_text = _cursor.getString(_cursorIndexOfNoAutoResponseText);
        _result.setNo_auto_response_text(_tmpNo_auto_response_text);
        final String _tmpNo_img;
        _tmpNo_img = _cursor.getString(_cursorIndexOfNoImg);
        _result.setNo_img(_tmpNo_img);
        final String _tmpNo_response;
        _tmpNo_response = _cursor.getString(_cursorIndexOfNoResponse);
        _result.setNo_response(_tmpNo_response);
        final String _tmpOption1;
        _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
        _result.setOption1(_tmpOption1);
        final String _tmpOption2;
        _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
        _result.setOption2(_tmpOption2);
        final String _tmpOption3;
        _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
        _result.setOption3(_tmpOption3);
        final String _tmpOption4;
        _tmpOption4 = _cursor.getString(_cursorIndexOfOption4);
        _result.setOption4(_tmpOption4);
        final String _tmpOption5;
        _tmpOption5 = _cursor.getString(_cursorIndexOfOption5);
        _result.setOption5(_tmpOption5);
        final String _tmpOption6;
        _tmpOption6 = _cursor.getString(_cursorIndexOfOption6);
        _result.setOption6(_tmpOption6);
        final String _tmpOption7;
        _tmpOption7 = _cursor.getString(_cursorIndexOfOption7);
        _result.setOption7(_tmpOption7);
        final String _tmpPartially_compliance_auto_response_text;
        _tmpPartially_compliance_auto_response_text = _cursor.getString(_cursorIndexOfPartiallyComplianceAutoResponseText);
        _result.setPartially_compliance_auto_response_text(_tmpPartially_compliance_auto_response_text);
        final String _tmpPartially_compliance_img;
        _tmpPartially_compliance_img = _cursor.getString(_cursorIndexOfPartiallyComplianceImg);
        _result.setPartially_compliance_img(_tmpPartially_compliance_img);
        final String _tmpPartially_compliance_response;
        _tmpPartially_compliance_response = _cursor.getString(_cursorIndexOfPartiallyComplianceResponse);
        _result.setPartially_compliance_response(_tmpPartially_compliance_response);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final String _tmpQuestion_information;
        _tmpQuestion_information = _cursor.getString(_cursorIndexOfQuestionInformation);
        _result.setQuestion_information(_tmpQuestion_information);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        _result.setSection(_tmpSection);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpSub_section_id;
        _tmpSub_section_id = _cursor.getString(_cursorIndexOfSubSectionId);
        _result.setSub_section_id(_tmpSub_section_id);
        final String _tmpWeightage;
        _tmpWeightage = _cursor.getString(_cursorIndexOfWeightage);
        _result.setWeightage(_tmpWeightage);
        final String _tmpYes_autoresponsetext;
        _tmpYes_autoresponsetext = _cursor.getString(_cursorIndexOfYesAutoresponsetext);
        _result.setYes_autoresponsetext(_tmpYes_autoresponsetext);
        final String _tmpYes_img;
        _tmpYes_img = _cursor.getString(_cursorIndexOfYesImg);
        _result.setYes_img(_tmpYes_img);
        final String _tmpYes_response;
        _tmpYes_response = _cursor.getString(_cursorIndexOfYesResponse);
        _result.setYes_response(_tmpYes_response);
      } else {
        // No matching row gives null rather than an empty entity, so callers must check the result
        // before using it.
        _result = null;
      }
      // Whichever branch ran, finally closes the cursor and releases the query before this value
      // reaches the caller.
      return _result;
    } finally {
      // Closed on every path, including when a column lookup above throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every question whose check_list_id equals the argument, ignoring ASCII case, as an
  // array in SQLite's row order. A null argument binds NULL, which no row equals, so it yields an
  // empty array, as does an id that matches no row.
  @Override
  public CheckListQuestion[] getCheckListQuestionsByCheckListId(final String checkListId) {
    final String _sql = "SELECT * FROM CheckListQuestion WHERE check_list_id=? COLLATE NOCASE";
    // One argument is declared for the single ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same null handling as getCheckListQuestionById: binding NULL rather than skipping the
    // argument keeps the statement valid while matching nothing.
    if (checkListId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checkListId);
    }
    // Checked before the blocking read, as in the other queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once per call, before any row is read; a column missing from the
      // table throws here even when no row matches.
      final int _cursorIndexOfSrNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_no");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_type");
      final int _cursorIndexOfCheckListId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_list_id");
      final int _cursorIndexOfComplianceAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "compliance_auto_response_text");
      final int _cursorIndexOfComplianceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "compliance_img");
      final int _cursorIndexOfComplianceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "compliance_response");
      final int _cursorIndexOfCriticality = CursorUtil.getColumnIndexOrThrow(_cursor, "criticality");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfNonComplianceAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "non_compliance_auto_response_text");
      final int _cursorIndexOfNonComplianceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "non_compliance_img");
      final int _cursorIndexOfNonComplianceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "non_compliance_response");
      final int _cursorIndexOfNotApplicableAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "not_applicable_auto_response_text");
      final int _cursorIndexOfNotApplicableImg = CursorUtil.getColumnIndexOrThrow(_cursor, "not_applicable_img");
      final int _cursorIndexOfNotApplicableResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "not_applicable_response");
      final int _cursorIndexOfNoAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "no_auto_response_text");
      final int _cursorIndexOfNoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "no_img");
      final int _cursorIndexOfNoResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "no_response");
      final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
      final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
      final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
      final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
      final int _cursorIndexOfOption5 = CursorUtil.getColumnIndexOrThrow(_cursor, "option5");
      final int _cursorIndexOfOption6 = CursorUtil.getColumnIndexOrThrow(_cursor, "option6");
      final int _cursorIndexOfOption7 = CursorUtil.getColumnIndexOrThrow(_cursor, "option7");
      final int _cursorIndexOfPartiallyComplianceAutoResponseText = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_compliance_auto_response_text");
      final int _cursorIndexOfPartiallyComplianceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_compliance_img");
      final int _cursorIndexOfPartiallyComplianceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_compliance_response");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfQuestionInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "question_information");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSubSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_section_id");
      final int _cursorIndexOfWeightage = CursorUtil.getColumnIndexOrThrow(_cursor, "weightage");
      final int _cursorIndexOfYesAutoresponsetext = CursorUtil.getColumnIndexOrThrow(_cursor, "yes_autoresponsetext");
      final int _cursorIndexOfYesImg = CursorUtil.getColumnIndexOrThrow(_cursor, "yes_img");
      final int _cursorIndexOfYesResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "yes_response");
      // Sized to the matching rows only. Example: a check list with five questions gives a
      // length-5 array, and an unknown check list gives a length-0 array.
      final CheckListQuestion[] _result = new CheckListQuestion[_cursor.getCount()];
      int _index = 0;
      // Each matching row becomes one element in cursor order; nothing here sorts by position or
      // sr_no.
      while(_cursor.moveToNext()) {
        final CheckListQuestion _item;
        // Each element is a separate new object, so changing one returned entity does not affect
        // the others or the stored row until it is inserted again.
        _item = new CheckListQuestion();
        final int _tmpSr_no;
        _tmpSr_no = _cursor.getInt(_cursorIndexOfSrNo);
        _item.setSr_no(_tmpSr_no);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmpAnswer_type;
        _tmpAnswer_type = _cursor.getString(_cursorIndexOfAnswerType);
        _item.setAnswer_type(_tmpAnswer_type);
        final String _tmpCheck_list_id;
        // check_list_id is read back as stored, so its case may differ from the argument that
        // matched it under NOCASE.
        _tmpCheck_list_id = _cursor.getString(_cursorIndexOfCheckListId);
        _item.setCheck_list_id(_tmpCheck_list_id);
        final String _tmpCompliance_auto_response_text;
        _tmpCompliance_auto_response_text = _cursor.getString(_cursorIndexOfComplianceAutoResponseText);
        _item.setCompliance_auto_response_text(_tmpCompliance_auto_response_text);
        final String _tmpCompliance_img;
        _tmpCompliance_img = _cursor.getString(_cursorIndexOfComplianceImg);
        _item.setCompliance_img(_tmpCompliance_img);
        final String _tmpCompliance_response;
        _tmpCompliance_response = _cursor.getString(_cursorIndexOfComplianceResponse);
        _item.setCompliance_response(_tmpCompliance_response);
        final String _tmpCriticality;
        _tmpCriticality = _cursor.getString(_cursorIndexOfCriticality);
        _item.setCriticality(_tmpCriticality);
        final String _tmpMandatory;
        _tmpMandatory = _cursor.getString(_cursorIndexOfMandatory);
        _item.setMandatory(_tmpMandatory);
        final String _tmpNon_compliance_auto_response_text;
        _tmpNon_compliance_auto_response_text = _cursor.getString(_cursorIndexOfNonComplianceAutoResponseText);
        _item.setNon_compliance_auto_response_text(_tmpNon_compliance_auto_response_text);
        final String _tmpNon_compliance_img;
        _tmpNon_compliance_img = _cursor.getString(_cursorIndexOfNonComplianceImg);
        _item.setNon_compliance_img(_tmpNon_compliance_img);
        final String _tmpNon_compliance_response;
        _tmpNon_compliance_response = _cursor.getString(_cursorIndexOfNonComplianceResponse);
        _item.setNon_compliance_response(_tmpNon_compliance_response);
        final String _tmpNot_applicable_auto_response_text;
        _tmpNot_applicable_auto_response_text = _cursor.getString(_cursorIndexOfNotApplicableAutoResponseText);
        _item.setNot_applicable_auto_response_text(_tmpNot_applicable_auto_response_text);
        final String _tmpNot_applicable_img;
        _tmpNot_applicable_img = _cursor.getString(_cursorIndexOfNotApplicableImg);
        _item.setNot_applicable_img(_tmpNot_applicable_img);
        final String _tmpNot_applicable_response;
        _tmpNot_applicable_response = _cursor.getString(_cursorIndexOfNotApplicableResponse);
        _item.setNot_applicable_response(_tmpNot_applicable_response);
        final String _tmpNo_auto_response_text;
        _tmpNo_auto_response_text = _cursor.getString(_cursorIndexOfNoAutoResponseText);
        _item.setNo_auto_response_text(_tmpNo_auto_response_text);
        final String _tmpNo_img;
        _tmpNo_img = _cursor.getString(_cursorIndexOfNoImg);
        _item.setNo_img(_tmpNo_img);
        final String _tmpNo_response;
        _tmpNo_response = _cursor.getString(_cursorIndexOfNoResponse);
        _item.setNo_response(_tmpNo_response);
        final String _tmpOption1;
        _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
        _item.setOption1(_tmpOption1);
        final String _tmpOption2;
        _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
        _item.setOption2(_tmpOption2);
        final String _tmpOption3;
        _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
        _item.setOption3(_tmpOption3);
        final String _tmpOption4;
        _tmpOption4 = _cursor.getString(_cursorIndexOfOption4);
        _item.setOption4(_tmpOption4);
        final String _tmpOption5;
        _tmpOption5 = _cursor.getString(_cursorIndexOfOption5);
        _item.setOption5(_tmpOption5);
        final String _tmpOption6;
        _tmpOption6 = _cursor.getString(_cursorIndexOfOption6);
        _item.setOption6(_tmpOption6);
        final String _tmpOption7;
        _tmpOption7 = _cursor.getString(_cursorIndexOfOption7);
        _item.setOption7(_tmpOption7);
        final String _tmpPartially_compliance_auto_response_text;
        _tmpPartially_compliance_auto_response_text = _cursor.getString(_cursorIndexOfPartiallyComplianceAutoResponseText);
        _item.setPartially_compliance_auto_response_text(_tmpPartially_compliance_auto_response_text);
        final String _tmpPartially_compliance_img;
        _tmpPartially_compliance_img = _cursor.getString(_cursorIndexOfPartiallyComplianceImg);
        _item.setPartially_compliance_img(_tmpPartially_compliance_img);
        final String _tmpPartially_compliance_response;
        _tmpPartially_compliance_response = _cursor.getString(_cursorIndexOfPartiallyComplianceResponse);
        _item.setPartially_compliance_response(_tmpPartially_compliance_response);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpQuestion_information;
        _tmpQuestion_information = _cursor.getString(_cursorIndexOfQuestionInformation);
        _item.setQuestion_information(_tmpQuestion_information);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSection);
        _item.setSection(_tmpSection);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSub_section_id;
        _tmpSub_section_id = _cursor.getString(_cursorIndexOfSubSectionId);
        _item.setSub_section_id(_tmpSub_section_id);
        final String _tmpWeightage;
        _tmpWeightage = _cursor.getString(_cursorIndexOfWeightage);
        _item.setWeightage(_tmpWeightage);
        final String _tmpYes_autoresponsetext;
        _tmpYes_autoresponsetext = _cursor.getString(_cursorIndexOfYesAutoresponsetext);
        _item.setYes_autoresponsetext(_tmpYes_autoresponsetext);
        final String _tmpYes_img;
        _tmpYes_img = _cursor.getString(_cursorIndexOfYesImg);
        _item.setYes_img(_tmpYes_img);
        final String _tmpYes_response;
        _tmpYes_response = _cursor.getString(_cursorIndexOfYesResponse);
        _item.setYes_response(_tmpYes_response);
        // _index advances in step with the cursor, so after the last row it equals the array
        // length.
        _result[_index] = _item;
        _index ++;
      }
      // The array returned may be empty but is never null.
      return _result;
    } finally {
      // Closing the cursor and then releasing the query mirrors the order used in the other two
      // read methods.
      _cursor.close();
      _statement.release();
    }
  }
}
