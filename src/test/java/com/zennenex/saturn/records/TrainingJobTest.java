/*
 * Drives the training screen under Robolectric. The page helper jumps the ViewPager2 to a card and
 * returns that card's fragment. The first test walks through the image and video cards and ends on
 * the give-test card. The second opens the question screen directly. It reads the question-number
 * strip after flag, save and jump actions.
 */
package com.zennenex.saturn.records;

import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.TrainingActivity;
import com.zennenex.saturn.ui.activity.TrainingTestActivity;
import com.zennenex.saturn.ui.fragment.TrainingGiveTestFragment;
import com.zennenex.saturn.ui.fragment.TrainingImageCardFragment;
import com.zennenex.saturn.ui.fragment.TrainingVideoCardFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The training cards, and moving through the training test's questions. */
public class TrainingJobTest extends RecordsJobTestCase {

    private TrainingActivity training;

    /**
     * The jump skips smooth scrolling, and idle() runs before the lookup so the page exists. "f"
     * plus the position is the tag FragmentStateAdapter gives each page under default item ids, so
     * page(9) returns the tenth card.
     */
    private Fragment page(int position) {
        ((ViewPager2) training.findViewById(R.id.viewPager_training_cards)).setCurrentItem(position, false);
        idle();
        return training.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void trainingCardsShowImagesAndVideosThenTheTest() {
        training = start(tapMoreTabRow(openMain(), R.id.linearLayout_menu_training));
        idle();

        assertTrue(page(0) instanceof TrainingImageCardFragment);
        Fragment video = page(1);
        assertTrue(video instanceof TrainingVideoCardFragment);
        VideoView player = video.requireView().findViewById(R.id.videoView_image_training_video);
        assertEquals("https://www.demonuts.com/Demonuts/smallvideo.mp4", shadowOf(player).getVideoPath());
        // The player reference is kept so the next page change can be checked against it: it
        // starts in START and must reach PAUSE once page 2 is shown.
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
        assertTrue(page(2) instanceof TrainingImageCardFragment);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(player).getCurrentVideoState());
        assertTrue(page(7) instanceof TrainingVideoCardFragment);
        // Page 9 is the give-test card, and clicking its text must start TrainingTestActivity.
        Fragment test = page(9);
        assertTrue(test instanceof TrainingGiveTestFragment);
        test.requireView().findViewById(R.id.txtView_give_test).performClick();
        assertEquals(TrainingTestActivity.class.getName(), nextStartedClassName());
    }

    /** The question-number strip: each number, with "F" when its flag shows, "S" when saved, "<" for the current one. */
    private static List<String> strip(RecyclerView numbers) {
        // Suffixes are appended in a fixed order: flag, then saved (activated), then current
        // (selected). A flagged current question therefore reads "10F<", never "10<F".
        List<String> out = new ArrayList<>();
        for (View item : rows(numbers)) {
            out.add(texts(item) + (item.findViewById(R.id.imageView_flag).getVisibility() == View.VISIBLE ? "F" : "")
                    + (item.isActivated() ? "S" : "") + (item.isSelected() ? "<" : ""));
        }
        return out;
    }

    @Test
    public void trainingTestFlagSaveNextAndBack() {
        // Opened as the give-test page opens it (above).
        TrainingTestActivity test = Robolectric.buildActivity(TrainingTestActivity.class).setup().get();
        ViewPager questions = test.findViewById(R.id.viewPager_questions);
        RecyclerView numbers = test.findViewById(R.id.recyclerView_question_numbers);
        View flag = test.findViewById(R.id.btn_flag);
        View unflag = test.findViewById(R.id.btn_un_flag);
        // There are ten questions, so positions 0 to 9 match strip labels "1" to "10".
        assertEquals(10, questions.getAdapter().getCount());

        flag.performClick();
        test.findViewById(R.id.btn_save).performClick();
        // The expected strip shows that flag left question 1 flagged and advanced, and save marked
        // question 2 and advanced again. That leaves index 2, label "3", current.
        assertEquals(2, questions.getCurrentItem());
        assertEquals(Arrays.asList("1F", "2S", "3<", "4", "5", "6", "7", "8", "9", "10"), strip(numbers));

        // Tapping the first number jumps back to index 0. The flagged question shows un-flag
        // instead of flag, and un-flagging drops the F while it stays current.
        numbers.getChildAt(0).performClick();
        assertEquals(0, questions.getCurrentItem());
        assertEquals(View.VISIBLE, unflag.getVisibility());
        unflag.performClick();
        assertEquals(View.VISIBLE, flag.getVisibility());
        assertEquals(Arrays.asList("1<", "2S", "3"), strip(numbers).subList(0, 3));

        // On the last question, flag does not advance: the item stays 9 and the strip shows it
        // both flagged and current.
        questions.setCurrentItem(9);
        flag.performClick();
        assertEquals(9, questions.getCurrentItem());
        assertEquals(View.VISIBLE, unflag.getVisibility());
        assertEquals("10F<", strip(numbers).get(9));
    }
}
