/*
 * Covers an audit that QC rejected, opened from the future schedules: openRejectedAudit goes
 * dashboard, future audits, a day, a site, and starts the review screen. What the review does
 * depends on Room. storeChecklist and storeAnswer put in the checklist and answers an earlier
 * visit would leave. With nothing stored, or with one answer missing, the review hands over to the
 * checklist.
 */
package com.zennenex.saturn.audit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennenex.saturn.R;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.AuditQuestionActivity;
import com.zennenex.saturn.ui.activity.CheckListActivity;
import com.zennenex.saturn.ui.activity.ChecklistReviewActivity;
import com.zennenex.saturn.ui.activity.MyFutureSchedulesActivity;
import com.zennenex.saturn.ui.activity.WaitingTimerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QcRejectedJobTest extends AuditJobTestCase {

    private static final String[] QUESTIONS = {"Q1", "Q2", "Q3", "Q4", "Q5", "Q6", "Q7"};

    /** The rejected audit shows QC's note; one answer is edited and the audit goes again through signature and upload. */
    @Test
    public void resubmitsARejectedAuditAfterEditingAnAnswer() throws Exception {
        // The review reads the checklist from Room, so the checklist is stored before the answers.
        storeChecklist();
        for (String question : QUESTIONS) {
            // Q1 and Q2 are the Yes/No questions; every other question takes Compliance.
            storeAnswer("ATT-203", question, question.equals("Q1") || question.equals("Q2") ? "Yes" : "Compliance");
        }
        ChecklistReviewActivity review = openRejectedAudit();
        assertEquals("QC: photos of the billing counter were missing", text(review, R.id.txtView_rejection_reason));

        RecyclerView list = review.findViewById(R.id.recyclerView_checklist_review);
        // Row 5 is the cashier question Q4, whose upload is later checked under "ATT-203/Q4".
        View cashier = boundRow(list, 5);
        assertEquals("Does the cashier greet the customer?", text(cashier, R.id.txtView_cl_review_question_text));
        cashier.findViewById(R.id.imgBtn_edit_response).performClick();
        ShadowActivity.IntentForResult editing = shadowOf(review).getNextStartedActivityForResult();
        AuditQuestionActivity question = start(editing.intent);
        // The third option button on this question is Non Compliance, as the review row then
        // shows.
        question.findViewById(R.id.btn_audit_test_option_3).performClick();
        question.findViewById(R.id.btn_submit).performClick();
        waitFor("the edited answer's upload", question::isFinishing);
        shadowOf(review).receiveResult(editing.intent, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
        assertEquals("Non Compliance", text(boundRow(list, 5), R.id.txtView_cl_review_option_selected));
        // There are still seven rows, so editing replaced Q4's answer instead of adding one.
        assertEquals(7, DB.getInstance(app).checkListQuestionAnswerDao().getCheckListAnswerByAttemptId("ATT-203").length);

        review.findViewById(R.id.btn_checklist_submit).performClick();
        confirm(review);
        sign(review, "Farah Khan");
        // Waits for End audit to become visible in the upload dialog before pressing it.
        View end = uploadDialog(review).getView().findViewById(R.id.btn_end_audit);
        waitFor("the answers' upload", () -> end.getVisibility() == View.VISIBLE);
        end.performClick();
        waitFor("the end of the audit", review::isFinishing);

        assertEquals(WaitingTimerActivity.class.getName(), nextStartedClassName());
        Map<String, String> attempt = server.attempts.get("ATT-203");
        assertEquals("COMPLETED", attempt.get("STATUS"));
        assertEquals("Farah Khan", attempt.get("AUDITEE_NAME"));
        assertEquals("Non Compliance", server.answers.get("ATT-203/Q4").get("ANS_TYPE"));
        assertNotNull(server.answers.get("ATT-203/Q7"));
    }

    /** With nothing kept on the phone the audit starts again; with an answer missing the checklist opens. */
    @Test
    public void sendsBackToTheChecklistWhenAnswersAreMissing() {
        ChecklistReviewActivity review = openRejectedAudit();
        // With nothing stored in Room, confirming the prompt finishes the review and starts the
        // checklist.
        confirm(review);
        assertTrue(review.isFinishing());
        assertEquals(CheckListActivity.class.getName(), nextStartedClassName());

        storeChecklist();
        // Only six of the seven answers are stored, so with Q7 missing the review finishes as soon
        // as it starts and shows a toast ending in "response is missing".
        for (String question : new String[]{"Q1", "Q2", "Q3", "Q4", "Q5", "Q6"}) {
            storeAnswer("ATT-203", question, "Not Applicable");
        }
        review = start(review.getIntent());
        assertTrue(review.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("response is missing"));
        assertEquals(CheckListActivity.class.getName(), nextStartedClassName());
    }

    /** Dashboard → future audits → tomorrow's QC-rejected audit. */
    private ChecklistReviewActivity openRejectedAudit() {
        dashboard(1).findViewById(R.id.txtView_view_future_audits).performClick();
        MyFutureSchedulesActivity future = start(shadowOf(app).getNextStartedActivity());
        // Row 1 of the day list, then row 0 of that day's sites.
        boundRow(future.findViewById(R.id.recyclerView_schedule_days), 1).performClick();
        boundRow(future.findViewById(R.id.recyclerView_schedule_sites), 0).performClick();
        return start(shadowOf(app).getNextStartedActivity());
    }

    /** The checklist as an earlier visit to the checklist screen left it in Room. */
    private void storeChecklist() {
        // Round-trips the server's question maps through Gson into CheckListQuestion objects, so
        // Room holds the fields the server serves.
        DB.getInstance(app).checkListQuestionDao().insertCheckListQuestions(new Gson().fromJson(new Gson().toJson(server.questions), CheckListQuestion[].class));
    }
}
