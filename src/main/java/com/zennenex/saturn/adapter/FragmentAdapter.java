/*
 * Feeds a ViewPager2 with five fixed pages in this order: dashboard, map, auditor history, profile
 * and more.
 */
package com.zennenex.saturn.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zennenex.saturn.ui.fragment.AuditorHistoryFragment;
import com.zennenex.saturn.ui.fragment.DashboardFragment;
import com.zennenex.saturn.ui.fragment.MapFragment;
import com.zennenex.saturn.ui.fragment.MoreFragment;
import com.zennenex.saturn.ui.fragment.ProfileFragment;

public class FragmentAdapter extends FragmentStateAdapter {

    /**
     * All five fragments are created once, when the adapter is built, and createFragment hands
     * back these same instances rather than making new ones.
     */
    Fragment[] fragment = {
            DashboardFragment.newInstance(),
            MapFragment.newInstance(),
            AuditorHistoryFragment.newInstance(),
            ProfileFragment.newInstance(),
            MoreFragment.newInstance()
    };

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position must be 0 to 4; any other index throws ArrayIndexOutOfBoundsException.
        return fragment[position];
    }

    @Override
    public int getItemCount() {
        return fragment.length;
    }
}
