/*
 * A single callback that hands the clicked Fragment to the implementer.
 */
package com.zennenex.saturn.listener;

import androidx.fragment.app.Fragment;

public interface KYCListener {
    void onClicked(Fragment fragment);
}
