/*
 * Collects an auditee's name and a hand-drawn signature for one audit attempt, stores them as an
 * image file plus a database row, and hands the result back to the caller. The caller starts it
 * through openActivityWithResult with an attempt id, and onCreate reads that id before opening the
 * database and building the view. The submit button is enabled only when the name passes
 * shouldEnableBtn and isSignatureDrawn is true, and the stroke listener, text watcher, clear
 * button and preload all keep it updated. Submitting writes the row and then asks for
 * confirmation; only the positive choice returns RESULT_OK with the Signature.
 */
package com.zennenex.saturn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SignatureView;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.model.Signature;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

public class SignatureActivity extends BaseActivity {

    /**
     * Key of the Serializable Signature placed in the result Intent on confirmation.
     */
    public static final String EXTRA_RESULT_SIGNATURE_DATA = "SIGNATURE_DATA";
    /**
     * Key used both to pass the attempt id in and to read it back in getBundledData.
     */
    public static final String EXTRA_RESULT_ATTEMPT_ID = "ATTEMPT_ID";

    private SignatureView signatureView;
    private MaterialButton clearBtn;
    private MaterialButton submitBtn;
    private ImageButton clearSignatureImgBtn;
    /**
     * Set true when a stroke ends or a saved signature is loaded, and false when a stroke starts
     * or the pad is cleared; shouldEnableBtn returns it as its final check.
     */
    private boolean isSignatureDrawn =false;
    private File signatureFile;
    private TextInputEditText auditeeEdt;
    private TextInputLayout auditeeInputLayout;
    private DB db;
    /**
     * Attempt id from the launching Intent; it stays null when no extras were given and is then
     * used as-is for the lookup and the saved row.
     */
    private String bundle_attempt_id;

    /**
     * The context is cast to Activity, so it must be one; requestCode comes back to the caller's
     * onActivityResult.
     */
    public static void openActivityWithResult(Context context,String attemptId,int requestCode){
        Intent intent=new Intent(context,SignatureActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString(EXTRA_RESULT_ATTEMPT_ID,attemptId);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        setTitle("Auditee Signature");
        setBackNavigation();

        // Must run before initView, because loadDataIfPresent queries by bundle_attempt_id.
        getBundledData();

        // Also set before initView, since loadDataIfPresent calls db right away.
        db=DB.getInstance(this);

        initView();
    }

    private void getBundledData(){
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            bundle_attempt_id=bundle.getString(EXTRA_RESULT_ATTEMPT_ID);
        }
    }

    //method to initialize the view
    private void initView(){
        clearSignatureImgBtn = findViewById(R.id.imgBtn_sign_clear);
        auditeeEdt = findViewById(R.id.edt_auditee_name);
        auditeeInputLayout = findViewById(R.id.inputLayout_auditee_name);
        signatureView = findViewById(R.id.signature_auditor);
        submitBtn = findViewById(R.id.btn_submit_sign);

        setUpListener();

        // Runs after the views are bound and the listeners attached, because it fills auditeeEdt
        // and signatureView.
        loadDataIfPresent();

    }

    //set up of listener method
    private void setUpListener(){

        signatureView.setSignatureListener(new SignatureView.SignatureListener() {
            @Override
            public void onStart() {
                // The flag drops for the length of a stroke, but the button state is only
                // refreshed at onEnd.
                isSignatureDrawn=false;
            }

            @Override
            public void onEnd() {
                isSignatureDrawn=true;

                submitBtn.setEnabled(shouldEnableBtn());
            }
        });
        auditeeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecks on every keystroke, which also updates the error under the name field.
                submitBtn.setEnabled(shouldEnableBtn());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearSignatureImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing disables submit directly instead of calling shouldEnableBtn, so any
                // name error shown stays as it was.
                signatureView.clear();
                isSignatureDrawn=false;
                submitBtn.setEnabled(false);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideKeyboard(SignatureActivity.this);
                // Writes the bitmap now on the pad to a file through Util; the Signature row
                // stores its absolute path.
                signatureFile= Util.saveBitmapToFile(SignatureActivity.this
                        ,signatureView.getSignatureBitmap());
                Signature signature=new Signature();
                signature.setAttempt_id(bundle_attempt_id);
                signature.setAuditee_name(auditeeEdt.getText().toString());
                signature.setFile_location(signatureFile.getAbsolutePath());
                // The row is inserted before the confirmation dialog appears, so it exists
                // whichever button is chosen.
                db.signatureDao().insertSignature(signature);

                CustomBottomSheetDialog customBottomSheetDialog=CustomBottomSheetDialog
                        .createDialog("Do you really want to submit this audit?",
                                "Note: Once you click submit this audit responses can't be edited.",
                                "Submit","Review again");

                customBottomSheetDialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(CustomBottomSheetDialog dialog) {
                        dialog.dismiss();
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable(EXTRA_RESULT_SIGNATURE_DATA,signature);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onNegativeClick(CustomBottomSheetDialog dialog) {
                        dialog.dismiss();
                        // Closes without setResult, so the caller receives RESULT_CANCELED.
                        finish();
                    }
                });

                customBottomSheetDialog.show(getSupportFragmentManager(),customBottomSheetDialog.getTag());
            }
        });

    }

    //this method checks whether the submit button can be clicked or not
    private boolean shouldEnableBtn(){

        // Whitespace-only text fails first; for example "   " trims to "".
        if (auditeeEdt.getText().toString().trim().isEmpty()) {
            auditeeInputLayout.setError("This field can't just have blank spaces");
            return false;
        }

        // Length is counted after trimming, so "Al   " (5 characters) fails.
        if (auditeeEdt.getText().toString().trim().length()<5){
            auditeeInputLayout.setError("Auditee name must have 5 characters");
            return false;
        }

        // Once the name passes, these two calls clear the message and hide the error area.
        auditeeInputLayout.setError(null);
        auditeeInputLayout.setErrorEnabled(false);

        // A valid name alone is not enough; for example "Alice" with no finished stroke returns
        // false.
        return isSignatureDrawn;

    }

    private void loadDataIfPresent(){
        // Looks up a row saved earlier for this attempt, so reopening the screen shows the earlier
        // name and signature.
        Signature signature= db.signatureDao().getSignatureByAttemptId(bundle_attempt_id);

        if (signature!=null){
            // Loads the image from the stored file path into the pad.
            signatureView.setSignature(signature.getFile_location());
            auditeeEdt.setText(signature.getAuditee_name());
            isSignatureDrawn=true;
            // setText above already fired the text watcher while isSignatureDrawn was still false,
            // so the state is recomputed here after the flag is set.
            submitBtn.setEnabled(shouldEnableBtn());
        }
    }
}
