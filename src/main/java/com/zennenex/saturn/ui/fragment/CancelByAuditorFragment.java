/*
 * Lets an auditor cancel a scheduled audit with a written reason, running inside
 * CancelAuditActivity, from which it takes the audit being cancelled. The cancel button follows
 * the reason's validity on every text change. Pressing it asks for confirmation in a bottom sheet
 * that shows the penalty amount, and only the positive choice posts the request. The reply decides
 * the outcome: success removes the audit from the local Room table and restarts at MainActivity, a
 * 409 conflict restarts there without deleting, and other failures show a snackbar and keep the
 * page open.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CancelAuditActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

public class CancelByAuditorFragment extends Fragment {

	public static final String TAG = CancelAuditActivity.class.getName();
	private TextInputEditText reasonEdt;
	private TextInputLayout reasonInputLayout;
	private MaterialProgressButton cancelBtn;
	private ApiRequest apiRequest;
	/**
	 * Taken from the host activity in onCreate and again in onViewStateRestored; the click
	 * handlers read it, so it must be set before the user acts.
	 */
	private ScheduleAudit scheduleAudit;
	private DB db;

	public CancelByAuditorFragment() {
		// Required empty public constructor
	}

	public static CancelByAuditorFragment newInstance() {

		CancelByAuditorFragment fragment = new CancelByAuditorFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		db = DB.getInstance(getContext());
		if (getActivity() != null) {

			scheduleAudit = ((CancelAuditActivity) getActivity()).getBundledScheduleAudit();
		}
		apiRequest = new ApiRequest(getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_cancel_by_auditor, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {

		reasonInputLayout = view.findViewById(R.id.inputLayout_cancel_by_auditor_reason);
		cancelBtn = view.findViewById(R.id.btn_audit_cancel_by_auditor);
		reasonEdt = view.findViewById(R.id.edt_cancel_by_auditor_reason);
		setUpListener();
	}

	private void setUpListener() {

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The penalty shown is the audit's check-list amount, concatenated as it is.
				CustomBottomSheetDialog customBottomSheetDialog = CustomBottomSheetDialog.createDialog("Do you really want to cancel this audit by auditor?", "Note: You'll be charged a penalty amount of " + scheduleAudit.getCHECK_LIST_AMOUNT(), "Yes", "No");
				customBottomSheetDialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {

					@Override
					public void onPositiveClick(CustomBottomSheetDialog customBottomSheetDialog) {

						customBottomSheetDialog.dismiss();
						callCancelByAuditorApi();
					}

					@Override
					public void onNegativeClick(CustomBottomSheetDialog customBottomSheetDialog) {

						customBottomSheetDialog.dismiss();
					}
				});
				customBottomSheetDialog.show(getFragmentManager(), customBottomSheetDialog.getTag());
			}
		});
		reasonEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Re-validates on each change, which also sets or clears the error text under the
				// field.
				cancelBtn.setEnabled(shouldEnableCancelBtn());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * A blank check runs first, then a minimum length. The length counts trimmed text, so " ab
	 * " (5 characters) fails.
	 */
	private boolean shouldEnableCancelBtn() {

		if (reasonEdt.getText().toString().trim().isEmpty()) {

			reasonInputLayout.setError("This field can't just have blank spaces");
			return false;
		}
		else if (reasonEdt.getText().toString().trim().length() < 5) {

			reasonInputLayout.setError("Reason must have at-least 5 character");
			return false;
		}
		// Turning error mode off removes the error area as well as the message.
		reasonInputLayout.setError(null);
		reasonInputLayout.setErrorEnabled(false);
		return true;
	}

	private JsonObject createJsonObj() {

		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("AUDIT_ID", scheduleAudit.getAUDIT_ID());
		// AUDITOR_ID is the signed-in user's id, read from stored user data.
		jsonObject.addProperty("AUDITOR_ID", new SPrefManager(getContext()).getUserData().getId());
		jsonObject.addProperty("AUDIT_ATTEMPT_ID", scheduleAudit.getAUDIT_ATTEMPT_ID());
		jsonObject.addProperty("SITE_GUID", scheduleAudit.getSITE_GUID());
		// REMARK sends the raw text, including any leading or trailing spaces that validation
		// ignored.
		jsonObject.addProperty("REMARK", reasonEdt.getText().toString());
		Log.i("JSON TO BE POSTED", jsonObject.toString());
		return jsonObject;
	}

	private void callCancelByAuditorApi() {

		// Progress starts before the request and is hidden at the end of every callback branch.
		cancelBtn.showProgress();
		String requestBody = createJsonObj().toString();
		Log.i(TAG, requestBody);
		apiRequest.genericPost("https://audit-service.example/api/Scheduling_Process.svc/cancel_by_auditor", requestBody, new GenericApiListener() {

			@Override
			public void onSuccess(Response response) {

				Response.Error error = response.getResponse()[0];
				String statusCode = error.getCode();
				// The status comes from the first entry of the reply's response array and is
				// compared as a string.
				if (statusCode.equals("200")) {

					// The local copy is removed by attempt id only on success. finishAffinity then
					// closes this activity and those beneath it in the task, so the user lands on
					// a freshly opened MainActivity.
					db.scheduleAuditDao().deleteScheduleAudit(scheduleAudit.getAUDIT_ATTEMPT_ID());
					Log.i("DELETED", scheduleAudit.getAUDIT_ATTEMPT_ID());
					if (getActivity() != null) {

						Toast.makeText(getActivity(), "Successfully cancelled", Toast.LENGTH_SHORT).show();
						MainActivity.openActivity(getActivity());
						getActivity().finishAffinity();
					}
				}
				else if (statusCode.equals("409")) {

					// A 409 shows the server's message and returns to MainActivity just as success
					// does, but keeps the local audit row.
					if (getActivity() != null) {

						Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
						MainActivity.openActivity(getActivity());
						getActivity().finishAffinity();
					}
				}
				else if (statusCode.equals("500")) {

					// A 500 shows the server's message and keeps this page open.
					if (getActivity() != null) {

						((CancelAuditActivity) getActivity()).showSnackbar(error.getMessage(), Snackbar.LENGTH_SHORT);
					}
				}
				else {

					if (getActivity() != null) {

						((CancelAuditActivity) getActivity()).showSnackbar("Something seriously went wrong, contact app developers", Snackbar.LENGTH_SHORT);
					}
				}
				cancelBtn.hideProgress();
			}

			@Override
			public void onError(String errorCode, String message) {

				// An unknown-host failure shows the no-internet text; any other error shows the
				// message it was given.
				if (errorCode.equals("UNKNOWN_HOST_EXCEPTION")) {

					if (getActivity() != null) {

						((CancelAuditActivity) getActivity()).showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
					}
				}
				else {

					if (getActivity() != null) {

						((CancelAuditActivity) getActivity()).showSnackbar(message, Snackbar.LENGTH_SHORT);
					}
				}
				cancelBtn.hideProgress();
			}
		}, null);
	}

	/**
	 * Re-reads the audit after state restoration, because this fragment never saves the field in
	 * its bundle.
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {

		super.onViewStateRestored(savedInstanceState);
		if (getActivity() != null) {

			scheduleAudit = ((CancelAuditActivity) getActivity()).getBundledScheduleAudit();
		}
	}

}
