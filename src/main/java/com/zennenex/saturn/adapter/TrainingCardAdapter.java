/*
 * Feeds a ViewPager2 with ten training pages, creating a new fragment for each position.
 */
package com.zennenex.saturn.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zennenex.saturn.ui.fragment.TrainingGiveTestFragment;
import com.zennenex.saturn.ui.fragment.TrainingImageCardFragment;
import com.zennenex.saturn.ui.fragment.TrainingVideoCardFragment;

public class TrainingCardAdapter extends FragmentStateAdapter {
    public TrainingCardAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Even positions take image cards before the position-9 check is reached. Position 9 is
        // odd, so it gets the test page, and the other odd positions (1, 3, 5, 7) get video cards.
        // For example, 4 gives an image card, 7 a video card and 9 the test.
        if (position % 2 ==0)
        return TrainingImageCardFragment.newInstance();
        else if (position ==9){
        return TrainingGiveTestFragment.newInstance();
        }
        else return TrainingVideoCardFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 10, and createFragment's test page relies on position 9 existing.
        return 10;
    }
}
