/*
 * Drives the education screens end to end under Robolectric against the base case's server. The
 * dashboard is opened from the Profile row and loads the user's levels, and each level card starts
 * the detail form for result. Helpers read the card list back as compact text, find a card by its
 * level name, and pick the highest qualification by calling the drop-down's listener directly. The
 * tests check that server data lands in Room and still shows offline, that a new level is saved
 * with its photo, and that an edit validates board and score while keeping the old proof.
 */
package com.zennenex.saturn.experience;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.Education;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.EducationDashboardActivity;
import com.zennenex.saturn.ui.activity.FillEducationDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The education dashboard and filling one level, from Profile → Education. */
public class EducationJobTest extends ProfileRowJobTestCase {

    /**
     * Reuses the Profile-tab Main that openFromProfile keeps, so a second call in one test taps
     * the same row again. It returns only once the highest-qualification drop-down has an adapter,
     * which these tests treat as the sign that education data has loaded.
     */
    private EducationDashboardActivity openDashboard() {
        EducationDashboardActivity dashboard = openFromProfile(R.id.relativeLayout_profile_education, EducationDashboardActivity.class).get();
        AutoCompleteTextView highest = dashboard.findViewById(R.id.dropDown_highest_qualification);
        waitUntil("education loaded", () -> highest.getAdapter() != null);
        return dashboard;
    }

