package com.zennenex.saturn.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennenex.saturn.model.AuditOnMap;
import com.zennenex.saturn.ui.fragment.AreaWiseBottomPanelFragment;
import com.zennenex.saturn.ui.fragment.DateWiseBottomPanelFragment;

/**
 * Two fixed pages: position 0 is area-wise and every other position is date-wise.
 */
public class BottomPanelViewPagerAdapter extends FragmentPagerAdapter {

    AreaWiseBottomPanelFragment areaWiseBottomPanelFragment;
    DateWiseBottomPanelFragment dateWiseBottomPanelFragment;
    AuditOnMap[] auditOnMap;
    DayAdapter.OnDayClickListener listener;

    public BottomPanelViewPagerAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Data reaches only fragments that the adapter has already created or restored. A page built later does not
     * receive it from here.
     */
    public void setAuditOnMap(AuditOnMap[] auditOnMap){
        this.auditOnMap = auditOnMap;
        if(areaWiseBottomPanelFragment != null){
            areaWiseBottomPanelFragment.onDataRefreshed(auditOnMap);     //pass data to fragment
        }

        if(dateWiseBottomPanelFragment != null){
            dateWiseBottomPanelFragment.onDataRefreshed(auditOnMap);      //pass data to fragment
        }
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position, so instantiateItem also stores restored fragments.
            areaWiseBottomPanelFragment = AreaWiseBottomPanelFragment.createFragment();
            return areaWiseBottomPanelFragment;
        }else{
            dateWiseBottomPanelFragment = DateWiseBottomPanelFragment.createFragment();
            return dateWiseBottomPanelFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if(position == 0){
            areaWiseBottomPanelFragment = (AreaWiseBottomPanelFragment) item;
        }else{
            dateWiseBottomPanelFragment = (DateWiseBottomPanelFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Passes an empty array rather than null. The stored auditOnMap stays as it was.
     */
    public void clearData() {
        if(areaWiseBottomPanelFragment != null){
            areaWiseBottomPanelFragment.onDataRefreshed(new AuditOnMap[]{});     //pass data to fragment
        }

        if(dateWiseBottomPanelFragment != null){
            dateWiseBottomPanelFragment.onDataRefreshed(new AuditOnMap[]{});      //pass data to fragment
        }
    }
}
