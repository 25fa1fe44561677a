/*
 * Covers the end of an audit. answerAll stores all seven answers, reviewAndTakeSignature opens the
 * checklist and confirms review, and then come the signature screen, the upload dialog and End
 * audit. The fake server's attempt status steers each step: STARTED lets answers and the end
 * through, ACCEPTED makes them fail, and COMPLETED sends the checklist back to the dashboard.
 * Checks cover the dialog's views, the DAO rows for answers, signature, submission status and
 * schedule, and the server's maps.
 */
package com.zennenex.saturn.audit;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.model.Signature;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CheckListActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.SignatureActivity;
import com.zennenex.saturn.ui.activity.WaitingTimerActivity;
import com.zennenex.saturn.ui.dialog.CheckListUploadingStatusDialog;

import org.junit.Test;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadEndJobTest extends AuditJobTestCase {

    /** The auditee's name and signature are kept in Room for the attempt and shown again. */
    @Test
    public void keepsTheAuditeesNameAndSignatureForTheAttempt() {
        // Sets the attempt's start time on the server to 20 minutes back.
        startedMinutesAgo(20);
        answerAll();
        CheckListActivity checklist = reviewAndTakeSignature();
        // With every answer in place, review starts the signature screen for result. The intent is
        // kept so the screen can be opened twice.
        Intent signing = shadowOf(checklist).getNextStartedActivityForResult().intent;
        SignatureActivity signature = start(signing);
        View submit = signature.findViewById(R.id.btn_submit_sign);
        EditText name = signature.findViewById(R.id.edt_auditee_name);
        name.setText("Vikas");
        // Submit needs both a drawn signature and a name of at least five characters.
        assertFalse("nothing signed yet", submit.isEnabled());
        drawSignature(signature.findViewById(R.id.signature_auditor));
        assertTrue(submit.isEnabled());
        name.setText("Vik");
        assertFalse(submit.isEnabled());
        assertEquals("Auditee name must have 5 characters", ((TextInputLayout) signature.findViewById(R.id.inputLayout_auditee_name)).getError());
        // A three-letter name followed by three spaces is six characters, but trailing spaces are
        // not counted, so submit stays disabled.
        name.setText("Vik   ");
        assertFalse("trailing spaces don't count", submit.isEnabled());
        name.setText("Vikas Naik");
        // The submit click already keeps the name and a non-empty signature file in Room for the
        // attempt, before any confirm.
        submit.performClick();
        Signature kept = DB.getInstance(app).signatureDao().getSignatureByAttemptId("ATT-201");
        assertEquals("Vikas Naik", kept.getAuditee_name());
        assertTrue(new File(kept.getFile_location()).length() > 0);
        // The sheet's negative button closes the screen with RESULT_CANCELED.
        pressSheet(signature, R.id.bottom_sheet_button_negative);
        assertTrue(signature.isFinishing());
        assertEquals("review again gives no result", Activity.RESULT_CANCELED, shadowOf(signature).getResultCode());

        // Reopened with the same intent, the screen takes the name back from Room, and submit
        // works without drawing again.
        SignatureActivity again = start(signing);
        assertEquals("Vikas Naik", text(again, R.id.edt_auditee_name));
        again.findViewById(R.id.btn_submit_sign).performClick();
        confirm(again);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The result carries the Signature as a serializable extra tied to the attempt.
        Signature returned = (Signature) shadowOf(again).getResultIntent().getSerializableExtra(SignatureActivity.EXTRA_RESULT_SIGNATURE_DATA);
        assertEquals("ATT-201", returned.getAttempt_id());
    }

    /** After the signature every answer not yet uploaded goes up, then End audit ends it and the wait for QC begins. */
    @Test
    public void uploadsEveryAnswerThenEndsTheAudit() throws Exception {
        // The 25 minutes reappear on the timer screen, where "25:0\d mins" allows 0 to 9 seconds
        // for the test's own running time.
        startedMinutesAgo(25);
        answerAll();
        CheckListActivity checklist = reviewAndTakeSignature();
        sign(checklist, "Vikas Naik");
        CheckListUploadingStatusDialog upload = uploadDialog(checklist);
        TextView count = upload.getView().findViewById(R.id.txtView_uploaded_count);
        View end = upload.getView().findViewById(R.id.btn_end_audit);
        waitFor("all answers uploaded", () -> end.getVisibility() == View.VISIBLE);

        // All seven answers went up, including Q3 with its two photos.
        assertEquals("7/7", count.getText().toString());
        assertEquals("Vikas Naik", text(upload.getView(), R.id.txtView_auditee_name));
        assertRowsShowUploaded(upload, true);
        // The DAO's submission status reads 5 once every answer is up, while the failing run in
        // the next test leaves 2.
        assertEquals(5, DB.getInstance(app).checkListSubmissionStatusDao().getStatus("ATT-201").getStatus());
        for (String question : new String[]{"Q1", "Q2", "Q3", "Q4", "Q5", "Q6", "Q7"}) {
            assertEquals(2, DB.getInstance(app).checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(question, "ATT-201").getUploadingStatus());
            assertNotNull(server.answers.get("ATT-201/" + question));
        }
        Map<String, String> q3 = server.answers.get("ATT-201/Q3");
        assertNotNull(server.images.get("audit/" + q3.get("IMG1")));
        assertNotNull(server.images.get("audit/" + q3.get("IMG2")));

        end.performClick();
        waitFor("the end of the audit", checklist::isFinishing);
        Intent waiting = shadowOf(app).getNextStartedActivity();
        assertEquals(WaitingTimerActivity.class.getName(), waiting.getComponent().getClassName());
        Map<String, String> attempt = server.attempts.get("ATT-201");
        assertEquals("COMPLETED", attempt.get("STATUS"));
        assertEquals("Vikas Naik", attempt.get("AUDITEE_NAME"));
        assertNotNull(server.images.get("audit/" + attempt.get("AUDITEE_SIGN")));
        assertEquals("COMPLETED", DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-201").getSTATUS());
        // The active attempt id stays saved in preferences after the audit ends.
        assertEquals("ATT-201", new SPrefManager(app).getActiveAttemptId());
        WaitingTimerActivity timer = start(waiting);
        String took = text(timer, R.id.txtView_audit_completed_in);
        assertTrue(took, took.matches("25:0\\d mins"));
    }

    /** Failed uploads are shown and recorded, Try again sends them; an audit already ended goes back to the dashboard. */
    @Test
    public void retriesFailedUploadsAndLeavesAnAuditAlreadyEnded() throws Exception {
        startedMinutesAgo(25);
        answerAll();
        CheckListActivity checklist = reviewAndTakeSignature();
        // Setting ACCEPTED before signing makes every answer upload fail.
        server.attempts.get("ATT-201").put("STATUS", "ACCEPTED");
        sign(checklist, "Vikas Naik");
        CheckListUploadingStatusDialog upload = uploadDialog(checklist);
        ViewGroup retry = upload.getView().findViewById(R.id.btn_checklist_question_submission);
        // The retry button is a group whose first child holds its label. The test waits until that
        // label reads "Try again" and the button is enabled.
        waitFor("the failed uploads", () -> "Try again".contentEquals(((TextView) retry.getChildAt(0)).getText()) && retry.isEnabled());
        // Nothing went up: the count reads 0 of 7, every row shows the failed mark, and Room holds
        // status 3 for Q1.
        assertEquals("0/7", text(upload.getView(), R.id.txtView_uploaded_count));
        assertRowsShowUploaded(upload, false);
        assertEquals(3, DB.getInstance(app).checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId("Q1", "ATT-201").getUploadingStatus());
        assertEquals(2, DB.getInstance(app).checkListSubmissionStatusDao().getStatus("ATT-201").getStatus());

        // Back on STARTED, Try again sends all seven answers.
        server.attempts.get("ATT-201").put("STATUS", "STARTED");
        retry.performClick();
        waitFor("the uploads on retry", () -> upload.getView().findViewById(R.id.btn_end_audit).getVisibility() == View.VISIBLE);
        assertEquals(7, server.answers.size());

        // Leaving with back and coming back to the checklist brings the dialog back.
        upload.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(checklist.isFinishing());
        CheckListActivity again = start(checklist.getIntent());
        View end = uploadDialog(again).getView().findViewById(R.id.btn_end_audit);
        waitFor("the dialog again", () -> end.getVisibility() == View.VISIBLE);

        // With ACCEPTED, ending fails: the button comes back enabled and the schedule in Room
        // stays STARTED.
        server.attempts.get("ATT-201").put("STATUS", "ACCEPTED");
        end.performClick();
        waitFor("the refusal", end::isEnabled);
        assertEquals("a refused end keeps the attempt open", "STARTED", DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-201").getSTATUS());
        // An attempt already COMPLETED on the server sends the checklist to MainActivity instead
        // of the timer screen.
        server.attempts.get("ATT-201").put("STATUS", "COMPLETED");
        end.performClick();
        waitFor("the dashboard", again::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStartedClassName());
    }

    /**
     * Q3 gets Partially Compliance with two photos and every other question gets Compliance.
     * photo's IOException is rethrown as an AssertionError because the callers do not declare it.
     */
    private void answerAll() {
        for (String question : new String[]{"Q1", "Q2", "Q4", "Q5", "Q6", "Q7"}) {
            storeAnswer("ATT-201", question, "Compliance");
        }
        try {
            storeAnswer("ATT-201", "Q3", "Partially Compliance", photo("Q3_2").getPath(), photo("Q3_1").getPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the checklist, presses review and "Take Signature". */
    private CheckListActivity reviewAndTakeSignature() {
        // Review must already be enabled, meaning every question is answered, before it is
        // pressed.
        CheckListActivity checklist = openChecklist();
        View review = checklist.findViewById(R.id.btn_checklist_review);
        assertTrue(review.isEnabled());
        review.performClick();
        confirm(checklist);
        return checklist;
    }

    /** Each answer's row shows its finished state: the uploaded mark or the failed one. */
    private static void assertRowsShowUploaded(CheckListUploadingStatusDialog upload, boolean uploaded) {
        // Every one of the seven rows must have its progress bar gone and its status image created
        // from the filled drawable or from the unfilled one.
        RecyclerView list = upload.getView().findViewById(R.id.recyclerView_dialog_checklist_questions_progress);
        assertEquals(7, list.getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            View row = boundRow(list, i);
            assertEquals(View.GONE, row.findViewById(R.id.progress_checklist_uploading).getVisibility());
            assertEquals(uploaded ? R.drawable.background_education_data_filled : R.drawable.background_education_data_not_filled,
                    shadowOf(((ImageView) row.findViewById(R.id.imgView_checklist_upload_status)).getDrawable()).getCreatedFromResId());
        }
    }
}
