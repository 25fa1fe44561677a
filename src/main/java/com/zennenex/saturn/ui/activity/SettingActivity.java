/*
 * Lets the user choose which camera to use by default, storing the choice through SPrefManager.
 * Tapping the camera row opens a single-choice list preselected with the stored value; picking an
 * entry saves its text, and the "Default" button removes the stored preference. Both actions
 * refresh the message that names the camera in use and close the dialog.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;

public class SettingActivity extends BaseActivity {

    private TextView cameraUseMessgeTextView;
    private LinearLayout chooseCameraSettingLinearLayout;
    private SPrefManager sPrefManager;
    /**
     * These exact strings are what gets stored, and both the preselection loop and
     * setCameraInUserText compare against them with equals, so changing one breaks matching for
     * values already saved.
     */
    private String[] cameras = new String[] {"In-built App Camera", "Device Camera"};

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("Settings");
        setBackNavigation();
        sPrefManager = new SPrefManager(this);
        initView();
        setUpListener();
    }

    private void initView() {
        cameraUseMessgeTextView = findViewById(R.id.textView_setting_current_camera_in_use);
        chooseCameraSettingLinearLayout = findViewById(R.id.linearLayout_setting_camera);
        setCameraInUserText();
    }

    private void setUpListener() {
        chooseCameraSettingLinearLayout.setOnClickListener(v -> {
            // Stays at index 0 when the stored value matches neither entry, so the first camera
            // appears selected.
            int checkedItem = 0;
            for (int i = 0;i < cameras.length;i ++) {
                if (cameras[i].equals(sPrefManager.getDefaultCamera())) {
                    checkedItem = i;
                }
            }
            Util.showDialogList(v.getContext(), "Choose Default Camera", cameras, checkedItem, (dialog, which) -> {
                String camera = cameras[which];
                sPrefManager.setDefaultCamera(camera);
                setCameraInUserText();
                dialog.dismiss();
            }, "Default", (dialog, which) -> {
                sPrefManager.removeDefaultCamera();
                setCameraInUserText();
                dialog.dismiss();
            });
        });
    }

    private void setCameraInUserText() {
        // Any stored value other than "In-built App Camera" produces the device-camera message.
        cameraUseMessgeTextView.setText(sPrefManager.getDefaultCamera().equals("In-built App Camera") ? "We are currently using in-built app's camera" : "We are currently using device's camera" );
    }
}
