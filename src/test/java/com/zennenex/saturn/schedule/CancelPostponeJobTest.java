package com.zennenex.saturn.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zennenex.saturn.R;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CancelAuditActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.PostponedAuditActivity;
import com.zennenex.saturn.ui.activity.ViewMyScheduledActivity;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.zennenex.saturn.ui.fragment.CancelBySiteFragment;
import com.zennenex.saturn.ui.fragment.PostponedBySiteFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cancelling and postponing a scheduled audit, by the auditor or for the site. */
public class CancelPostponeJobTest extends ScheduleJobTestCase {

    private static final double SITE_LAT = 19.0179;
    private static final double SITE_LNG = 72.8477;

    @Test
    public void cancelByAuditorChargesThePenaltyAndDropsTheAudit() throws Exception {
        CancelAuditActivity cancel = start(chooseAction(todaysAudit(), "Cancel Audit"));
        assertEquals(2, ((TabLayout) cancel.findViewById(R.id.tabLayout_cancelAudit)).getTabCount());
        View button = cancel.findViewById(R.id.btn_audit_cancel_by_auditor);
        EditText remark = cancel.findViewById(R.id.edt_cancel_by_auditor_reason);
        remark.setText("Ill");
        assertFalse(button.isEnabled());
        remark.setText("Unwell today");
        assertTrue(button.isEnabled());
        button.performClick();
        settle();
        assertEquals("Note: You'll be charged a penalty amount of 600", text(sheet(cancel).getView(), R.id.bottom_sheet_desc));
        confirm(cancel);

        waitUntil("the cancellation", cancel::isFinishing);
        Map<String, String> attempt = server.attempts.get("ATT-201");
        assertEquals("CANCEL BY AUDITOR", attempt.get("STATUS"));
        assertEquals("Unwell today", attempt.get("REMARK"));
        assertTrue(server.payments.stream().anyMatch(p -> p.get("AUDIT_ID").equals("AUD-104") && p.get("DEBITS").equals("600")));
        assertNull(DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-201"));
        assertEquals(MainActivity.class.getName(), nextStartedClassName());
    }

    /** Opened without an audit, the cancel screen has no promise date to read and closes. */
    @Test
    public void cancelScreenOpenedWithoutAnAuditCloses() {
        ViewMyScheduledActivity scheduled = todaysAudit();
        CancelAuditActivity.openActivity(scheduled);
        assertTrue(start(shadowOf(scheduled).getNextStartedActivity()).isFinishing());
    }

    /** A confirm sheet made not cancellable stays up when back is pressed. */
    @Test
    public void aSheetMadeNotCancellableStaysOnBack() {
        ViewMyScheduledActivity scheduled = todaysAudit();
        CustomBottomSheetDialog sheet = CustomBottomSheetDialog.createDialog("Cancel audit?", "", "Yes", "No", false);
        sheet.show(scheduled.getSupportFragmentManager(), null);
        settle();
        sheet.getDialog().onBackPressed();
        settle();
        assertTrue(sheet.isAdded());
    }

    @Test
    public void cancelBySiteRecordsPlacePhotoAndRemark() throws Exception {
        CancelAuditActivity cancel = start(chooseAction(todaysAudit(), "Cancel Audit"));
        atSite(cancel, R.id.tabLayout_cancelAudit, CancelBySiteFragment.class, R.id.txtView_cancel_audit_current_address);
        cancel.findViewById(R.id.imgView_add_image_cancel_by_site).performClick();
        takePhoto(cancel);
        type(cancel, R.id.edt_cancel_by_site_remark, "Shop shut for good");
        cancel.findViewById(R.id.btn_audit_cancel_by_site).performClick();
        confirm(cancel);

        waitUntil("the cancellation", cancel::isFinishing);
        assertRecordedAtSite("CANCEL BY SITE", "Shop shut for good");
        assertEquals("1", server.audits.get("AUD-104").get("CLOSED"));
        assertNull(DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-201"));
    }

    @Test
    public void postponeByAuditorMovesThePromiseDate() throws Exception {
        PostponedAuditActivity postpone = start(chooseAction(todaysAudit(), "Postpone Audit"));
        // From tomorrow to the end of the audit's window (today + 10).
        RecyclerView dates = postpone.findViewById(R.id.recyclerview_postponed_available_dates);
        assertEquals(10, dates.getAdapter().getItemCount());
        row(dates, 1).performClick();
        type(postpone, R.id.edt_postponed_audit_by_auditor_remark, "Owner travelling");
        postpone.findViewById(R.id.btn_postpone_by_auditor).performClick();
        confirm(postpone);

        waitUntil("the postponement", postpone::isFinishing);
        Calendar inTwoDays = Calendar.getInstance();
        inTwoDays.add(Calendar.DATE, 2);
        String promised = new SimpleDateFormat("M/d/yyyy", Locale.US).format(inTwoDays.getTime()) + " 12:00:00 AM";
        assertEquals(promised, server.attempts.get("ATT-201").get("PROMISEDATE"));
        assertEquals("Owner travelling", server.attempts.get("ATT-201").get("REMARK"));
        assertEquals(promised, DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-201").getPROMISEDATE());
        assertEquals(MainActivity.class.getName(), nextStartedClassName());
    }

    @Test
    public void postponeBySiteRecordsPlacePhotoAndRemark() throws Exception {
        PostponedAuditActivity postpone = start(chooseAction(todaysAudit(), "Postpone Audit"));
        atSite(postpone, R.id.tabLayout_postpone_audit, PostponedBySiteFragment.class, R.id.txtView_postpone_by_site_address);
        postpone.findViewById(R.id.imgView_postpone_by_site_add_image).performClick();
        takePhoto(postpone);
        type(postpone, R.id.edt_postponed_audit_by_site_remark, "Owner asked for next week");
        postpone.findViewById(R.id.btn_postpone_by_site).performClick();
        confirm(postpone);

        waitUntil("the postponement", postpone::isFinishing);
        assertRecordedAtSite("POSTPONED BY SITE", "Owner asked for next week");
        assertEquals(MainActivity.class.getName(), nextStartedClassName());
    }

    /** An audit due on a later day offers only the auditor's tab. */
    @Test
    public void aLaterAuditIsCancelledOrPostponedOnlyByTheAuditor() throws Exception {
        dashboard(1);
        Intent later = new Intent(app, ViewMyScheduledActivity.class).putExtra(ViewMyScheduledActivity.EXTRA_SCHEDULE_AUDIT_DATA,
                DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-208"));
        CancelAuditActivity cancel = start(chooseAction(start(later), "Cancel Audit"));
        assertEquals(1, ((TabLayout) cancel.findViewById(R.id.tabLayout_cancelAudit)).getTabCount());
        PostponedAuditActivity postpone = start(chooseAction(start(later), "Postpone Audit"));
        assertEquals(1, ((TabLayout) postpone.findViewById(R.id.tabLayout_postpone_audit)).getTabCount());
    }

    /** Cancelling an audit that is already over answers 409: the message is shown, the app goes home and Room keeps the row. */
    @Test
    public void cancellingAnAuditThatIsOverGoesHome() throws Exception {
        CancelAuditActivity cancel = start(chooseAction(todaysAudit(), "Cancel Audit"));
        server.attempts.get("ATT-201").put("STATUS", "CANCEL BY SITE");
        type(cancel, R.id.edt_cancel_by_auditor_reason, "Unwell today");
        cancel.findViewById(R.id.btn_audit_cancel_by_auditor).performClick();
        confirm(cancel);

        waitUntil("the reply", cancel::isFinishing);
        assertEquals("This audit is already cancel by site", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStartedClassName());
        assertNotNull(DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-201"));
        assertEquals(0, server.payments.stream().filter(p -> p.get("AUDIT_ID").equals("AUD-104")).count());
    }

    /**
     * The auditor leaves a by-site page before its location, or the location's address, arrives: the late answer
     * finds the page gone and is dropped. The device's own geocoder plays here, and it finds no address.
     */
    @Test
    public void leavingABySitePageBeforeItsPlaceArrivesDropsTheAnswer() throws Exception {
        geocoders.close();
        for (boolean locatedFirst : new boolean[]{false, true}) {
            leaveBySitePage(CancelAuditActivity.class, "Cancel Audit", R.id.tabLayout_cancelAudit, CancelBySiteFragment.class, locatedFirst);
            leaveBySitePage(PostponedAuditActivity.class, "Postpone Audit", R.id.tabLayout_postpone_audit, PostponedBySiteFragment.class,
                    locatedFirst);
        }
        letASecondPass();
    }

    private void leaveBySitePage(Class<? extends FragmentActivity> screen, String action, int tabs, Class<? extends Fragment> page,
                                 boolean locatedFirst) throws Exception {
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen, chooseAction(todaysAudit(), action)).setup();
        ((TabLayout) controller.get().findViewById(tabs)).getTabAt(1).select();
        settle();
        Fragment shown = shownFragment(controller.get().getSupportFragmentManager(), page);
        if (locatedFirst) {
            deliverLocation(shown, "myLocManager", SITE_LAT, SITE_LNG);
        }
        controller.pause().stop().destroy();
        if (!locatedFirst) {
            deliverLocation(shown, "myLocManager", SITE_LAT, SITE_LNG);
        }
    }

    /** Opens the "By Site" tab and plays the auditor's fix at the site until its address shows. */
    private void atSite(FragmentActivity activity, int tabs, Class<? extends Fragment> page, int addressView) throws Exception {
        ((TabLayout) activity.findViewById(tabs)).getTabAt(1).select();
        settle();
        deliverLocation(shownFragment(activity.getSupportFragmentManager(), page), "myLocManager", SITE_LAT, SITE_LNG);
        waitUntil("the site's address", () -> place(SITE_LAT, SITE_LNG).equals(text(activity.findViewById(addressView))));
    }

    private void assertRecordedAtSite(String status, String remark) {
        Map<String, String> attempt = server.attempts.get("ATT-201");
        assertEquals(status, attempt.get("STATUS"));
        assertEquals(remark, attempt.get("REMARK"));
        assertEquals(place(SITE_LAT, SITE_LNG), attempt.get("AUDIT_ADDRESS"));
        assertEquals(String.valueOf(SITE_LAT), attempt.get("AUDIT_LAT"));
        assertNotNull(server.images.get("audit/" + attempt.get("SITE_IMG")));
    }
}
