package com.zennenex.saturn.ui.activity;

import android.animation.LayoutTransition;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.Constant;
import com.zennenex.saturn.adapter.ChecklistAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.CheckListFilterOption;
import com.zennenex.saturn.helper.ConnectionChecker;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.listener.OnApplyChecListFilterListener;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.model.CheckListSubmissionStatus;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.dialog.CheckListFilterDialog;
import com.zennenex.saturn.ui.dialog.CheckListUploadingStatusDialog;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CheckListActivity extends BaseActivity {

    /**
     * These codes route question-screen results in onActivityResult.
     */
    public static final int REQUEST_CODE_FOR_AUDIT_QUESTION = 100;
    public static final int REQUEST_CODE_FOR_REVIEW_CHECKLIST_EDITING = 101;
    public ScheduleAudit bundledScheduleAudit;
    private RecyclerView recyclerView;
    private ChecklistAdapter mAdapter;
    private MaterialProgressButton reviewBtn;
    private DB db;
    private SearchView searchView;
    private CheckListFilterOption checkListFilterOption;
    CheckListUploadingStatusDialog checkListUploadingStatusDialog;
    private ConnectionChecker connectionChecker;
    private ArrayList<String> sectionsArrayList = new ArrayList<>();
    private ApiRequest apiRequest;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CheckListActivity.class);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, ScheduleAudit bundledScheduleAudit) {
        Intent intent = new Intent(context, CheckListActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one read in getBundledData.
        bundle.putSerializable("EXTRA_SCHEDULE_AUDIT_DATA", bundledScheduleAudit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist);
        setBackNavigation();
        setTitle("CheckList");
        connectionChecker = new ConnectionChecker(this);
        apiRequest = new ApiRequest(this);
        db = DB.getInstance(this);
        checkListFilterOption = new CheckListFilterOption();
        // getBundledData must run first. The status check and initView both dereference
        // bundledScheduleAudit, so the screen closes when it was opened without an audit.
        getBundledData();
        if (bundledScheduleAudit == null) {
            finish();
            return;
        }
        wasChecklistAlreadyStartedSubmitting();

        initView();
    }

    private void getBundledData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundledScheduleAudit = (ScheduleAudit) bundle.getSerializable("EXTRA_SCHEDULE_AUDIT_DATA");
        }
    }

    /**
     * If the stored submission status for this attempt is 4, 2 or 5, the uploading status dialog
     * opens over the list. The dialog opens only when the checklist has at least one locally
     * stored question. Numbering in this loop is 1-based across the whole checklist.
     */
    private void wasChecklistAlreadyStartedSubmitting() {
        ArrayList<Integer> statues = new ArrayList<>();
        statues.add(Constant.CHEKLIST_SUBMISSION_CANCELLED_STATUS);
        statues.add(Constant.CHEKLIST_SUBMISSION_FAILED_STATUS);
        statues.add(Constant.CHEKLIST_SUBMISSION_SUCCESS_STATUS);
        CheckListSubmissionStatus checkListSubmissionStatus = db.checkListSubmissionStatusDao().getStatus(bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
        if (checkListSubmissionStatus != null) {
            if (statues.contains(checkListSubmissionStatus.getStatus())) {
                CheckListQuestion[] checkListQuestions = db.checkListQuestionDao().getCheckListQuestionsByCheckListId(bundledScheduleAudit.getCHECK_LIST_ID());
                if (checkListQuestions.length > 0) {
                    for (int i = 0; i < checkListQuestions.length; i++) {
                        CheckListQuestionAnswer checkListQuestionAnswer = db.checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(checkListQuestions[i].getId(), bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                        CheckListQuestion checkListQuestion = checkListQuestions[i];
                        checkListQuestion.setSr_no(i + 1);
                        checkListQuestion.setCheckListQuestionAnswer(checkListQuestionAnswer);
                        checkListQuestions[i] = checkListQuestion;
                    }
                    checkListUploadingStatusDialog = CheckListUploadingStatusDialog.createDialog(bundledScheduleAudit);
                    checkListUploadingStatusDialog.show(getSupportFragmentManager(), checkListUploadingStatusDialog.getTag());
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        if (searchBar != null && searchBar instanceof LinearLayout) {
            // Animates the search bar's layout changes when it expands and collapses.
            searchBar.setLayoutTransition(new LayoutTransition());
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering runs both on submit and on every keystroke. Returning false lets
                // SearchView carry out its default handling.
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:

                // sectionsArrayList is filled by initCheckListQuestion, so the dialog offers no
                // sections until data has loaded once.
                CheckListFilterDialog checkListFilterDialog = CheckListFilterDialog.createDialog(sectionsArrayList, checkListFilterOption);
                checkListFilterDialog.setOnApplyChecListFilterListener(new OnApplyChecListFilterListener() {
                    @Override
                    public void onClear() {
                        // A fresh option means no filtering. Both clearing and applying reload
                        // through getData, which calls the service again when online.
                        checkListFilterOption = new CheckListFilterOption();
                        getData();
                    }

                    @Override
                    public void onApply(CheckListFilterOption checkListFilterOption) {
                        CheckListActivity.this.checkListFilterOption = checkListFilterOption;
                        getData();
                    }
                });
                checkListFilterDialog.show(getSupportFragmentManager(), checkListFilterDialog.getTag());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerview);
        reviewBtn = findViewById(R.id.btn_checklist_review);
        mAdapter = new ChecklistAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);
        getData();
        setUpListener();
        elevateOnScroll(recyclerView);
    }

    private void setUpListener() {
        reviewBtn.setOnClickListener(view -> {
            showDialog();
        });
    }

    /**
     * When online, questions are always fetched again from the service and the local rows are
     * ignored. When offline, the locally cached questions are used. With no cached questions, a
     * prompt offers the Wi-Fi settings instead.
     */
    public void getData() {

        showCircularProgress();
        CheckListQuestion[] checkListQuestions = db.checkListQuestionDao().getCheckListQuestionsByCheckListId(bundledScheduleAudit.getCHECK_LIST_ID());
        if (connectionChecker.isConnected()) {
            callGetCheckListQuestionApi();
        } else {
            if (checkListQuestions != null && checkListQuestions.length > 0) {
                initCheckListQuestion(checkListQuestions);
            } else {
                hideCircularProgress();
                showSnackbar("Please enable your internet", -1, "Setting", view -> {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes return a question id and its list position. The question and its
        // answer for this attempt are reloaded from the database, so the row reflects what the
        // question screen saved.
        if (requestCode == REQUEST_CODE_FOR_REVIEW_CHECKLIST_EDITING || requestCode == REQUEST_CODE_FOR_AUDIT_QUESTION) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int position = bundle.getInt("POSITION");
                    String checkListQuestionId = bundle.getString("EXTRA_CHECKLIST_QUESTION");
                    CheckListQuestion checkListQuestion = db.checkListQuestionDao().getCheckListQuestionById(checkListQuestionId);
                    // Bundle.getInt returns 0 when "POSITION" is absent, so the row would then be
                    // numbered 0.
                    checkListQuestion.setSr_no(position);
                    CheckListQuestionAnswer checkListQuestionAnswer = db.checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(checkListQuestionId, bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                    checkListQuestion.setCheckListQuestionAnswer(checkListQuestionAnswer);
                    mAdapter.updateData(checkListQuestion);
                    reviewBtn.setEnabled(mAdapter.isCheckListCompleted());
                }
            }
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                showCheckListUplaodingStatusDialog();
            }
        }
    }

    private void showCheckListUplaodingStatusDialog() {
        CheckListUploadingStatusDialog dialog = CheckListUploadingStatusDialog.createDialog(bundledScheduleAudit);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    private void smoothScrollTo(int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        smoothScroller.setTargetPosition(position);
        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    private ChecklistAdapter.CheckListHeader getHeaderIfAlreadyAdded(ArrayList<ChecklistAdapter.CheckListHeader> checkListHeaderList, String title) {
        for (ChecklistAdapter.CheckListHeader checkListHeader : checkListHeaderList) {
            if (checkListHeader.getTitle().equals(title)) {
                return checkListHeader;
            }
        }
        return null;
    }

    /**
     * Groups questions by section, with sections kept in order of first appearance and headers
     * numbered from 1. Questions are renumbered from 1 within each section. For example, sections
     * A, B, A give headers A(1) and B(2), and rows A: 1, 2 and B: 1. The active filter is then
     * applied.
     */
    private void initCheckListQuestion(CheckListQuestion[] checkListQuestions) {
        int position = 1;
        ArrayList<Object> checkListData = new ArrayList<>();
        ArrayList<ChecklistAdapter.CheckListHeader> checkListHeaderList = new ArrayList<>();
        // Every lookup uses the same header instance that is held in checkListHeaderList, so
        // lookups work however CheckListHeader defines equality. LinkedHashMap keeps the section
        // order for the loops below.
        Map<ChecklistAdapter.CheckListHeader, ArrayList<CheckListQuestion>> checkListHeaderMap = new LinkedHashMap<>();

        for (CheckListQuestion checkListQuestion : checkListQuestions) {
            ChecklistAdapter.CheckListHeader checkListHeader;
            ArrayList<CheckListQuestion> checkListQuestionsGroup;
            checkListHeader = getHeaderIfAlreadyAdded(checkListHeaderList, checkListQuestion.getSection());
            if (checkListHeader != null) {
                checkListQuestionsGroup = checkListHeaderMap.get(checkListHeader);
                checkListQuestionsGroup.add(checkListQuestion);
                checkListHeaderMap.put(checkListHeader, checkListQuestionsGroup);
            } else {
                checkListQuestionsGroup = new ArrayList<>();
                checkListQuestionsGroup.add(checkListQuestion);
                checkListHeader = new ChecklistAdapter.CheckListHeader();
                checkListHeader.setTitle(checkListQuestion.getSection());
                checkListHeader.setPosition(position);
                checkListHeaderMap.put(checkListHeader, checkListQuestionsGroup);
                checkListHeaderList.add(checkListHeader);
                position++;
            }

        }

        // sr_no restarts at 1 for each section and overwrites any numbering the questions already
        // carried.
        for (ChecklistAdapter.CheckListHeader checkListHeader : checkListHeaderMap.keySet()) {
            ArrayList<CheckListQuestion> questions = checkListHeaderMap.get(checkListHeader);
            int sr_no = 1;

            for (CheckListQuestion checkListQuestion : questions) {
                checkListQuestion.setSr_no(sr_no);
                sr_no++;
            }
        }
        for (ChecklistAdapter.CheckListHeader checkListHeader : checkListHeaderMap.keySet()) {
            // Titles are collected from every section before filtering, so the filter dialog lists
            // all sections whatever the current filter is. Titles are only ever added, never
            // removed, across reloads.
            if (!sectionsArrayList.contains(checkListHeader.getTitle())) {
                sectionsArrayList.add(checkListHeader.getTitle());
            }
            // There are four cases: sections and answered state, sections only, answered state
            // only, or no filter. A question counts as answered when an answer row exists for it
            // in this audit attempt. isAnswered() chooses whether answered or unanswered questions
            // are kept.
            if (checkListFilterOption.isFilteringByIsAnswered() && checkListFilterOption.isFilteringBySections()) {
                if (checkListFilterOption.getSections().contains(checkListHeader.getTitle())) {
                    checkListData.add(checkListHeader);
                    ArrayList<CheckListQuestion> checkListQuestions1 = checkListHeaderMap.get(checkListHeader);
                    for (CheckListQuestion checkListQuestion : checkListQuestions1) {
                        CheckListQuestionAnswer checkListQuestionAnswer = db.checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(checkListQuestion.getId(), bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                        checkListQuestion.setCheckListQuestionAnswer(checkListQuestionAnswer);
                        if (checkListQuestionAnswer != null) {
                            if (checkListFilterOption.isAnswered()) {
                                checkListData.add(checkListQuestion);
                            }
                        } else {
                            if (!checkListFilterOption.isAnswered()) {
                                checkListData.add(checkListQuestion);
                            }
                        }
                    }
                }
            } else if (checkListFilterOption.isFilteringBySections()) {
                if (checkListFilterOption.getSections().contains(checkListHeader.getTitle())) {
                    checkListData.add(checkListHeader);
                    ArrayList<CheckListQuestion> checkListQuestions1 = checkListHeaderMap.get(checkListHeader);
                    for (CheckListQuestion checkListQuestion : checkListQuestions1) {
                        CheckListQuestionAnswer checkListQuestionAnswer = db.checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(checkListQuestion.getId(), bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                        checkListQuestion.setCheckListQuestionAnswer(checkListQuestionAnswer);
                        checkListData.add(checkListQuestion);
                    }

                }
            } else if (checkListFilterOption.isFilteringByIsAnswered()) {
                checkListData.add(checkListHeader);
                ArrayList<CheckListQuestion> checkListQuestions1 = checkListHeaderMap.get(checkListHeader);
                for (CheckListQuestion checkListQuestion : checkListQuestions1) {
                    CheckListQuestionAnswer checkListQuestionAnswer = db.checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(checkListQuestion.getId(), bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                    checkListQuestion.setCheckListQuestionAnswer(checkListQuestionAnswer);
                    if (checkListFilterOption.isAnswered()) {
                        if (checkListQuestionAnswer != null) {
                            checkListData.add(checkListQuestion);
                        }
                    } else {
                        if (checkListQuestionAnswer == null) {
                            checkListData.add(checkListQuestion);
                        }
                    }
                }
            } else {
                checkListData.add(checkListHeader);
                ArrayList<CheckListQuestion> checkListQuestions1 = checkListHeaderMap.get(checkListHeader);
                for (CheckListQuestion checkListQuestion : checkListQuestions1) {
                    CheckListQuestionAnswer checkListQuestionAnswer = db.checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(checkListQuestion.getId(), bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
                    checkListQuestion.setCheckListQuestionAnswer(checkListQuestionAnswer);
                    checkListData.add(checkListQuestion);
                }

            }
        }
        // Drop headers that are directly followed by another header, i.e. sections left empty by filtering
        ArrayList<Integer> positions = new ArrayList<>();
        for (Object obj : checkListData) {
            if (obj instanceof ChecklistAdapter.CheckListHeader) {
                positions.add(checkListData.indexOf(obj));

            }
        }
        // A header at index i whose next header sits at i + 1 has no question rows after the
        // filter, so it is blanked. For example, [H1, H2, q, H3] gives header indexes 0, 1, 3; H1
        // is blanked here and H3, the trailing header, is dropped below, leaving [H2, q].
        for (int i = 0; i < positions.size() - 1; i++) {
            if (positions.get(i + 1) - positions.get(i) == 1) {
                // Headers are set to null rather than removed so the indexes recorded in positions
                // stay valid during the loop. All nulls are then removed in one pass.
                checkListData.set(positions.get(i), null);
            }
        }

        checkListData.removeAll(Collections.singleton(null));
        // The last header has no following header to compare against, so an empty trailing section
        // is removed here. The isEmpty check keeps get(size - 1) from running on an empty list.
        if (!checkListData.isEmpty() && checkListData.get(checkListData.size() - 1) instanceof ChecklistAdapter.CheckListHeader) {
            checkListData.remove(checkListData.size() - 1);
        }


        hideCircularProgress();

        // new Handler() binds to the calling thread's looper, so this method must run on a thread
        // that has a looper. The rows reach the adapter 310 ms after the progress indicator is
        // hidden.
        new Handler().postDelayed(() -> {
            // Only the unfiltered path re-evaluates the review button, so completion is judged
            // against the full checklist.
            if (checkListFilterOption.isFilteringData()) {
                mAdapter.setFilteredDataFromFilterOption(checkListData);
            } else {
                mAdapter.initializeDataSet(checkListData);
                reviewBtn.setEnabled(mAdapter.isCheckListCompleted());
            }
            recyclerView.scheduleLayoutAnimation();
        }, 310);
    }

    private void callGetCheckListQuestionApi() {
        String URL = "https://audit-service.example/api/Check_List_Management.svc/get_question_from_checklist/" + bundledScheduleAudit.getCHECK_LIST_ID();
        apiRequest.genericGet(URL, new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // A response code other than "200" only hides the progress indicator and shows no
                // message.
                if (response.getResponse()[0].getCode().equals("200")) {
                    if (response.getData() != null) {
                        // This cast holds because CheckListQuestion[].class is passed as the
                        // response type below.
                        CheckListQuestion[] checkListQuestions2 = (CheckListQuestion[]) response.getData();
                        // The fetched questions are cached locally so that getData can show them
                        // later while offline.
                        db.checkListQuestionDao().insertCheckListQuestions(checkListQuestions2);
                        initCheckListQuestion(checkListQuestions2);
                    } else {
                        hideCircularProgress();
                        showSnackbar("No question available, please contact to concern person", BaseTransientBottomBar.LENGTH_SHORT);
                    }
                } else {
                    hideCircularProgress();
                }
            }

            @Override
            public void onError(String errorMessage, String errorDescription) {
                hideCircularProgress();
                showSnackbar(errorDescription, BaseTransientBottomBar.LENGTH_SHORT);
            }
        }, CheckListQuestion[].class);
    }

    private void showDialog() {
        // Taking the signature is the step before upload. An OK result comes back through
        // onActivityResult under code 1000.
        CustomBottomSheetDialog signatureBottomSheet = CustomBottomSheetDialog.createDialog("Please provide below information", "Note: Please ask auditee to provide his/her name and signature before submitting audit.", "Take Signature", "Cancel");
        signatureBottomSheet.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveClick(CustomBottomSheetDialog customSheetDialog) {
                customSheetDialog.dismiss();
                SignatureActivity.openActivityWithResult(CheckListActivity.this, bundledScheduleAudit.getAUDIT_ATTEMPT_ID(), 1000);
            }

            @Override
            public void onNegativeClick(CustomBottomSheetDialog customSheetDialog) {
                customSheetDialog.dismiss();
            }
        });
        signatureBottomSheet.show(getSupportFragmentManager(), signatureBottomSheet.getTag());
    }
}
