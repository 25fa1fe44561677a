/*
 * Checks that the bell in Main's toolbar opens the notification screen, that the screen shows only
 * its title and an empty message, and that the toolbar's navigation button closes it.
 */
package com.zennenex.saturn.records;

import androidx.appcompat.widget.Toolbar;

import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.NotificationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification screen as the first commit has it (a titled screen that loads nothing). */
public class NotificationJobTest extends RecordsJobTestCase {

    @Test
    public void dashboardBellOpensTheNotificationScreen() {
        MainActivity main = openMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The bell is a custom action view, so the click goes to the image button inside it rather
        // than to the menu item.
        toolbar.getMenu().findItem(R.id.menu_notification).getActionView().findViewById(R.id.imgBtn_notification).performClick();
        NotificationActivity screen = start(shadowOf(main).getNextStartedActivity());
        Toolbar bar = screen.findViewById(R.id.toolbar);
        assertEquals("Notification", bar.getTitle().toString());
        // Reading the whole window shows that only the title and the empty-state text are visible.
        assertEquals("Notification | No notifications", texts(screen.getWindow().getDecorView()));
        tapToolbarNavigation(screen);
        assertTrue(screen.isFinishing());
    }
}
