/*
 * Supplies the four KYC step pages to a ViewPager, making each fragment through its createFragment
 * factory. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the step on screen is resumed, so step
 * fragments can do their per-visit work in onResume.
 */
package com.zennenex.saturn.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennenex.saturn.ui.fragment.ProfileAddressProofFragment;
import com.zennenex.saturn.ui.fragment.ProfileBankKycFragment;
import com.zennenex.saturn.ui.fragment.ProfileDeclarationSignatureFragment;
import com.zennenex.saturn.ui.fragment.ProfilePanCardKycFragment;

/**
 * The KYC steps in KYCActivity's order: 0 bank, 1 PAN, 2 address, 3 declaration signature.
 */
public class KYCAdapter extends FragmentPagerAdapter {

    public KYCAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ProfileBankKycFragment.createFragment();
            case 1:
                return ProfilePanCardKycFragment.createFragment();
            case 2:
                return ProfileAddressProofFragment.createFragment();
            // The default branch serves position 3 and any position out of range, so it always
            // returns the signature step.
            default:
                return ProfileDeclarationSignatureFragment.createFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; raising it without adding a case would show the
        // signature step again at the new positions.
        return 4;
    }
}
