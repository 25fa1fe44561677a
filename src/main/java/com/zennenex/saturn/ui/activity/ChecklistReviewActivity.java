/*
 * Shows a read-only review of a scheduled audit's checklist answers, grouped into sections, before
 * the audit is signed and uploaded. onCreate reads the serialized ScheduleAudit from the intent,
 * then loads its questions and per-attempt answers from the Room database. For an audit whose
 * status is "QC REJECT" it also adds a note banner and switches to re-submission mode. Any missing
 * answer sends the user back to CheckListActivity. The submit button leads either to the signature
 * screen or straight to the uploading status dialog, and results from the signature and edit
 * screens arrive through onActivityResult.
 */
package com.zennenex.saturn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.Constant;
import com.zennenex.saturn.adapter.ChecklistAdapter;
import com.zennenex.saturn.adapter.ChecklistReviewAdapter;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.dialog.CheckListUploadingStatusDialog;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChecklistReviewActivity extends BaseActivity {

    private RecyclerView checkListReviewRecyclerView;
    private ChecklistReviewAdapter checklistReviewAdapter;
    public static final String EXTRA_CHECKLIST_QUESTION_ANSWER_DATA = "EXTRA_CHECKLIST_DATA";
    private MaterialProgressButton submitBtn;
    public static final int REQUEST_CODE_FOR_EDITING_RESPONSE = 102;
    public static final int REQUEST_CODE_FOR_AUDITOR_SIGNATURE = 1000;
    public static final String EXTRA_SCHEDULE_AUDIT = "SCHEDULE_AUDIT";
    /**
     * Set once from the intent extras in getBundledData and used by every later step that needs
     * the audit's attempt id or checklist id.
     */
    public ScheduleAudit bundledScheduleAudit;
    private ArrayList<String> sectionsArrayList = new ArrayList<>();
    private DB db;
    /**
     * Questions with their answers attached; stays null when the intent has no extras or the
     * offline-data dialog is shown, and initView then leaves the list empty.
     */
    private ArrayList<CheckListQuestion> bundledCheckListQuestions;
    /**
     * Set only when a "QC REJECT" audit has all its data locally; it changes the button label, the
     * submit path and how edit results are handled.
     */
    private boolean isReSubmittingAudit = false;

    /**
     * Starts the review without expecting a result; the audit travels as a Serializable under
     * EXTRA_SCHEDULE_AUDIT.
     */
    public static void openActivity(Context context, ScheduleAudit scheduleAudit){
        Intent intent = new Intent(context, ChecklistReviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SCHEDULE_AUDIT, scheduleAudit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity, so passing any other Context type throws
     * ClassCastException.
     */
    public static void openActivityForResult(Context context, ScheduleAudit scheduleAudit, int requestCode){
        Intent intent = new Intent(context, ChecklistReviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SCHEDULE_AUDIT, scheduleAudit);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_review);
        setBackNavigation();
        // db must be assigned before getBundledData, which queries it.
        db = DB.getInstance(this);
        setTitle("Review Checklist");
        // Must run before initView, because initView reads isReSubmittingAudit and
        // bundledCheckListQuestions, which are set here.
        getBundledData();
        initView();
    }

    /**
     * Builds the question list in one of two ways, depending on whether the audit status is "QC
     * REJECT". Each question gets its answer for the current attempt id and a running sr_no. The
     * method aborts to CheckListActivity at the first unanswered question.
     */
    private void getBundledData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundledScheduleAudit = (ScheduleAudit) bundle.getSerializable(EXTRA_SCHEDULE_AUDIT);
            // Only an exact, case-sensitive "QC REJECT" status takes the re-submission branch.
            boolean isReSubmitting = bundledScheduleAudit.getSTATUS().equals("QC REJECT");
            if (isReSubmitting){
                // Resets this attempt's submission status to not-started before anything else on
                // re-submission.
                db.checkListSubmissionStatusDao().updateSubmissionStatus(Constant.CHEKLIST_SUBMISSION_NOT_STARTED_STATUS, bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                CheckListQuestion[] checkListQuestions = db.checkListQuestionDao().getCheckListQuestionsByCheckListId(bundledScheduleAudit.getCHECK_LIST_ID());
                // With no questions for the checklist, or no answers at all for the attempt,
                // nothing can be reviewed, so the user is offered a restart instead.
                if (checkListQuestions.length == 0 || db.checkListQuestionAnswerDao().getCheckListAnswerByAttemptId(bundledScheduleAudit.getAUDIT_ATTEMPT_ID()).length == 0){
                    CustomBottomSheetDialog dialog = CustomBottomSheetDialog.createDialog("No data available offline", "You have cleared app's local storage or changed the mobile. Now you have to perform this audit again!", "Start again", null);
                    // Not cancelable, so the only way out is the positive button, which reopens
                    // the checklist and finishes this screen.
                    dialog.setCancelable(false);
                    dialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onPositiveClick(CustomBottomSheetDialog dialog) {
                            CheckListActivity.openActivity(ChecklistReviewActivity.this, bundledScheduleAudit);
                            finish();
                        }

                        @Override
                        public void onNegativeClick(CustomBottomSheetDialog dialog) {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), dialog.getTag());
                }else{
                    CheckListQuestion[] checkListQuestionsArray = DB.getInstance(this).checkListQuestionDao().getCheckListQuestionsByCheckListId(bundledScheduleAudit.getCHECK_LIST_ID());

                    // An empty question array skips the loop and gives an empty review list.
                    if (checkListQuestionsArray.length > 0){
                        for (int i = 0; i < checkListQuestionsArray.length; i++) {
                            CheckListQuestion questions = checkListQuestionsArray[i];
                            CheckListQuestionAnswer answer = DB.getInstance(this).checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(questions.getId(), bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                            if (answer == null) {
                                try{
                                    // The sr_no shown is whatever the question held before
                                    // renumbering; the question's position in this array is not
                                    // used.
                                    Toast.makeText(this, "Question of section " + questions.getSection() + " - question no: " + questions.getSr_no() + " response is missing", Toast.LENGTH_LONG).show();
                                }catch (Exception e){
                                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                                }
                                // finish plus return stop the rest of setup, so
                                // bundledCheckListQuestions stays null and initView shows no rows.
                                CheckListActivity.openActivity(ChecklistReviewActivity.this, bundledScheduleAudit);
                                finish();
                                return;
                            } else {
                                // Provisional numbering across the whole checklist;
                                // initCheckListQuestion later restarts it per section.
                                questions.setSr_no(i + 1);
                                questions.setCheckListQuestionAnswer(answer);
                                checkListQuestionsArray[i] = questions;
                            }
                        }
                    }
                    bundledCheckListQuestions = new ArrayList<>(Arrays.asList(checkListQuestionsArray));
                    isReSubmittingAudit = true;
                    // Adds the rejection note banner only in the re-submission path.
                    embedEpocNoteLayout();

                    // Submission statuses for which the uploading status dialog is shown right away
                    ArrayList<Integer> unsyncAuditStatusArray = new ArrayList<>();
                    unsyncAuditStatusArray.add(Constant.CHEKLIST_SUBMISSION_CANCELLED_STATUS);
                    unsyncAuditStatusArray.add(Constant.CHEKLIST_SUBMISSION_FAILED_STATUS);
                    unsyncAuditStatusArray.add(Constant.CHEKLIST_SUBMISSION_SUCCESS_STATUS);

                    // Shows the uploading status dialog right away only when a status row exists
                    // for this attempt and its status is one of the three listed.
                    if (!(db.checkListSubmissionStatusDao().getStatus(bundledScheduleAudit.getAUDIT_ATTEMPT_ID()) == null)){
                        if (unsyncAuditStatusArray.contains(db.checkListSubmissionStatusDao().getStatus(bundledScheduleAudit.getAUDIT_ATTEMPT_ID()).getStatus())){
                            CheckListUploadingStatusDialog dialog = CheckListUploadingStatusDialog.createDialog(bundledScheduleAudit);
                            dialog.show(getSupportFragmentManager(), dialog.getTag());
                        }
                    }
                }
            }else{
                // Unlike the re-submission path, this path has no empty-data check: zero questions
                // gives an empty list, not the restart dialog.
                CheckListQuestion[] checkListQuestionsArray = DB.getInstance(this).checkListQuestionDao().getCheckListQuestionsByCheckListId(bundledScheduleAudit.getCHECK_LIST_ID());
                for (int i = 0; i < checkListQuestionsArray.length; i++) {
                    CheckListQuestion questions = checkListQuestionsArray[i];
                    CheckListQuestionAnswer answer = DB.getInstance(this).checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(questions.getId(), bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                    if (answer == null) {
                        try{
                            Toast.makeText(this, "Question of section" + questions.getSection() + " - question no: " + questions.getSr_no() + " response is missing", Toast.LENGTH_LONG).show();
                        }catch (Exception e){
                            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                        }
                        CheckListActivity.openActivity(ChecklistReviewActivity.this, bundledScheduleAudit);
                        finish();
                        return;
                    } else {
                        questions.setSr_no(i + 1);
                        questions.setCheckListQuestionAnswer(answer);
                        checkListQuestionsArray[i] = questions;
                    }
                }
                bundledCheckListQuestions = new ArrayList<>(Arrays.asList(checkListQuestionsArray));
            }
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the view by hand, showing the audit's
     * point-of-contact notes in the app bar; each call adds another banner.
     */
    private void embedEpocNoteLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.appbar_epoc_note_layout, getmAppBarLayout(), false);
        ((TextView) view.findViewById(R.id.txtView_rejection_reason)).setText(bundledScheduleAudit.getEQ_POINT_OF_CONTACT_NOTES());
        getmAppBarLayout().addView(view);
    }

    private void initView() {
        submitBtn = findViewById(R.id.btn_checklist_submit);
        // The label is set before any data is shown, so it reflects the mode chosen in
        // getBundledData.
        if (isReSubmittingAudit){
            submitBtn.setText("Re-Submit Audit");
        }
        checkListReviewRecyclerView = findViewById(R.id.recyclerView_checklist_review);
        checklistReviewAdapter = new ChecklistReviewAdapter(checkListReviewRecyclerView);
        checkListReviewRecyclerView.setAdapter(checklistReviewAdapter);
        if (bundledCheckListQuestions != null){
            initCheckListQuestion(bundledCheckListQuestions);
        }
        setUpListener();
        elevateOnScroll(checkListReviewRecyclerView);
    }

    /**
     * Linear search by section title, returning the first match or null; titles are compared with
     * equals, so a null section title would throw here.
     */
    private ChecklistAdapter.CheckListHeader getHeaderIfAlreadyAdded(ArrayList<ChecklistAdapter.CheckListHeader> listOfHeader, String headerTitle) {
        for (ChecklistAdapter.CheckListHeader iterable_element : listOfHeader) {
            if (iterable_element.getTitle().equals(headerTitle)) {
                return iterable_element;
            }
        }
        return null;
    }

    /**
     * Turns the flat question list into a mixed list of headers and questions for the adapter. The
     * LinkedHashMap keeps sections in order of first appearance. Example: questions in sections A,
     * B, A give headers A (position 1) and B (position 2), and the flat list [A, q1, q3, B, q2].
     */
    private void initCheckListQuestion(ArrayList<CheckListQuestion> allCheckListQuestion) {
        Map<ChecklistAdapter.CheckListHeader, ArrayList<CheckListQuestion>> checkListData = new LinkedHashMap<>();
        ArrayList<ChecklistAdapter.CheckListHeader> headersList = new ArrayList<>();

        // Header positions count from 1, in the order sections first appear.
        int headerPosition = 1;

        for (CheckListQuestion question : allCheckListQuestion) {
            ChecklistAdapter.CheckListHeader existingHeader = getHeaderIfAlreadyAdded(headersList, question.getSection());
            if (existingHeader == null) {
                ArrayList<CheckListQuestion> checkListQuestions = new ArrayList<>();
                checkListQuestions.add(question);
                ChecklistAdapter.CheckListHeader header = new ChecklistAdapter.CheckListHeader();
                header.setTitle(question.getSection());
                header.setPosition(headerPosition);
                checkListData.put(header, checkListQuestions);
                headersList.add(header);
                headerPosition++;
            }else{
                // Each map key is the same header object found through headersList, so this lookup
                // matches by identity even if CheckListHeader does not override equals.
                ArrayList<CheckListQuestion> questionList = checkListData.get(existingHeader);

                // Add the question to the list
                questionList.add(question);

                // Update the map with the updated list
                checkListData.put(existingHeader, questionList);
            }
        }

        // Assign sr_no within each list
        for (ChecklistAdapter.CheckListHeader header : checkListData.keySet()) {
            // Numbering restarts for each section, replacing the checklist-wide sr_no set earlier;
            // in the example above q1 and q3 become 1 and 2, and q2 becomes 1.
            int srNo = 1;
            ArrayList<CheckListQuestion> questionList = checkListData.get(header);

            for (CheckListQuestion question : questionList) {
                // Update the sr_no for each question
                question.setSr_no(srNo);
                srNo++;
            }
        }
        ArrayList<Object> checkList = new ArrayList<>();
        for (ChecklistAdapter.CheckListHeader headerKey : checkListData.keySet()) {
            if (!this.sectionsArrayList.contains(headerKey)){
                this.sectionsArrayList.add(headerKey.getTitle());
            }
            // Each header is placed just before its own questions, which gives the adapter its
            // section layout.
            checkList.add(headerKey);
            checkList.addAll(checkListData.get(headerKey));
        }

        checklistReviewAdapter.initializeDataSet(checkList);
        checkListReviewRecyclerView.scheduleLayoutAnimation();
    }


    private void setUpListener() {
        submitBtn.setOnClickListener(v -> {
            // On re-submission with a signature already stored for this attempt, the signature
            // step is skipped. In every other case the user is asked to collect a signature first.
            if (isReSubmittingAudit && !(DB.getInstance(this).signatureDao().getSignatureByAttemptId(bundledScheduleAudit.getAUDIT_ATTEMPT_ID()) == null)) {
                showCheckListUplaodingStatusDialog();
            } else {
                showDialog();
            }
        });

        checkListReviewRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Direction 1 means downward; once the list cannot scroll further, the button is
                // enabled. This listener never disables it again.
                if (!recyclerView.canScrollVertically(1)){
                    submitBtn.setEnabled(true);
                }
            }
        });

    }

    /**
     * Prompts for the auditee's signature. Taking it opens SignatureActivity, and its result comes
     * back under REQUEST_CODE_FOR_AUDITOR_SIGNATURE.
     */
    private void showDialog() {
        CustomBottomSheetDialog dialog = CustomBottomSheetDialog.createDialog("Please provide below information", "Note: Please ask auditee to provide his/her name and signature before submitting audit.", "Take Signature", "Cancel");
        dialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveClick(CustomBottomSheetDialog customBottomSheetDialog) {
                customBottomSheetDialog.dismiss();
                // The attempt id sent to the signature screen comes from the scheduled audit.
                SignatureActivity.openActivityWithResult(ChecklistReviewActivity.this, bundledScheduleAudit.getAUDIT_ATTEMPT_ID(), REQUEST_CODE_FOR_AUDITOR_SIGNATURE);
            }

            @Override
            public void onNegativeClick(CustomBottomSheetDialog customBottomSheetDialog) {
                customBottomSheetDialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FOR_EDITING_RESPONSE:
                // Ignored unless the edit screen returned RESULT_OK with an intent.
                if (resultCode == RESULT_OK && data != null) {
                    if (isReSubmittingAudit){
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // "POSITION" carries the sr_no to show for the edited row. The
                            // question and its answer are reloaded from the database, so the row
                            // reflects the stored edit.
                            int sr_no = bundle.getInt("POSITION");
                            String question_id = bundle.getString("EXTRA_CHECKLIST_QUESTION");
                            CheckListQuestion updatedCheckListQuestion = db.checkListQuestionDao().getCheckListQuestionById(question_id);
                            updatedCheckListQuestion.setSr_no(sr_no);
                            CheckListQuestionAnswer answer = db.checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(question_id, bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                            updatedCheckListQuestion.setCheckListQuestionAnswer(answer);
                            checklistReviewAdapter.updateData(updatedCheckListQuestion);
                            // Keeps the local list in step with the adapter, so both hold the
                            // updated question.
                            updateBundleData(updatedCheckListQuestion);

                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "Ignore", Toast.LENGTH_SHORT).show();
                        // Outside re-submission, the edit result is passed unchanged to this
                        // screen's caller, and the screen closes.
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
                break;
            case REQUEST_CODE_FOR_AUDITOR_SIGNATURE:
                // Upload starts only after a successful signature; a cancelled signature screen
                // leaves the review open.
                if (resultCode == RESULT_OK) {
                    showCheckListUplaodingStatusDialog();
                }

                break;
        }
    }

    private void showCheckListUplaodingStatusDialog() {
        CheckListUploadingStatusDialog statusDialog = CheckListUploadingStatusDialog.createDialog(bundledScheduleAudit);
        statusDialog.show(getSupportFragmentManager(), statusDialog.getTag());
    }

    /**
     * Replaces the first question whose id matches, and leaves the list unchanged when none
     * matches. bundledCheckListQuestions must be non-null here.
     */
    public void updateBundleData(CheckListQuestion checkListQuestion){
        for (int i = 0; i < bundledCheckListQuestions.size(); i++) {
            if (checkListQuestion.getId().equals(bundledCheckListQuestions.get(i).getId())){
                bundledCheckListQuestions.set(i, checkListQuestion);
                break;
            }
        }
    }

}
