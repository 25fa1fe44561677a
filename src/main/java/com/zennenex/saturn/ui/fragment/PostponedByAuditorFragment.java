/*
 * Lets the auditor pick a new date and enter a remark, then sends a request to postpone the audit
 * that the host PostponedAuditActivity supplies. onCreate reads that audit from the host and
 * builds the API helper, and onCreateView inflates the layout and wires the listeners.
 * onViewStateRestored then fills the date list and marks the audit's current promise date. The
 * postpone button is enabled only while a date is chosen and the trimmed remark has at least 5
 * characters. Confirming in a bottom sheet posts JSON; on success the local Room copy of the
 * promise date is updated and the app returns to MainActivity.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.AvailableDateAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.PostponedAuditActivity;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PostponedByAuditorFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PostponedByAuditorFragment extends Fragment {

    public static final String TAG = PostponedAuditActivity.class.getName();
    private TextView placeHolderPostponedDateAvailableTextView;
    public MaterialProgressButton postponedBtn;
    private TextInputEditText remarkEdt;
    private TextInputLayout remarkInputLayout;
    private RecyclerView availableDatesRecyclerView;
    private AvailableDateAdapter availableDateAdapter;
    private ApiRequest apiRequest;
    private ScheduleAudit bundledScheduleAudit;
    /**
     * Date picked in the adapter, in "dd MMM yyyy" form; it stays null until a date is clicked,
     * which keeps the button disabled.
     */
    private String selectedDate;
    private DB db;

    public PostponedByAuditorFragment() {
        // Required empty public constructor
    }


    public static PostponedByAuditorFragment newInstance() {

        return new PostponedByAuditorFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Room database handle, used only after a successful postpone to store the new promise
        // date locally.
        db=DB.getInstance(getContext());
        if (getActivity() != null) {
            // The cast requires the host to be PostponedAuditActivity; any other host throws
            // ClassCastException here.
            bundledScheduleAudit = ((PostponedAuditActivity) getActivity()).getBundledScheduleAudit();
            Log.i("Audit", new Gson().toJson(bundledScheduleAudit));
        }
        apiRequest = new ApiRequest(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_postponed_by_auditor, container, false);
        // Views and the adapter must exist before returning, because onViewStateRestored fills the
        // adapter and placeholder text right after.
        initViews(view);

        return view;
    }


    private void initViews(View view) {
        placeHolderPostponedDateAvailableTextView = view.findViewById(R.id.txtView_date_available_text_placeholder);
        postponedBtn = view.findViewById(R.id.btn_postpone_by_auditor);
        remarkEdt = view.findViewById(R.id.edt_postponed_audit_by_auditor_remark);
        remarkInputLayout = view.findViewById(R.id.inputLayout_postponed_audit_by_auditor_remark);
        availableDatesRecyclerView = view.findViewById(R.id.recyclerview_postponed_available_dates);
        // The adapter starts empty; its dates are loaded later in onViewStateRestored.
        availableDateAdapter = new AvailableDateAdapter();
        availableDatesRecyclerView.setAdapter(availableDateAdapter);
        setUpListener();
    }

    public void setAlreadySelectedDate() {
        if (bundledScheduleAudit != null) {
            try {
                // Converts the stored promise date from the server pattern "MM/dd/yyyy hh:mm:ss a"
                // to the adapter's "dd MMM yyyy" pattern, so it can be matched against the listed
                // dates.
                String selectDate = FancyTime.formatDate(Util.get12AMCalanderFromDateString(bundledScheduleAudit.getPROMISEDATE(),
                        "MM/dd/yyyy hh:mm:ss a"), "dd MMM yyyy");
                availableDateAdapter.selectDate(selectDate);
            } catch (Exception e) {
                // If the stored date cannot be parsed, the selection is cleared by passing null
                // instead of failing.
                availableDateAdapter.selectDate(null);
            }
        }
    }

    private void setUpListener() {
        availableDateAdapter.setOnAvailableDateClickListener(new AvailableDateAdapter.OnAvailableDateClickListener() {
            @Override
            public void onClick(String date) {
                // Keeps the clicked date so createJsonObj can convert it back to the server
                // format.
                PostponedByAuditorFragment.this.selectedDate = date;
                postponedBtn.setEnabled(shouldEnableBtn());
            }
        });
        remarkEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remark is rechecked on every keystroke, so the error text and the button
                // state track the current input.
                postponedBtn.setEnabled(shouldEnableBtn());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        postponedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation text reads the date from the adapter, not from the selectedDate
                // field.
                final CustomBottomSheetDialog dialog =
                        CustomBottomSheetDialog.createDialog("Do you really want to postpone this audit by auditor?",
                                "Note: This audit is postpone for "
                                + availableDateAdapter.getSelectedDate(), "Yes", "No");
                dialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(CustomBottomSheetDialog dialog) {
                        dialog.dismiss();
                        // The dialog is closed before the request starts; the button's progress
                        // state is the only busy indicator.
                        callPostponedByAuditorApi();
                    }

                    @Override
                    public void onNegativeClick(CustomBottomSheetDialog dialog) {
                        dialog.dismiss();
                    }
                });
                // getFragmentManager is null once the fragment is detached; the dialog is then
                // simply not shown.
                if (getFragmentManager() != null)
                    dialog.show(getFragmentManager(), dialog.getTag());
            }
        });

    }

    /**
     * Besides deciding the button state, this sets or clears the remark field's error. With no
     * date it returns false before touching the error. For example, "  ab  " trims to "ab", length
     * 2, which shows the 5-character error.
     */
    private boolean shouldEnableBtn() {
        if (selectedDate == null) return false;
        if (remarkEdt.getText().toString().trim().isEmpty()) {
            remarkInputLayout.setError("This field can't just have blank spaces");
            return false;
        }
        // The length check counts the trimmed text, so surrounding spaces don't count toward the
        // 5 characters.
        if (remarkEdt.getText().toString().trim().length() < 5) {
            remarkInputLayout.setError("Remark must have at-least 5 characters");
            return false;
        } else {
            remarkInputLayout.setError(null);
            // Disabling the error slot as well as clearing the text removes the space the error
            // line took.
            remarkInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Needs a non-null bundledScheduleAudit and selectedDate, which the button's enable check
     * covers for the date.
     */
    private JsonObject createJsonObj() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("AUDIT_ID", bundledScheduleAudit.getAUDIT_ID());
        // The auditor id comes from the user data kept in shared preferences.
        jsonObject.addProperty("AUDITOR_ID", new SPrefManager(getContext()).getUserData().getId());
        jsonObject.addProperty("AUDIT_ATTEMPT_ID", bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
        jsonObject.addProperty("SITE_GUID", bundledScheduleAudit.getSITE_GUID());
        jsonObject.addProperty("PROMISEDATE",
                FancyTime.formatDate(Util.get12AMCalanderFromDateString(selectedDate, "dd MMM yyyy"), "MM/dd/yyyy hh:mm:ss a"));
        // The remark is sent untrimmed, although validation counted only the trimmed text.
        jsonObject.addProperty("REMARK", remarkEdt.getText().toString());
        return jsonObject;
    }

    private void callPostponedByAuditorApi() {
        // Progress is shown here and hidden at the end of both callbacks.
        postponedBtn.showProgress();
        String postBody = createJsonObj().toString();
        Log.i("POST BODY", postBody);
        apiRequest.genericPost("https://audit-api.example/api/Scheduling_Process.svc/postpone_by_auditor",
                postBody, new GenericApiListener() {
                    @Override
                    public void onSuccess(Response response) {
                        // Only the first status entry is examined, and its code is compared as a
                        // string.
                        Response.Error mainMsg = response.getResponse()[0];
                        if (mainMsg.getCode().equals("200")) {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(),"Successfully Postponed " +
                                        "for " + availableDateAdapter.getSelectedDate(),Toast.LENGTH_SHORT).show();
                            // The data arrives as ScheduleAudit[] because that class is passed as
                            // the last argument to genericPost. The first element's attempt id and
                            // promise date are written to Room.
                            ScheduleAudit[] scheduleAudits=(ScheduleAudit[])response.getData();
                            db.scheduleAuditDao().updatePromiseDate(scheduleAudits[0].getAUDIT_ATTEMPT_ID(),scheduleAudits[0].getPROMISEDATE());
                            if (getActivity() != null) {
                                MainActivity.openActivity(getActivity());
                                // finishAffinity closes this activity and those below it in the
                                // task, so the newly opened MainActivity remains.
                                getActivity().finishAffinity();
                            }

                        } else if (mainMsg.getCode().equals("409")) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(),mainMsg.getMessage(),Toast.LENGTH_SHORT).show();
                                MainActivity.openActivity(getActivity());
                                getActivity().finishAffinity();
                            }
                        } else if (mainMsg.getCode().equals("500")) {
                            // On 500 the user stays on this screen, with the button usable again,
                            // so the request can be retried.
                            if (getActivity() != null)
                                ((PostponedAuditActivity) getActivity()).showSnackbar(mainMsg.getMessage(), Snackbar.LENGTH_SHORT);
                        } else {
                            if (getActivity() != null)
                                ((PostponedAuditActivity) getActivity()).showSnackbar("Something seriously went wrong, contact app developers", Snackbar.LENGTH_SHORT);

                        }
                        postponedBtn.hideProgress();
                    }

                    @Override
                    public void onError(String errCode, String errorResponse) {
                        // A missing host is shown as the no-internet string; any other error shows
                        // the raw error response.
                        if (errCode.equals("UNKNOWN_HOST_EXCEPTION")) {
                            if (getActivity() != null)
                                ((PostponedAuditActivity) getActivity()).showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                        } else {
                            if (getActivity() != null)
                                ((PostponedAuditActivity) getActivity()).showSnackbar(errorResponse, Snackbar.LENGTH_SHORT);
                        }
                        postponedBtn.hideProgress();
                    }
                },ScheduleAudit[].class);


    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (getActivity() != null) {
            // The audit is read again from the host each time view state is restored, so the list
            // is rebuilt for every new view.
            bundledScheduleAudit = ((PostponedAuditActivity) getActivity()).getBundledScheduleAudit();
            if (bundledScheduleAudit != null) {
                // Builds the pickable dates from the current promise date and the client work end
                // date, both in the server pattern.
                ArrayList<String> datesList = Util.getDatesBetweenIfBigger(bundledScheduleAudit.getPROMISEDATE(),
                                                    bundledScheduleAudit.getCLIENT_EQUINOX_WORK_END_DATE(),
                                                        "MM/dd/yyyy hh:mm:ss a",false,true);
                availableDateAdapter.initializeDatesData(datesList);
                // An empty list switches the placeholder to the "no dates" message.
                placeHolderPostponedDateAvailableTextView.setText(datesList.size() > 0
                        ? "Here are some dates that you can pick for postponing your audit"
                        : "No dates are available for postponing your audit");
                // Runs after initializeDatesData so that the preselection applies to the list just
                // loaded.
                setAlreadySelectedDate();
            }
        }
    }
}
