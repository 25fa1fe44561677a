/*
 * Checks the audit history tab. The server's attempts are listed under day headers, newest first,
 * and one attempt is shown in a detail dialog. The tests also cover search, status and day
 * filters, and showing what Room stored on a previous visit once the device is offline. Expected
 * rows are built once in ALL, with each day header followed by "name | status | address" rows.
 */
package com.zennenex.saturn.records;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.dialog.MoreAuditHistoryDialog;
import com.zennenex.saturn.ui.fragment.AuditorHistoryFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The audit history tab. */
public class HistoryJobTest extends RecordsJobTestCase {

    /**
     * Row texts that recur across tests, kept as constants so the expected lists stay in step.
     */
    private static final String DADAR = "Dadar Electronics | ASSIGNED | 221 Ranade Road, Dadar West, Mumbai";
    private static final String DADAR_OLD = "Dadar Electronics | QC APPROVED | 221 Ranade Road, Dadar West, Mumbai";
    private static final String ANDHERI = "Andheri Fresh Mart | QC APPROVED | 12 Link Road, Andheri West, Mumbai";
    /**
     * Seven attempts under four day headers, eleven rows in all; day() reads the clock when the
     * class loads.
     */
    private static final List<String> ALL = Arrays.asList(day(1), DADAR,
            "Powai Cafe | QC REJECT | 7 Hiranandani Gardens, Powai, Mumbai",
            "Kurla Hardware | COMPLETED | 15 LBS Marg, Kurla West, Mumbai",
            "Powai Cafe | ACCEPTED | 7 Hiranandani Gardens, Powai, Mumbai",
            day(20), "Bandra Book House | CANCEL BY AUDITOR | 4 Hill Road, Bandra West, Mumbai",
            day(34), ANDHERI, day(59), DADAR_OLD);

    private MainActivity main;
    private RecyclerView list;

    private AuditorHistoryFragment openHistoryTab() {
        main = openMain();
        main.findViewById(R.id.menu_audit_history).performClick();
        idle();
        list = main.findViewById(R.id.recyclerView_sites);
        waitUntil("history shown", () -> list.getAdapter().getItemCount() > 0);
        // Returns the fragment, since its filter and detail dialogs live in its child fragment
        // manager.
        return shownFragment(main.getSupportFragmentManager(), AuditorHistoryFragment.class);
    }

    @Test
    public void historyTabShowsTheServersHistoryByDayAndOneInDetail() throws Exception {
        AuditorHistoryFragment tab = openHistoryTab();
        // Room keeps one row per attempt, seven in all, matching the non-header rows of ALL.
        assertEquals(7, DB.getInstance(app).auditHistoryDao().getAuditHistory().length);
        assertEquals(ALL, shown(list));

        // Child 1 is the first attempt under the day(1) header, the assigned Dadar visit.
        list.getChildAt(1).performClick();
        idle();
        MoreAuditHistoryDialog details = shownFragment(tab.getChildFragmentManager(), MoreAuditHistoryDialog.class);
        assertEquals("Audit details | Site name | Dadar Electronics | Site id | R-1004 | Promise date | " + day(0)
                + " | Last updated on | " + day(1) + " 12:00:00 AM | Status | ASSIGNED", texts(details.requireView()));
    }

    @Test
    public void searchByNameThenFilterByStatusAndDays() throws Exception {
        AuditorHistoryFragment tab = openHistoryTab();
        search(main, "dadar");
        // Four rows: two day headers, each with one Dadar attempt.
        waitUntil("search applied", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList(day(1), DADAR, day(59), DADAR_OLD), shown(list));
        search(main, "");
        waitUntil("search cleared", () -> list.getAdapter().getItemCount() == ALL.size());

        tapMenu(main, R.id.action_filter);
        // null skips the date picker, so only the status chip is ticked.
        filter(tab.getChildFragmentManager(), null, "QC APPROVED");
        waitUntil("status filter applied", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList(day(34), ANDHERI, day(59), DADAR_OLD), shown(list));
        // The dialog opens with the status still ticked; days 40 to 30 ago add the range.
        tapMenu(main, R.id.action_filter);
        // A range from 40 to 30 days ago keeps only the day(34) group.
        filter(tab.getChildFragmentManager(), new int[]{40, 30});
        waitUntil("days filter applied", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(day(34), ANDHERI), shown(list));
    }

    @Test
    public void offlineTheTabShowsWhatRoomKeptFromTheLastVisit() {
        openHistoryTab();
        // Finishing lets the next openHistoryTab start a fresh Main.
        main.finish();
        // With the server's attempts cleared and the device offline, the only source for the list
        // is what Room stored.
        server.attempts.clear();
        goOffline();

        openHistoryTab();
        assertEquals(ALL, shown(list));
    }
}
