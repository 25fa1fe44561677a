package com.zennenex.saturn.audit;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CheckListActivity;
import com.zennenex.saturn.ui.activity.SignatureActivity;
import com.zennenex.saturn.ui.dialog.CheckListUploadingStatusDialog;

import org.junit.Before;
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

import static org.robolectric.Shadows.shadowOf;

/** Steps the audit jobs share: the auditor at the site, the dashboard tap, the camera, the confirm sheets. */
abstract class AuditJobTestCase extends JobTestCase {

    /** AUD001 signed in, with location and camera allowed and GPS on. */
    @Before
    public void auditorAtSite() {
        signedIn("AUD001");
        allowCamera();
        allowLocation();
    }

    /** Today's audit started on the server: the dashboard opens its checklist; waits for the checklist's rows. */
    protected CheckListActivity openChecklist() {
        server.attempts.get("ATT-201").put("STATUS", "STARTED");
        CheckListActivity checklist = start(tapTodaysAudit());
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
        row.setAdditional_response("Checked with the manager");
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
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = boundRow(list, i);
            rows.add(text(row, row.findViewById(R.id.txtView_check_list_header) != null ? R.id.txtView_check_list_header : R.id.txtView_question_text));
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
        SignatureActivity signature = start(request.intent);
        type(signature, R.id.edt_auditee_name, auditee);
        drawSignature(signature.findViewById(R.id.signature_auditor));
        signature.findViewById(R.id.btn_submit_sign).performClick();
        confirm(signature);
        ShadowActivity result = shadowOf(signature);
        shadowOf(host).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        settle();
    }

    /** The upload dialog the activity shows. */
    protected static CheckListUploadingStatusDialog uploadDialog(FragmentActivity activity) {
        return shownFragment(activity.getSupportFragmentManager(), CheckListUploadingStatusDialog.class);
    }
}
