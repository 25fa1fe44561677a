/*
 * Tests the weekly availability screen opened from Profile. The saved days come from the fake
 * server into seven day check boxes and enable Save once loaded; Save sends each day as "1" or "0"
 * under its day name and closes the screen, and reopening must show what was stored. An "All" box
 * ticks every day, is cleared by unticking any day, and comes back when all seven are ticked
 * again. ticked writes the boxes as a seven-character string, Monday first, so one assertion
 * covers the whole week.
 */
package com.zennenex.saturn.experience;

import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;

import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.AvailabilityActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Weekly availability, from Profile → Availability. */
public class AvailabilityJobTest extends ProfileRowJobTestCase {
    /**
     * Monday to Sunday, the order of the characters ticked returns.
     */
    private static final int[] DAYS = {R.id.chkBoxMonday, R.id.chkBoxTuesday, R.id.chkBoxWednesday, R.id.chkBoxThursday,
            R.id.chkBoxFriday, R.id.chkBoxSaturday, R.id.chkBoxSunday};

    private AvailabilityActivity open() {
        AvailabilityActivity screen = openFromProfile(R.id.relativeLayout_profile_availability, AvailabilityActivity.class).get();
        // Save stays disabled until the saved days have loaded, so its enabled state marks the end
        // of loading.
        waitUntil("saved days loaded", () -> screen.findViewById(R.id.submit).isEnabled());
        return screen;
    }

    private String ticked(AvailabilityActivity screen) {
        StringBuilder days = new StringBuilder();
        for (int id : DAYS) {
            // For example, Monday and Friday ticked gives "1000100".
            days.append(((CheckBox) screen.findViewById(id)).isChecked() ? "1" : "0");
        }
        return days.toString();
    }

    /** Scrolls Save into view, as the auditor would on the start command's 320x470 dp screen, and taps it. */
    private void submit(AvailabilityActivity screen) {
        View save = screen.findViewById(R.id.submit);
        // Passing true asks the scrolling parent to scroll without animation, so one idle settles
        // the layout.
        save.requestRectangleOnScreen(new Rect(0, 0, save.getWidth(), save.getHeight()), true);
        idle();
        Rect shown = new Rect();
        // Save must be fully visible, not clipped, before it is tapped.
        assertTrue("Save on screen", save.getGlobalVisibleRect(shown) && shown.height() == save.getHeight());
        save.performClick();
        waitUntil("availability saved", screen::isFinishing);
    }

    @Test
    public void savedDaysLoadTickedDaysAreSavedAndShownWhenReopened() {
        Map<String, String> saved = new HashMap<>();
        String[] names = {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};
        for (int i = 0; i < names.length; i++) {
            // Index 0 is Monday and 4 is Friday, so the stored week reads "1000100".
            saved.put(names[i], i == 0 || i == 4 ? "1" : "0");
        }
        saved.put("USER_CODE", "AUD001");
        server.availability.put("AUD001", saved);

        AvailabilityActivity screen = open();
        assertEquals("1000100", ticked(screen));
        screen.findViewById(R.id.chkBoxMonday).performClick();
        // Each tap toggles: Monday goes off and Sunday on, giving "0000101" after the save.
        screen.findViewById(R.id.chkBoxSunday).performClick();
        submit(screen);

        Map<String, String> stored = server.availability.get("AUD001");
        assertEquals("0", stored.get("MONDAY"));
        assertEquals("1", stored.get("FRIDAY"));
        assertEquals("1", stored.get("SUNDAY"));
        // A fresh screen reads the week back from the server, not from the closed one.
        assertEquals("0000101", ticked(open()));
    }

    @Test
    public void allTicksEveryDayAndUntickingOneDayClearsAll() {
        AvailabilityActivity screen = open();
        assertEquals("0000000", ticked(screen));
        CheckBox all = screen.findViewById(R.id.chkBoxAll);
        all.performClick();
        assertEquals("1111111", ticked(screen));
        screen.findViewById(R.id.chkBoxWednesday).performClick();
        // Unticking one day clears All but leaves the other six ticked.
        assertFalse(all.isChecked());
        assertEquals("1101111", ticked(screen));
        screen.findViewById(R.id.chkBoxWednesday).performClick();
        assertTrue(all.isChecked());
        submit(screen);

        // Every stored day must be "1"; USER_CODE is the only other key.
        assertTrue(server.availability.get("AUD001").entrySet().stream()
                .allMatch(day -> day.getKey().equals("USER_CODE") || day.getValue().equals("1")));
        assertTrue(((CheckBox) open().findViewById(R.id.chkBoxAll)).isChecked());
    }
}
