package com.zennenex.saturn.audit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zennenex.saturn.R;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CheckListActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.dialog.CheckListFilterDialog;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChecklistJobTest extends AuditJobTestCase {

    private static final String SIGNBOARD = "Is the signboard lit and clean?";
    private static final String ENTRANCE = "Is the entrance free of obstacles?";
    private static final String DISPLAYS = "Are the window displays as per the planogram?";
    private static final String CASHIER = "Does the cashier greet the customer?";
    private static final String GST = "Is the bill printed with the GST number?";
    private static final String QUEUE = "Is the queue length under five customers?";
    private static final String CARDS = "Are card payments accepted?";

    /** The started audit's checklist comes from the server into Room, by section, with search and filters. */
    @Test
    public void showsTheChecklistBySectionWithSearchAndFilters() throws Exception {
        storeAnswer("ATT-201", "Q1", "Yes");
        storeAnswer("ATT-201", "Q2", "Yes");
        storeAnswer("ATT-201", "Q3", "Compliance");
        CheckListActivity checklist = openChecklist();
        RecyclerView list = checklist.findViewById(R.id.recyclerview);

        assertEquals(7, DB.getInstance(app).checkListQuestionDao().getCheckListQuestionsByCheckListId("CL-1").length);
        assertEquals(Arrays.asList("Store front", SIGNBOARD, ENTRANCE, DISPLAYS, "Billing", CASHIER, GST, QUEUE, CARDS), rows(list));
        assertFalse(checklist.findViewById(R.id.btn_checklist_review).isEnabled());

        // The header of the section at the top of the list stays drawn over it.
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(6, 0);
        settle();
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        View sticky = (View) fieldValue(list.getItemDecorationAt(0), "headerView");
        assertEquals("Billing", text(sticky, R.id.txtView_check_list_header));
        assertEquals("4", text(sticky, R.id.txtView_pending_question));

        SearchView search = (SearchView) fieldValue(checklist, "searchView");
        search.setQuery("cashier", false);
        waitFor("search results", () -> rows(list).size() == 2);
        assertEquals(Arrays.asList("Billing", CASHIER), rows(list));
        search.setQuery("", false);
        waitFor("all rows again", () -> rows(list).size() == 9);

        CheckListFilterDialog filter = openFilter(checklist);
        chip((ChipGroup) filter.getView().findViewById(R.id.chipGroup_filter_section), "Store front").setChecked(true);
        filter.getView().findViewById(R.id.btn_dialog_apply).performClick();
        waitFor("the section filter", () -> rows(list).size() == 4);
        assertEquals(Arrays.asList("Store front", SIGNBOARD, ENTRANCE, DISPLAYS), rows(list));

        filter = openFilter(checklist);
        chip((ChipGroup) filter.getView().findViewById(R.id.chipGroup_filter_section), "Store front").setChecked(false);
        ((Chip) filter.getView().findViewById(R.id.chip_filter_pending)).setChecked(true);
        filter.getView().findViewById(R.id.btn_dialog_apply).performClick();
        waitFor("the pending filter", () -> rows(list).size() == 5);
        assertEquals(Arrays.asList("Billing", CASHIER, GST, QUEUE, CARDS), rows(list));
    }

    /** Offline, the checklist comes from Room, and review is enabled once every question is answered. */
    @Test
    public void worksOfflineFromRoomAndEnablesReviewWhenAllAreAnswered() {
        CheckListActivity online = openChecklist();
        for (String question : new String[]{"Q1", "Q2", "Q3", "Q4", "Q5", "Q6", "Q7"}) {
            storeAnswer("ATT-201", question, "Not Applicable");
        }
        goOffline();
        server.questions.clear();

        CheckListActivity offline = start(online.getIntent());
        settle();
        assertEquals(9, rows(offline.findViewById(R.id.recyclerview)).size());
        assertTrue(offline.findViewById(R.id.btn_checklist_review).isEnabled());
    }

    /** Opened without an audit, the checklist has nothing to show and closes. */
    @Test
    public void openedWithoutAnAuditCloses() {
        MainActivity main = startMain();
        CheckListActivity.openActivity(main);
        assertTrue(start(shadowOf(main).getNextStartedActivity()).isFinishing());
    }

    private static CheckListFilterDialog openFilter(CheckListActivity checklist) {
        shadowOf(checklist).clickMenuItem(R.id.action_filter);
        settle();
        return shownFragment(checklist.getSupportFragmentManager(), CheckListFilterDialog.class);
    }

    private static Chip chip(ChipGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((Chip) group.getChildAt(i)).getText().toString().equals(text)) {
                return (Chip) group.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + text);
    }
}
