/*
 * Supplies the tabs of a cancel-audit pager: position 0 is the by-auditor page and any other
 * position is the by-site page, each built fresh by getItem.
 */
package com.zennenex.saturn.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zennenex.saturn.ui.fragment.CancelByAuditorFragment;
import com.zennenex.saturn.ui.fragment.CancelBySiteFragment;

public class CancelAuditViewPagerAdapter extends FragmentStatePagerAdapter {

    boolean showSiteTab = true;

    public CancelAuditViewPagerAdapter(FragmentManager fm, boolean showSiteTab) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.showSiteTab = showSiteTab;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0) {
            return CancelByAuditorFragment.newInstance();
        } else {
            return CancelBySiteFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // With showSiteTab false only one page exists, so the by-site page and its title are never
        // requested.
        return showSiteTab?2:1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "By Auditor" : "By Site";
    }
}
