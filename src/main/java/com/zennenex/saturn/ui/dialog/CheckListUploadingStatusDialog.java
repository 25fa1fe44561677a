/*
 * Shows a full-screen dialog that uploads every stored answer of one audit attempt to the server,
 * one question at a time, and then lets the auditor end the audit. In onCreate, questions are read
 * from the local database, paired with their stored answers, numbered and regrouped by section,
 * and that list backs the progress adapter. The upload is a chain of callbacks.
 * callToSubmitAnswerApi posts an answer with its first image, callAddMoreImageApi then posts the
 * other images one by one, and each step calls callToSubmitAnswerApi with the next index until the
 * end of the list reaches finallyCheckTheStatus. successCount and processedQuestionAnswers are
 * counters shared by the whole chain and reset at the start of each run, and finallyCheckTheStatus
 * makes the end-audit button visible when the adapter reports every answer uploaded.
 */
package com.zennenex.saturn.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennenex.saturn.Constant;
import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.ResponseUploadStatusAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.NotificationHelper;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.model.CheckListSubmissionStatus;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.model.Signature;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.service.AuditVerificationWaitTimeService;
import com.zennenex.saturn.ui.activity.CheckListActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.WaitingTimerActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CheckListUploadingStatusDialog extends DialogFragment {

    /**
     * Key under which createDialog stores the whole serialized ScheduleAudit and onCreate reads it
     * back. The key text differs from what is stored, so both sides must use this constant rather
     * than the literal.
     */
    public static final String EXTRA_SCHEDULED_AUDIT = "ATTEMPT_ID";
    public static final String EXTRA_CHECKLIST_QUESTIONS = "CHECKLIST_QUESTIONS";

    private ImageButton resyncButton;
    private MaterialProgressButton submitStatusBtn;
    private LinearLayout linearLayout;
    private CoordinatorLayout rootLayout;
    private RecyclerView questoinUploadStatusRecyclerView;
    private ApiRequest apiRequest;
    private ScheduleAudit scheduleAudit;
    private ResponseUploadStatusAdapter responseUploadStatusAdapter;
    private MaterialProgressButton endAuditBtn;
    private TextView uploadedCountTextView;
    /**
     * successCount counts questions shown as uploaded in the current run, and
     * processedQuestionAnswers counts questions finished with either outcome. uploadResponse
     * resets both to zero, and finallyCheckTheStatus compares the second with the list size.
     */
    private int successCount, processedQuestionAnswers;
    private ImageView auditeeSignatureImageView;
    private TextView auditeeNameTextView;
    private FrameLayout auditeeDetailFrameLayout;
    private LinearLayout auditeeHiddenDetailsLineaLayout;
    // uploading statuses of answers that still have to be sent
    private ArrayList<Integer> status = new ArrayList<>();
    /**
     * Questions in section order, each carrying its stored answer. The resync listener replaces
     * the whole list.
     */
    private ArrayList<CheckListQuestion> checkListQuestions;
    /**
     * Holds only the answer-data request started by callToSubmitAnswerApi, so onDestroy can cancel
     * it.
     */
    private Call currentRunningCall;

    /**
     * Puts the audit into the fragment arguments and marks the dialog non-cancellable, so touches
     * outside do not dismiss it. Back presses are handled by the key listener set in onStart.
     */
    public static CheckListUploadingStatusDialog createDialog(ScheduleAudit scheduleAudit) {
        CheckListUploadingStatusDialog checkListUploadingStatusDialog = new CheckListUploadingStatusDialog();
        checkListUploadingStatusDialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SCHEDULED_AUDIT, scheduleAudit);
        checkListUploadingStatusDialog.setArguments(args);
        return checkListUploadingStatusDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the framework builds the Dialog, for the
        // full-screen theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        apiRequest = new ApiRequest(getContext());
        final Bundle args = getArguments();
        if (args != null) {
            scheduleAudit = (ScheduleAudit) args.getSerializable(EXTRA_SCHEDULED_AUDIT);
            // Database reads run here on the calling thread. Each question is then matched with
            // the answer stored for this attempt.
            CheckListQuestion[] checkListQuestions = DB.getInstance(getContext()).checkListQuestionDao().getCheckListQuestionsByCheckListId(scheduleAudit.getCHECK_LIST_ID());

            for (int i = 0; i < checkListQuestions.length; i++) {
                CheckListQuestionAnswer checkListQuestionAnswer = DB.getInstance(getContext()).checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(checkListQuestions[i].getId(), scheduleAudit.getAUDIT_ATTEMPT_ID());

                CheckListQuestion question = checkListQuestions[i];
                // Serial numbers follow database order and are assigned before the section
                // regrouping. With sections A, B, A, the numbers 1, 3, 2 appear in that order
                // after grouping.
                question.setSr_no(i+1);
                // The answer is kept on the question so the upload chain can read its status and
                // form fields from one list.
                question.setCheckListQuestionAnswer(checkListQuestionAnswer);
                checkListQuestions[i] = question;

            }

            Log.e("DATA OF 0", new Gson().toJson(checkListQuestions[0]));

            // Regrouping happens after numbering, so each question keeps its original serial
            // number.
            this.checkListQuestions = getorderedCheckList(checkListQuestions);
        }
    }

    /**
     * Groups questions by section. Sections keep the order in which they are first seen, because
     * LinkedHashMap iterates keys in insertion order, and each group keeps the input order of its
     * questions. For example, sections A, B, A, C come out as A, A, B, C. A null section is a
     * valid map key and forms its own group.
     */
    private ArrayList<CheckListQuestion> getorderedCheckList(CheckListQuestion[] checkListQuestions) {
        ArrayList<CheckListQuestion> checkListQuestions1 = new ArrayList<>();
        Map<String, ArrayList<CheckListQuestion>> questionMap = new LinkedHashMap<>();
        for (CheckListQuestion question : checkListQuestions) {
            // An existing group is extended in place; otherwise a new group is started under that
            // section.
            if (questionMap.get(question.getSection()) != null) {
                ArrayList<CheckListQuestion> questions = questionMap.get(question.getSection());
                questions.add(question);
                questionMap.put(question.getSection(), questions);
            } else {
                ArrayList<CheckListQuestion> questions = new ArrayList<>();
                questions.add(question);
                questionMap.put(question.getSection(), questions);
            }
        }

        // Concatenating the groups in key order produces the flattened list that the adapter and
        // the upload chain index into.
        for (String key : questionMap.keySet()) {
            checkListQuestions1.addAll(questionMap.get(key));
        }

        return checkListQuestions1;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog can be null when the fragment has no dialog, so the window setup runs only
        // when one exists.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_DialogFadeAnimation);
            // Handles the back key on key-down. It finishes only CheckListActivity when that is
            // the host; for any other host it opens MainActivity and finishes every activity in
            // the task. Because the listener returns true for every key event, all keys are
            // consumed while the dialog shows, including the key-up of back.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (getActivity() != null) {
                                if (getActivity() instanceof CheckListActivity) {
                                    getActivity().finish();
                                } else {
                                    MainActivity.openActivity(getContext());
                                    getActivity().finishAffinity();
                                }
                            } else {
                                // With no host activity there is only a context to start from, so
                                // MainActivity is opened with the new-task and clear-task flags.
                                MainActivity.openActivity(getContext(), Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                        }
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_checklist_upload_status_layout, null, false);
        // These two statuses mark answers that still have to be sent, and callToSubmitAnswerApi
        // counts any other status as already uploaded. The values are added on every onCreateView,
        // so a recreated view adds duplicates, which contains() tolerates.
        status.add(Constant.ANSWER_STATUS_FAILED);
        status.add(Constant.ANSWER_STATUS_UPLOAD_NOT_STARTED);
        initView(view);
        return view;
    }

    /**
     * The adapter is bound before uploadResponse runs because the chain reports each row's
     * progress through it. The first upload starts as soon as the view is built, with no click
     * needed.
     */
    private void initView(View view) {
        resyncButton = view.findViewById(R.id.imgBtn_re_sync);
        linearLayout = view.findViewById(R.id.linearLayout_checklist_upload);
        rootLayout = view.findViewById(R.id.relativeLayout_checklist_upload);
        endAuditBtn = view.findViewById(R.id.btn_end_audit);
        uploadedCountTextView = view.findViewById(R.id.txtView_uploaded_count);
        submitStatusBtn = view.findViewById(R.id.btn_checklist_question_submission);
        questoinUploadStatusRecyclerView = view.findViewById(R.id.recyclerView_dialog_checklist_questions_progress);
        responseUploadStatusAdapter = new ResponseUploadStatusAdapter(checkListQuestions);
        questoinUploadStatusRecyclerView.setAdapter(responseUploadStatusAdapter);
        auditeeNameTextView = view.findViewById(R.id.txtView_auditee_name);
        auditeeSignatureImageView = view.findViewById(R.id.imgView_auditee_signature);
        auditeeDetailFrameLayout = view.findViewById(R.id.frameLayout_auditee_details);
        auditeeHiddenDetailsLineaLayout = view.findViewById(R.id.linearLayout_auditee_details);
        // Reads the signature row for this attempt, which must exist here because it is used
        // without a null check.
        setAuditeeDetails();
        uploadResponse();
        setUpListener();
    }

    private void setUpListener() {
        // Resets the attempt's submission status to started and every answer to not-started, then
        // reloads and regroups the questions. As a result, the next run sends all answers again,
        // not only failed ones.
        resyncButton.setOnClickListener(view -> {
            DB.getInstance(getContext()).checkListSubmissionStatusDao().updateSubmissionStatus(Constant.CHEKLIST_SUBMISSION_STARTED_STATUS, scheduleAudit.getAUDIT_ATTEMPT_ID());
            DB.getInstance(getContext()).checkListQuestionAnswerDao().updateAllAnswersUploadedStatusByAnswerId(scheduleAudit.getAUDIT_ATTEMPT_ID(), Constant.ANSWER_STATUS_UPLOAD_NOT_STARTED);
            CheckListQuestion[] questions = DB.getInstance(getContext()).checkListQuestionDao().getCheckListQuestionsByCheckListId(scheduleAudit.getCHECK_LIST_ID());

            for (int i = 0; i < questions.length; i++) {
                CheckListQuestionAnswer checkListQuestionAnswer = DB.getInstance(getContext()).checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(questions[i].getId(), scheduleAudit.getAUDIT_ATTEMPT_ID());
                CheckListQuestion question = questions[i];
                question.setSr_no(i+1);
                question.setCheckListQuestionAnswer(checkListQuestionAnswer);
                questions[i] = question;
            }
            checkListQuestions = getorderedCheckList(questions);
            // End-audit is hidden and submit is shown again, so ending the audit is only offered
            // after this new run succeeds.
            endAuditBtn.setVisibility(View.GONE);
            submitStatusBtn.setVisibility(View.VISIBLE);
            uploadResponse();
        });

        auditeeDetailFrameLayout.setOnClickListener(v -> {
        });

        // Both buttons start server work. Submit restarts the whole chain from index 0, and
        // end-audit is only shown after a fully successful run.
        submitStatusBtn.setOnClickListener(view -> uploadResponse());
        endAuditBtn.setOnClickListener(view -> callEndAuditApi());
    }

    /**
     * Loads the signature image with Glide from the stored file location and shows the auditee's
     * name next to it.
     */
    private void setAuditeeDetails() {
        Signature signature = DB.getInstance(getContext()).signatureDao().getSignatureByAttemptId(scheduleAudit.getAUDIT_ATTEMPT_ID());
        auditeeNameTextView.setText(signature.getAuditee_name());
        Glide.with(getContext()).load(signature.getFile_location()).into(auditeeSignatureImageView);
    }

    /**
     * Starts one pass over the whole question list, beginning at index 0.
     */
    private void uploadResponse() {
        // Resync stays disabled until callToSubmitAnswerApi reaches the end of the list and
        // enables it again.
        resyncButton.setEnabled(false);
        resyncButton.setClickable(false);
        // Counters restart from zero on every run. Answers skipped as already uploaded are counted
        // again through the skip branch.
        successCount = 0;
        processedQuestionAnswers = 0;
        submitStatusBtn.showProgress();
        // Shows 0/N before the first request, where N is the number of questions.
        uploadedCountTextView.setText(successCount + "/" + checkListQuestions.size());
        // The submission-status row is created only when none exists for this attempt. After that,
        // its status is changed by finallyCheckTheStatus and the resync listener.
        if (DB.getInstance(getContext()).checkListSubmissionStatusDao().getById(scheduleAudit.getAUDIT_ATTEMPT_ID()) == null) {
            CheckListSubmissionStatus checkListSubmissionStatus = new CheckListSubmissionStatus();
            checkListSubmissionStatus.setAttempt_id(scheduleAudit.getAUDIT_ATTEMPT_ID());
            checkListSubmissionStatus.setStatus(Constant.CHEKLIST_SUBMISSION_STARTED_STATUS);
            DB.getInstance(getContext()).checkListSubmissionStatusDao().insertCheckListSubmissionStatus(checkListSubmissionStatus);
        }
        callToSubmitAnswerApi(0);
    }

    /**
     * Sends the extra images of one answer by recursion. Each call posts the head of the list,
     * removes it, and calls itself again from the request callback until the list is empty.
     * fromImage says whether every step so far succeeded; once a response is not 200 or a request
     * fails, it becomes false and stays false, yet the remaining images are still sent. count is
     * the position of the last image sent, and callToSubmitAnswerApi starts it at 1 because IMG1
     * travels with the answer data.
     */
    private void callAddMoreImageApi(int questionIndex, int count, ArrayList<String> filePathsToBeUploaded, CheckListQuestion checkListQuestion, boolean fromImage) {

        // An empty list finishes the question. It counts as processed exactly once and is marked
        // uploaded or failed from fromImage before the chain moves to the next index.
        if (filePathsToBeUploaded.size() == 0) {
            processedQuestionAnswers++;
            if (fromImage) {
                DB.getInstance(getContext()).checkListQuestionAnswerDao().updateUploadedStatusByAnswerId(checkListQuestion.getCheckListQuestionAnswer().getOffline_id(), Constant.ANSWER_STATUS_UPLOADED);
                responseUploadStatusAdapter.updateUploadStatus(checkListQuestion.getId(), Constant.ANSWER_STATUS_UPLOADED);
                // The text shows the incremented count before successCount itself is incremented,
                // so screen and field end with the same value.
                uploadedCountTextView.setText((successCount + 1) + "/" + checkListQuestions.size());
                successCount++;
            } else {
                DB.getInstance(getContext()).checkListQuestionAnswerDao().updateUploadedStatusByAnswerId(checkListQuestion.getCheckListQuestionAnswer().getOffline_id(), Constant.ANSWER_STATUS_FAILED);
                responseUploadStatusAdapter.updateUploadStatus(checkListQuestion.getId(), Constant.ANSWER_STATUS_FAILED);
            }
            callToSubmitAnswerApi(questionIndex + 1);
            return;
        }

        // Positions run from count + 1. With three extra images, they are sent as positions 2, 3
        // and 4.
        MultipartBody multipartBody = createMultiPartOfImage(count + 1, checkListQuestion.getCheckListQuestionAnswer(), filePathsToBeUploaded.get(0));
        // The path is removed before the request is sent, so the recursive call sees the shorter
        // list. The same list object is shared by every step.
        filePathsToBeUploaded.remove(0);

        apiRequest.postBody("http://auditapp.example/api//Insert_Audit_Answer.svc/audit_ans_img", multipartBody, new ApiListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    jsonObject = jsonObject.getJSONObject("audit_ans_imgResult");

                    Response<Object> response = new Gson().fromJson(jsonObject.toString(), Response.class);

                    // fromImage is kept as it is only when the first response entry has code 200.
                    // Any other code, a parse error or a transport error passes false.
                    if (response.getResponse()[0].getCode().equals("200")) {
                        callAddMoreImageApi(questionIndex, count + 1, filePathsToBeUploaded, checkListQuestion, fromImage);
                    } else {
                        callAddMoreImageApi(questionIndex, count + 1, filePathsToBeUploaded, checkListQuestion, false);
                    }

                } catch (Exception e) {
                    callAddMoreImageApi(questionIndex, count + 1, filePathsToBeUploaded, checkListQuestion, false);
                }
            }

            @Override
            public void onError(String code, String message) {
                callAddMoreImageApi(questionIndex, count + 1, filePathsToBeUploaded, checkListQuestion, false);
            }
        });
    }

    /**
     * Handles the question at questionIndex and moves to the next one only from inside the request
     * callback, so answers of one run are sent one after another. An index equal to the list size
     * ends the run; with an empty list, that happens on the first call.
     */
    private void callToSubmitAnswerApi(int questionIndex) {
        Log.e("CHECKLIST SIZE", checkListQuestions.size() + " == " + questionIndex);
        if (checkListQuestions.size() == questionIndex) {
            // Resync is enabled again only here, once the chain has passed the last question.
            resyncButton.setEnabled(true);
            resyncButton.setClickable(true);
            finallyCheckTheStatus();
            return;
        }

        Log.i("STATUS", checkListQuestions.get(questionIndex).getCheckListQuestionAnswer().getUploadingStatus() + "");
        // The status checked is the one on the in-memory answer object, as loaded when the list
        // was built. Only failed or not-started answers are sent.
        if (status.contains(checkListQuestions.get(questionIndex).getCheckListQuestionAnswer().getUploadingStatus())) {
            CheckListQuestion checkListQuestion = checkListQuestions.get(questionIndex);
            // The row shows as started before the request, so the list shows which question is in
            // flight.
            responseUploadStatusAdapter.updateUploadStatus(checkListQuestion.getId(), Constant.ANSWER_STATUS_UPLOAD_STARTED);
            MultipartBody multipartBody = createMultipartOfCheckListAnswer(checkListQuestion.getCheckListQuestionAnswer());
            currentRunningCall = apiRequest.postBody("http://auditapp.example/api//Insert_Audit_Answer.svc/audit_ans_data", multipartBody, new ApiListener() {
                @Override
                public void onSuccess(String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        jsonObject = jsonObject.getJSONObject("audit_ans_dataResult");

                        Response<Object> response = new Gson().fromJson(jsonObject.toString(), Response.class);

                        if (response.getResponse()[0].getCode().equals("200")) {
                            // After a 200 for the answer data, any of IMG2 to IMG10 are sent next,
                            // and their outcome decides the question's final status.
                            ArrayList<String> filePaths = getFilePaths(checkListQuestion.getCheckListQuestionAnswer());
                            if (filePaths.size() > 0) {
                                Log.e("CALL TO ADD MORE IMAGE", filePaths.size() + "");
                                callAddMoreImageApi(questionIndex, 1, filePaths, checkListQuestion, true);
                            } else {

                                // With no extra images, the question is finished right away. It is
                                // marked uploaded in both database and adapter, and both counters
                                // go up.
                                DB.getInstance(getContext()).checkListQuestionAnswerDao().updateUploadedStatusByAnswerId(checkListQuestion.getCheckListQuestionAnswer().getOffline_id(), Constant.ANSWER_STATUS_UPLOADED);
                                responseUploadStatusAdapter.updateUploadStatus(checkListQuestion.getId(), Constant.ANSWER_STATUS_UPLOADED);
                                successCount++;
                                processedQuestionAnswers++;
                                uploadedCountTextView.setText(successCount + "/" + checkListQuestions.size());
                                callToSubmitAnswerApi(questionIndex + 1);
                            }
                        } else {

                            // A non-200 code marks the question failed, counts it as processed but
                            // not successful, and the chain still continues.
                            DB.getInstance(getContext()).checkListQuestionAnswerDao().updateUploadedStatusByAnswerId(checkListQuestion.getCheckListQuestionAnswer().getOffline_id(), Constant.ANSWER_STATUS_FAILED);
                            responseUploadStatusAdapter.updateUploadStatus(checkListQuestion.getId(), Constant.ANSWER_STATUS_FAILED);
                            processedQuestionAnswers++;
                            callToSubmitAnswerApi(questionIndex + 1);
                        }

                    } catch (Exception e) {

                        // A parse failure, such as a missing result key or an empty response
                        // array, is treated the same as a rejected answer.
                        DB.getInstance(getContext()).checkListQuestionAnswerDao().updateUploadedStatusByAnswerId(checkListQuestion.getCheckListQuestionAnswer().getOffline_id(), Constant.ANSWER_STATUS_FAILED);
                        responseUploadStatusAdapter.updateUploadStatus(checkListQuestion.getId(), Constant.ANSWER_STATUS_FAILED);
                        processedQuestionAnswers++;
                        callToSubmitAnswerApi(questionIndex + 1);
                    }
                }

                @Override
                public void onError(String code, String message) {

                    // Transport errors also mark the answer failed and continue, so one bad
                    // question never stops the rest.
                    DB.getInstance(getContext()).checkListQuestionAnswerDao().updateUploadedStatusByAnswerId(checkListQuestion.getCheckListQuestionAnswer().getOffline_id(), Constant.ANSWER_STATUS_FAILED);
                    responseUploadStatusAdapter.updateUploadStatus(checkListQuestion.getId(), Constant.ANSWER_STATUS_FAILED);
                    processedQuestionAnswers++;
                    callToSubmitAnswerApi(questionIndex + 1);
                }
            });
        } else {
            // Answers not needing upload count towards both counters without a request, so a run
            // still reaches the full total. For example, with 10 questions of which 7 have another
            // status, the skips add 7 and the sent answers add up to 3 more.
            successCount++;
            processedQuestionAnswers++;
            uploadedCountTextView.setText(successCount + "/" + checkListQuestions.size());
            responseUploadStatusAdapter.updateUploadStatus(checkListQuestions.get(questionIndex).getId(), Constant.ANSWER_STATUS_UPLOADED);
            callToSubmitAnswerApi(questionIndex + 1);
        }
    }

    /**
     * Runs when the chain passes the last index. Every branch above increments
     * processedQuestionAnswers exactly once per question, so after a full pass the check matches.
     * The success decision is taken from the adapter's row states, not from successCount.
     */
    private void finallyCheckTheStatus() {
        Log.i("PROCESS QUESTION", processedQuestionAnswers + "");
        if (processedQuestionAnswers == checkListQuestions.size()) {
            submitStatusBtn.hideProgress();
            if (responseUploadStatusAdapter.isAllAnswersUploaded()) {
                // Full success stores the success status for the attempt, turns off submit and
                // reveals the end-audit button.
                DB.getInstance(getContext()).checkListSubmissionStatusDao().updateSubmissionStatus(Constant.CHEKLIST_SUBMISSION_SUCCESS_STATUS, scheduleAudit.getAUDIT_ATTEMPT_ID());
                submitStatusBtn.setText("Successfully submitted");
                submitStatusBtn.setOnClickListener(null);
                submitStatusBtn.setEnabled(false);
                submitStatusBtn.setVisibility(View.GONE);
                endAuditBtn.setVisibility(View.VISIBLE);
            } else {
                // On partial failure, the failed status is stored and the button is left enabled.
                // Its click listener runs uploadResponse again.
                DB.getInstance(getContext()).checkListSubmissionStatusDao().updateSubmissionStatus(Constant.CHEKLIST_SUBMISSION_FAILED_STATUS, scheduleAudit.getAUDIT_ATTEMPT_ID());
                submitStatusBtn.setText("Try again");
                submitStatusBtn.setEnabled(true);
            }
        }
    }

    /**
     * Builds the form for one extra image: the answer's identifying fields, its position and the
     * logged-in auditor's id, plus the image file as a JPEG part with file name photo.
     */
    private MultipartBody createMultiPartOfImage(int position, CheckListQuestionAnswer checkListQuestionAnswer, String filePath) {
        return new MultipartBody.Builder()
                .addFormDataPart("SITE_ID", checkListQuestionAnswer.getSite_id())
                .addFormDataPart("AUDIT_ID", checkListQuestionAnswer.getAudit_id())
                .addFormDataPart("ATTEMPT_ID", checkListQuestionAnswer.getAttempt_id())
                .addFormDataPart("QUESTION_ID", checkListQuestionAnswer.getQuestion_id())
                .addFormDataPart("POSITION", String.valueOf(position))
                .addFormDataPart("AUDITOR_ID", new SPrefManager(getContext()).getUserData().getId())
                .addFormDataPart("IMG", "photo", RequestBody.create(new File(filePath), ApiRequest.MEDIA_TYPE_JPG))
                .build();
    }

    /**
     * Builds the form for the answer data, with a null response sent as an empty string. Only IMG1
     * can carry a file here. IMG2 to IMG10 always go as empty fields, and those images are sent
     * afterwards by callAddMoreImageApi.
     */
    private MultipartBody createMultipartOfCheckListAnswer(CheckListQuestionAnswer checkListQuestionAnswer) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("SITE_ID", checkListQuestionAnswer.getSite_id())
                .addFormDataPart("AUDIT_ID", checkListQuestionAnswer.getAudit_id())
                .addFormDataPart("ATTEMPT_ID", checkListQuestionAnswer.getAttempt_id())
                .addFormDataPart("QUESTION_ID", checkListQuestionAnswer.getQuestion_id())
                .addFormDataPart("ANS_TYPE", checkListQuestionAnswer.getAns_type())
                .addFormDataPart("ANSWER_WEIGHT", checkListQuestionAnswer.getAnswer_weight())
                .addFormDataPart("AUDITOR_ID", new SPrefManager(getContext()).getUserData().getId())
                .addFormDataPart("RESPONSE", checkListQuestionAnswer.getResponse() == null ? "" : checkListQuestionAnswer.getResponse())
                .addFormDataPart("ADDITIONAL_RESPONSE", checkListQuestionAnswer.getAdditional_response());

        // A missing first image is sent as an empty text field under the same name rather than
        // being left out.
        if (checkListQuestionAnswer.getImg1() != null) {
            builder.addFormDataPart("IMG1", "photo",
                    RequestBody.create(new File(checkListQuestionAnswer.getImg1()), ApiRequest.MEDIA_TYPE_JPG));
        } else
            builder.addFormDataPart("IMG1", "");


        builder
                .addFormDataPart("IMG2", "")
                .addFormDataPart("IMG3", "")
                .addFormDataPart("IMG4", "")
                .addFormDataPart("IMG5", "")
                .addFormDataPart("IMG6", "")
                .addFormDataPart("IMG7", "")
                .addFormDataPart("IMG8", "")
                .addFormDataPart("IMG9", "")
                .addFormDataPart("IMG10", "");

        return builder.build();
    }

    /**
     * Collects the non-null paths of IMG2 to IMG10 in field order, skipping gaps. For example, if
     * only IMG2 and IMG5 are set, the list has two entries, and they are sent with positions 2 and
     * 3, not 2 and 5.
     */
    private ArrayList<String> getFilePaths(CheckListQuestionAnswer checkListQuestionAnswer) {
        ArrayList<String> filePaths = new ArrayList<>();

        if (checkListQuestionAnswer.getImg2() != null)
            filePaths.add(checkListQuestionAnswer.getImg2());
        if (checkListQuestionAnswer.getImg3() != null)
            filePaths.add(checkListQuestionAnswer.getImg3());
        if (checkListQuestionAnswer.getImg4() != null)
            filePaths.add(checkListQuestionAnswer.getImg4());
        if (checkListQuestionAnswer.getImg5() != null)
            filePaths.add(checkListQuestionAnswer.getImg5());
        if (checkListQuestionAnswer.getImg6() != null)
            filePaths.add(checkListQuestionAnswer.getImg6());
        if (checkListQuestionAnswer.getImg7() != null)
            filePaths.add(checkListQuestionAnswer.getImg7());
        if (checkListQuestionAnswer.getImg8() != null)
            filePaths.add(checkListQuestionAnswer.getImg8());
        if (checkListQuestionAnswer.getImg9() != null)
            filePaths.add(checkListQuestionAnswer.getImg9());
        if (checkListQuestionAnswer.getImg10() != null)
            filePaths.add(checkListQuestionAnswer.getImg10());

        return filePaths;
    }

    /**
     * Builds the end-audit form from the schedule and this attempt's signature row. Without a
     * signature row, the auditee name and signature image parts are left out, and a null auditee
     * name is sent as empty text.
     */
    private MultipartBody createMultiPartOfEndAudit() {
        Signature signature = DB.getInstance(getContext()).signatureDao().getSignatureByAttemptId(scheduleAudit.getAUDIT_ATTEMPT_ID());

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("AUDITOR_ID", new SPrefManager(getContext()).getUserData().getId())
                .addFormDataPart("AUDIT_ATTEMPT_ID", scheduleAudit.getAUDIT_ATTEMPT_ID())
                .addFormDataPart("AUDIT_ID", scheduleAudit.getAUDIT_ID())
                .addFormDataPart("SITE_GUID", scheduleAudit.getSITE_GUID());

        if (signature != null) {
            builder.addFormDataPart("AUDITEE_NAME", signature.getAuditee_name() == null ? "" : signature.getAuditee_name());
            String filePath = signature.getFile_location();
            builder.addFormDataPart("AUDITEE_SIGN",
                    "photo",
                    RequestBody.create(new File(filePath), ApiRequest.MEDIA_TYPE_JPG));
        }

        return builder.build();
    }

    /**
     * Posts end-audit and acts on the first response code. Code 200 marks the attempt COMPLETED
     * locally, stores timing data and opens the waiting screen. Code 409 shows the message and
     * returns to the main screen. Any other code, or a parse error, only shows a snackbar. The
     * button's progress is hidden after every outcome.
     */
    private void callEndAuditApi() {
        endAuditBtn.showProgress();
        MultipartBody multipartBody = createMultiPartOfEndAudit();
        apiRequest.postBody("http://auditapp.example/api/Scheduling_Process.svc/end_audit", multipartBody, new ApiListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    Response<CheckListUploadingStatusDialog.EndAudit[]> response;
                    JSONObject jsonObject = new JSONObject(responseString);
                    jsonObject = jsonObject.getJSONObject("end_auditResult");
                    // Response is generic, so the element type EndAudit[] has to be passed through
                    // TypeToken for Gson to build EndAudit objects.
                    Type endAudit = TypeToken.getParameterized(Response.class, CheckListUploadingStatusDialog.EndAudit[].class).getType();
                    response = new Gson().fromJson(jsonObject.toString(), endAudit);

                    if (response.getResponse()[0].getCode().equals("200")) {
                        // The local attempt is marked completed before the activity check, so the
                        // database is updated even when the fragment is no longer attached.
                        DB.getInstance(getContext()).scheduleAuditDao().updateAuditAttemptStatusById(scheduleAudit.getAUDIT_ATTEMPT_ID(), "COMPLETED");
                        if (getActivity() != null) {
                            new NotificationHelper(getContext()).getNotificationManager().cancel(2);
                            SPrefManager sPrefManager = new SPrefManager(getContext());
                            sPrefManager.setActiveAttempId(scheduleAudit.getAUDIT_ATTEMPT_ID());
                            sPrefManager.removeVerfyingWaitingTime();

                            CheckListUploadingStatusDialog.EndAudit[] responseData = response.getData();
                            CheckListUploadingStatusDialog.EndAudit endAudit1 = responseData[0];
                            // Both timestamps are parsed with the pattern month/day/year and a
                            // 12-hour clock with an AM/PM marker. The duration is stored only when
                            // both parse. For example, 10:00:00 AM to 10:25:30 AM gives 1530000
                            // ms, which is passed to the service's formatter.
                            Calendar start = Util.getExactCalanderFromDateString(endAudit1.getStart_time(), "MM/dd/yyyy hh:mm:ss a");
                            Calendar end = Util.getExactCalanderFromDateString(endAudit1.getEnd_time(), "MM/dd/yyyy hh:mm:ss a");
                            if (start != null && end != null) {
                                sPrefManager.setAttempCompletedIn(AuditVerificationWaitTimeService.formatMillisIntoMinSec(end.getTimeInMillis() - start.getTimeInMillis()) + " mins");
                            }
                            WaitingTimerActivity.openActivity(getContext());
                            // Finishing every activity in the task leaves the waiting screen as
                            // the only one, so back cannot return to the checklist.
                            getActivity().finishAffinity();
                        }
                    } else if (response.getResponse()[0].getCode().equals("409")) {
                        showSnackbar(response.getResponse()[0].getMessage());
                        MainActivity.openActivity(getContext());
                        getActivity().finishAffinity();
                    } else {
                        showSnackbar(response.getResponse()[0].getMessage());
                    }

                } catch (Exception e) {
                    showSnackbar(e.getMessage());
                }
                endAuditBtn.hideProgress();
            }

            @Override
            public void onError(String code, String message) {
                // UNKNOWN_HOST_EXCEPTION shows the fixed no-internet text; any other error shows
                // the message supplied with it.
                if (code.equals("UNKNOWN_HOST_EXCEPTION")) {
                    showSnackbar(getResources().getString(R.string.no_internet_text));
                } else
                    showSnackbar(message);
                endAuditBtn.hideProgress();
            }
        });
    }

    /**
     * The snackbar is anchored on the dialog's root layout, so it appears inside the full-screen
     * dialog rather than on the host activity.
     */
    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(rootLayout, message, BaseTransientBottomBar.LENGTH_SHORT).setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        snackbar.show();
    }

    @Override
    public void onDestroy() {
        // Cancels the last stored answer-data request before the fragment goes away.
        if (currentRunningCall != null) {
            currentRunningCall.cancel();
            currentRunningCall.timeout();
        }
        super.onDestroy();
    }

    /**
     * Gson target for one data entry of the end-audit response. The JSON keys AUDIT_START_ON and
     * AUDIT_END_ON map to these fields through SerializedName, and the values are parsed as dates
     * in callEndAuditApi.
     */
    public class EndAudit {
        @SerializedName("AUDIT_START_ON")
        String start_time;
        @SerializedName("AUDIT_END_ON")
        String end_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