    /** The shown level cards as "level:filled" (1 when the card shows the level as filled in). */
    private static String cards(Activity dashboard) {
        RecyclerView cards = dashboard.findViewById(R.id.recyclerView_education_level_card);
        StringBuilder shown = new StringBuilder();
        // Only children the RecyclerView has laid out are visited, and hidden ones are skipped, so
        // the string reflects what the user sees.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (card.getVisibility() == View.VISIBLE) {
                // The filled state comes from the drawable resource the status image was built
                // from, read through Robolectric's shadow, and any other drawable counts as 0. For
                // example, a filled post-graduation card adds "Post Graduation:1 ".
                int status = shadowOf(((ImageView) card.findViewById(R.id.imgView_education_status)).getDrawable()).getCreatedFromResId();
                shown.append(((TextView) card.findViewById(R.id.txtView_education_level)).getText())
                        .append(status == R.drawable.background_education_data_filled ? ":1 " : ":0 ");
            }
        }
        // The trim drops the trailing space, and with no visible card the result is empty.
        return shown.toString().trim();
    }

    private static View card(Activity dashboard, String level) {
        RecyclerView cards = dashboard.findViewById(R.id.recyclerView_education_level_card);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // The level text must match exactly, so "Graduation" does not match "Post Graduation";
            // with no match the test ends with an AssertionError.
            if (text(cards.getChildAt(i), R.id.txtView_education_level).equals(level)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + level);
    }

    private static void chooseHighest(EducationDashboardActivity dashboard, String qualification) {
        AutoCompleteTextView highest = dashboard.findViewById(R.id.dropDown_highest_qualification);
        // The popup is shown first so that the adapter's list is live before an item is picked.
        highest.showDropDown();
        // Starts at the last index of the qualification array and walks down to the first entry
        // equal to the wanted text. If nothing matches, the index goes below zero and getItem
        // fails.
        int position = dashboard.getResources().getStringArray(R.array.qualification).length - 1;
        while (!highest.getAdapter().getItem(position).equals(qualification)) {
            position--;
        }
        // The item-click listener is called directly, with a null parent and view and the position
        // passed as the id, instead of tapping a row of the popup.
        highest.getOnItemClickListener().onItemClick(null, null, position, position);
        idle();
    }

    /** A post-graduation entry the server holds for AUD001. */
    private Map<String, String> heldPostGraduation() {
        // Keys and values alternate. LEVEL_CODE 4 goes with post graduation here, as 3 goes with
        // graduation in the save test.
        Map<String, String> held = record("EDUCATION_ID", "EDU1", "USER_CODE", "AUD001", "EDUCATION_LEVEL", "Post Graduation",
                "STREAM", "MBA", "YEAR_OF_PASSING", "2016", "SCORE", "71.25", "BOARD", "Pune", "LEVEL_CODE", "4", "EDUCATION_PROOF", "proof.jpg");
        server.educations.put("EDU1", held);
        // The same map instance stays in server.educations, so a test can read in-place changes
        // the server makes to it, as the update test does.
        return held;
    }

    @Test
    public void onlineLoadsIntoRoomAndOfflineShowsRoom() {
        // Seeding one level before opening makes the dashboard's first load pull it from the
        // server.
        heldPostGraduation();

        EducationDashboardActivity online = openDashboard();
        assertEquals("Post Graduation", text(online, R.id.dropDown_highest_qualification));
        // With post graduation as the highest level, cards for all three levels show, and only the
        // held one is marked filled.
        waitUntil("cards shown", () -> cards(online).equals("Diploma:0 Graduation:0 Post Graduation:1"));
        // The loaded entry must also be written to Room: one row, carrying the server's stream.
        Education[] stored = DB.getInstance(app).educationDao().getEducations();
        assertEquals(1, stored.length);
        assertEquals("MBA", stored[0].getStream());

        // Emptying the server and going offline before reopening means the same cards can only
        // come from Room.
        server.educations.clear();
        goOffline();
        EducationDashboardActivity offline = openDashboard();
        waitUntil("cards shown offline", () -> cards(offline).equals("Diploma:0 Graduation:0 Post Graduation:1"));
    }

    @Test
    public void choosingHighestShowsLevelsAndAFilledLevelIsStoredAndShown() throws Exception {
        EducationDashboardActivity dashboard = openDashboard();
        // The placeholder shows while no highest qualification has been chosen.
        assertTrue(dashboard.findViewById(R.id.txtView_highest_qualification_placeHolder).isShown());
        chooseHighest(dashboard, "Graduation");
        // Choosing graduation shows only the levels up to it, both unfilled.
        waitUntil("cards shown", () -> cards(dashboard).equals("Diploma:0 Graduation:0"));

        card(dashboard, "Graduation").performClick();
        ShadowActivity.IntentForResult request = shadowOf(dashboard).getNextStartedActivityForResult();
        // The card opens the form with startActivityForResult and request code 3.
        assertEquals(3, request.requestCode);
        FillEducationDetailActivity form = start(request.intent);
        AutoCompleteTextView stream = form.findViewById(R.id.dropDown_education_stream);
        waitUntil("streams loaded", () -> stream.getAdapter() != null);
        // The stream list holds three entries here, and the second is the one saved as Science
        // below.
        assertEquals(3, stream.getAdapter().getCount());
        stream.setText(stream.getAdapter().getItem(1).toString());
        type(form, R.id.edt_education_board, "Mumbai");
        form.findViewById(R.id.edt_education_passing_year).performClick();
        // Confirming the year dialog without changing it keeps the current year, which the
        // YEAR_OF_PASSING check expects.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        type(form, R.id.edt_education_percentage, "78.50");
        // With every field filled but no document, submit stays disabled; it enables only once a
        // photo is taken.
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        form.findViewById(R.id.imgView_add_document).performClick();
        takePhoto(form);
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        form.findViewById(R.id.btn_submit).performClick();
        waitUntil("education saved", form::isFinishing);

        // The server held no entries before, so the single stored value is the one just saved.
        Map<String, String> saved = server.educations.values().iterator().next();
        assertEquals("Graduation", saved.get("EDUCATION_LEVEL"));
        assertEquals("3", saved.get("LEVEL_CODE"));
        assertEquals("Science", saved.get("STREAM"));
        assertEquals("Mumbai", saved.get("BOARD"));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), saved.get("YEAR_OF_PASSING"));
        assertEquals("78.50", saved.get("SCORE"));
        // The photo is uploaded under kycimg/education/ with the name that the record stores.
        assertTrue(server.images.containsKey("kycimg/education/" + saved.get("EDUCATION_PROOF")));
        assertEquals(saved.get("EDUCATION_ID"), DB.getInstance(app).educationDao().getEducations()[0].getId());

        // The form was built as a separate activity, so its result is handed to the dashboard by
        // hand. Only then does the dashboard mark the graduation card filled.
        shadowOf(dashboard).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("card filled", () -> cards(dashboard).equals("Diploma:0 Graduation:1"));
    }

    @Test
    public void updatingAFilledLevelChecksBoardAndScoreAndKeepsItsDocument() {
        // The held map is kept so that in-place changes made by the server can be checked after
        // saving.
        Map<String, String> held = heldPostGraduation();
        EducationDashboardActivity dashboard = openDashboard();
        waitUntil("cards shown", () -> cards(dashboard).equals("Diploma:0 Graduation:0 Post Graduation:1"));
        card(dashboard, "Post Graduation").performClick();
        ShadowActivity.IntentForResult request = shadowOf(dashboard).getNextStartedActivityForResult();
        FillEducationDetailActivity form = start(request.intent);
        TextView board = form.findViewById(R.id.edt_education_board);
        TextView score = form.findViewById(R.id.edt_education_percentage);
        // The form opens prefilled from the held entry.
        assertEquals("Pune", board.getText().toString());
        assertEquals("2016", text(form, R.id.edt_education_passing_year));

        board.setText("Pune2");
        // A digit in the board name sets this error on the layout and disables submit at once.
        assertEquals("Board name must not have numbers", ((TextInputLayout) form.findViewById(R.id.inputLayout_education_board)).getError());
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        board.setText("Mumbai");
        // A one-digit score and a score with a single decimal place both keep submit disabled,
        // while 74.00 below enables it.
        for (String wrong : new String[]{"7", "74.5"}) {
            score.setText(wrong);
            assertFalse(wrong, form.findViewById(R.id.btn_submit).isEnabled());
        }
        score.setText("74.00");
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        form.findViewById(R.id.btn_submit).performClick();
        waitUntil("education saved", form::isFinishing);

        // There is still one entry, so the edit updated EDU1 rather than adding a new one.
        assertEquals(1, server.educations.size());
        assertEquals("74.00", held.get("SCORE"));
        assertEquals("Mumbai", held.get("BOARD"));
        // No new photo was taken, so the proof name stays as it was.
        assertEquals("proof.jpg", held.get("EDUCATION_PROOF"));
        assertEquals("74.00", DB.getInstance(app).educationDao().getEducations()[0].getScore());
        shadowOf(dashboard).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // After the result is delivered, the post-graduation card is still marked filled.
        waitUntil("card still filled", () -> cards(dashboard).equals("Diploma:0 Graduation:0 Post Graduation:1"));
    }
}
