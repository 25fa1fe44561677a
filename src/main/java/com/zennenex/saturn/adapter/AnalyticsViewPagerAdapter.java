/*
 * Supplies a ViewPager with two graph pages, making a new fragment through each fragment's
 * createFragment factory. Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page
 * reaches RESUMED, and the other is held at STARTED.
 */
package com.zennenex.saturn.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennenex.saturn.ui.fragment.AnalyticAuditFragment;
import com.zennenex.saturn.ui.fragment.AnalyticEarningFragment;

/**
 * The dashboard's two graph pages: audits first, then earnings.
 */
public class AnalyticsViewPagerAdapter extends FragmentPagerAdapter {

    public AnalyticsViewPagerAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return AnalyticAuditFragment.createFragment();
        }
        // Any position other than 0 gets the earnings page, so the count below must stay 2 for
        // that page to be the only other one.
        return AnalyticEarningFragment.createFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
