/*
 * Supplies the pages of a tabbed pager for postponed audits: page 0 is PostponedByAuditorFragment
 * and any later page is PostponedBySiteFragment. The showSiteTab flag given at construction
 * decides whether one or two pages exist, and only the current page is resumed.
 */
package com.zennenex.saturn.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zennenex.saturn.ui.fragment.PostponedByAuditorFragment;
import com.zennenex.saturn.ui.fragment.PostponedBySiteFragment;

public class PostponedAuditViewPagerAdapter extends FragmentStatePagerAdapter {
    boolean showSiteTab=false;

    public PostponedAuditViewPagerAdapter(@NonNull FragmentManager fm,boolean showSiteTab) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.showSiteTab=showSiteTab;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position==0){
            return PostponedByAuditorFragment.newInstance();
        }
        else return PostponedBySiteFragment.newInstance();
    }

    @Override
    public int getCount() {
        // With showSiteTab false only position 0 exists, so the site page is never requested.
        return showSiteTab? 2:1;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "By Auditor";
            default:
                return "By Site";
        }
    }
}
