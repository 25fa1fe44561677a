package com.zennenex.saturn.audit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.library.camera.CameraXActivity;
import com.library.camera.databinding.ActivityCameraXBinding;
import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CheckListActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.SignatureActivity;
import com.zennenex.saturn.ui.dialog.CheckListUploadingStatusDialog;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the audit jobs share: the auditor at the site, the dashboard tap, the camera, the confirm sheets. */
abstract class AuditJobTestCase extends JobTestCase {

    /** AUD001 signed in, with location and camera allowed and GPS on. */
    @Before
    public void auditorAtSite() {
        signedIn("AUD001");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Opens the dashboard, waits for today's audit and taps it; returns the intent of the screen the app opens. */
    protected Intent tapTodaysAudit() {
        tapRow(openDashboard().findViewById(R.id.recyclerView_my_schedule), 0);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the dashboard and waits until it lists today's audit (the schedules are then in Room). */
    protected MainActivity openDashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_my_schedule);
        waitUntil("today's audit on the dashboard", () -> list.getAdapter().getItemCount() == 1);
        return main;
    }

    /** Opens the checklist of today's audit, which the dashboard opens once the audit is started, and waits for its rows. */
    protected CheckListActivity openChecklist() {
        CheckListActivity checklist = Robolectric.buildActivity(CheckListActivity.class, tapTodaysAudit()).setup().get();
        RecyclerView rows = checklist.findViewById(R.id.recyclerview);
        waitFor("the checklist's rows", () -> rows.getAdapter().getItemCount() > 0);
        return checklist;
    }

    /** An answer to a question of an attempt as the answer screen leaves it in Room before it is uploaded. */
    protected CheckListQuestionAnswer storeAnswer(String attemptId, String questionId, String answer, String... photos) {
        Map<String, String> attempt = server.attempts.get(attemptId);
        CheckListQuestionAnswer row = new CheckListQuestionAnswer();
        row.setAttempt_id(attemptId);
        row.setAudit_id(attempt.get("AUDIT_ID"));
        row.setSite_id(server.audits.get(attempt.get("AUDIT_ID")).get("SITE_GUID"));
        row.setQuestion_id(questionId);
        row.setAns_type(answer);
        row.setAnswer_weight("0");
        row.setAdditional_response("");
        for (int i = 0; i < photos.length; i++) {
            try {
                CheckListQuestionAnswer.class.getMethod("setImg" + (i + 1), String.class).invoke(row, photos[i]);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        row.setOffline_id((int) DB.getInstance(app).checkListQuestionAnswerDao().insertCheckListQuestionAnswer(row));
        return row;
    }

    /** A photo file such as the in-app camera leaves. */
    protected File photo(String name) throws IOException {
        File file = new File(app.getExternalFilesDir("Pictures"), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Like waitUntil, but lets the clock run on too, so delayed main-thread work happens meanwhile. */
    protected void waitFor(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The rows a list shows, each as its header title or its question text. */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView header = holder.itemView.findViewById(R.id.txtView_check_list_header);
            rows.add(header != null ? header.getText().toString()
                    : ((TextView) holder.itemView.findViewById(R.id.txtView_question_text)).getText().toString());
        }
        return rows;
    }

    /** Today's audit as the server holds it once started the given minutes ago. */
    protected void startedMinutesAgo(int minutes) {
        Map<String, String> attempt = server.attempts.get("ATT-201");
        attempt.put("STATUS", "STARTED");
        attempt.put("AUDIT_START_ON", new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.US)
                .format(new Date(System.currentTimeMillis() - minutes * 60000L)));
    }

    /** Takes the auditee's name and signature on the signature screen host asked for, submits it and hands the result back. */
    protected void sign(FragmentActivity host, String auditee) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, request.intent).setup().get();
        ((EditText) signature.findViewById(R.id.edt_auditee_name)).setText(auditee);
        drawSignature(signature);
        signature.findViewById(R.id.btn_submit_sign).performClick();
        pressSheet(signature, R.id.bottom_sheet_button_positive);
        ShadowActivity result = shadowOf(signature);
        shadowOf(host).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        settle();
    }

    /** Signs on the signature pad with one stroke. */
    protected static void drawSignature(SignatureActivity signature) {
        View pad = signature.findViewById(R.id.signature_auditor);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 20, 0));
    }

    /** Taps a row of a list as the user would. */
    protected static void tapRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** Lets delayed main-thread work (posted rows, layout passes) run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the in-app camera that host started for a result: capture, done, and its result handed back. */
    protected void takePhoto(Activity host) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<CameraXActivity> camera = Robolectric.buildActivity(CameraXActivity.class, request.intent).setup();
        ActivityCameraXBinding binding = (ActivityCameraXBinding) fieldValue(camera.get(), "binding");
        settle();
        binding.fabCapture.performClick();
        settle();
        binding.fabDone.performClick();
        ShadowActivity shadow = shadowOf(camera.get());
        shadowOf(host).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        camera.destroy();
        settle();
    }

    /** The upload dialog the activity shows. */
    protected static CheckListUploadingStatusDialog uploadDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckListUploadingStatusDialog) {
                return (CheckListUploadingStatusDialog) fragment;
            }
        }
        throw new AssertionError("no upload dialog shown");
    }

    /** Presses a button of the confirm sheet the activity shows. */
    protected static void pressSheet(FragmentActivity activity, int buttonId) {
        settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomBottomSheetDialog) {
                fragment.getView().findViewById(buttonId).performClick();
                settle();
                return;
            }
        }
        fail("no confirm sheet shown");
    }
}
