/*
 * Callbacks for applying a CheckListFilterOption selection or clearing it.
 */
package com.zennenex.saturn.listener;

import com.zennenex.saturn.helper.CheckListFilterOption;

public interface OnApplyChecListFilterListener {
    void onApply(CheckListFilterOption filterOption);
    void onClear();
}
