/*
 * Exercises the work-experience list and its add/edit form against the base case's server. The
 * list is opened from the Profile row and kept as a controller so it can be paused and resumed
 * around a form submission, and each form is started from the intent the list fired. One test adds
 * an experience from an empty list, checks what reaches the server, and reopens it for edit. The
 * other edits a held entry, cancels the camera, and checks that the stored document is untouched.
 */
package com.zennenex.saturn.experience;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.camera.CameraXActivity;
import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.AddWorkExperienceActivity;
import com.zennenex.saturn.ui.activity.WorkExperienceActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list of work experience and adding or editing one, from Profile → Work experience. */
public class WorkExperienceJobTest extends ProfileRowJobTestCase {
    /**
     * Each test sets this when it opens the list, and rows, nextForm and submit all read it, so
     * they can only run after that.
     */
    private ActivityController<WorkExperienceActivity> list;

    private RecyclerView rows() {
        return list.get().findViewById(R.id.recyclerView_work_experience);
    }

    private AddWorkExperienceActivity nextForm() {
        // Takes the next activity the list started: the form for a new entry, or the form for the
        // tapped row.
        Intent started = shadowOf(list.get()).getNextStartedActivity();
        return start(started);
    }

    /** Submits the form; back on the list, which reloads on resume. */
    private void submit(AddWorkExperienceActivity form) {
        // The pause before the click and the resume after the form finishes imitate leaving and
        // returning to the list. Without the resume, rows() would keep showing the data from
        // before the submit.
        list.pause();
        form.findViewById(R.id.btn_submit).performClick();
        waitUntil("experience saved", form::isFinishing);
        list.resume();
    }

    @Test
    public void emptyListThenAddedExperienceIsListedAndOpensForEdit() throws Exception {
        list = openFromProfile(R.id.relativeLayout_profile_experience, WorkExperienceActivity.class);
        waitUntil("empty state", () -> shows(list.get(), "No work experiences"));
        assertEquals(0, rows().getAdapter().getItemCount());

        ((View) fieldValue(list.get(), "addExpereienceFab")).performClick();
        AddWorkExperienceActivity form = nextForm();
        type(form, R.id.text_input_et_employer_name, "Acme Retail Audits");
        form.findViewById(R.id.text_input_et_doj).performClick();
        // DatePickerDialog counts months from zero, so month 7 is the eighth month of the year.
        pickDate(2019, 7, 5);
        // The no answer reaches the server as CURRENT_WORKING_STATUS NO.
        form.findViewById(R.id.radioBtn_no).performClick();
        form.findViewById(R.id.text_input_et_last_date).performClick();
        pickDate(2021, 5, 30);
        // The joining date is picked again after the last date is set. The two picks are one year
        // and ten months apart, matching the expected 1.10.
        form.findViewById(R.id.text_input_et_doj).performClick();
        pickDate(2019, 7, 5);
        assertEquals("counted up to the last date", "1.10", text(form, R.id.txtView_years_of_exp));
        form.findViewById(R.id.imgView_image_pdf).performClick();
        takePhoto(form);
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        submit(form);

        // The server starts empty here, so the first stored value is the new entry.
        Map<String, String> stored = server.workExperiences.values().iterator().next();
        assertEquals("AUD001", stored.get("USER_CODE"));
        assertEquals("Acme Retail Audits", stored.get("NAME_OF_EMPLOYER"));
        assertEquals("NO", stored.get("CURRENT_WORKING_STATUS"));
        assertTrue(server.images.containsKey("kycimg/workexperience/" + stored.get("IMG_URL")));
        waitUntil("listed", () -> rows().getChildCount() == 1);
        assertEquals("Acme Retail Audits", text(rows().getChildAt(0), R.id.tv1));

        rows().getChildAt(0).performClick();
        AddWorkExperienceActivity edit = nextForm();
        assertEquals("Acme Retail Audits", text(edit, R.id.text_input_et_employer_name));
        // Reopening for edit shows the same span, computed from the stored dates.
        assertEquals("Aug 2019 to Jun 2021", "1.10", text(edit, R.id.txtView_years_of_exp));
    }

    @Test
    public void editKeepsTheDocumentWhenTheCaptureIsCancelled() throws Exception {
        // The held entry is current (YES), has an empty last date and names letter.jpg as its
        // proof, whose bytes the server also holds.
        Map<String, String> held = record("WORK_EXP_ID", "WEX1", "USER_CODE", "AUD001", "NAME_OF_EMPLOYER", "Old Employer Ltd",
                "JOINING_DATE", "03-05-2019", "CURRENT_WORKING_STATUS", "YES", "LAST_WORKING_DATE", "", "IMG_URL", "letter.jpg");
        server.workExperiences.put("WEX1", held);
        byte[] letter = {1, 2, 3};
        server.images.put("kycimg/workexperience/letter.jpg", letter);

        list = openFromProfile(R.id.relativeLayout_profile_experience, WorkExperienceActivity.class);
        waitUntil("listed", () -> rows().getChildCount() == 1);
        rows().getChildAt(0).performClick();
        AddWorkExperienceActivity form = nextForm();
        type(form, R.id.text_input_et_employer_name, "New Employer Ltd");
        form.findViewById(R.id.imgView_image_pdf).performClick();
        // The second option of the choice dialog starts the camera for result, as the next lines
        // check.
        pickInListDialog(1);
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CameraXActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The capture is cancelled with no data, so the form must keep its existing document.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        submit(form);

        // There is one entry before and after, so the edit changed WEX1 in place.
        assertEquals(1, server.workExperiences.size());
        assertEquals("New Employer Ltd", held.get("NAME_OF_EMPLOYER"));
        assertEquals("letter.jpg", held.get("IMG_URL"));
        // The stored image bytes are still equal to the held ones.
        assertArrayEquals(letter, server.images.get("kycimg/workexperience/letter.jpg"));
        // The list reloads on resume and shows the new name.
        waitUntil("renamed in the list", () -> shows(rows(), "New Employer Ltd"));
    }
}

