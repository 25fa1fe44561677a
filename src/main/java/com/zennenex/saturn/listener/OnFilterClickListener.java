/*
 * Callbacks for applying a FilterOptions selection or clearing it.
 */
package com.zennenex.saturn.listener;

import com.zennenex.saturn.helper.FilterOptions;

public interface OnFilterClickListener {
    void onApplyClick(FilterOptions filterOptions);
    void onClearClick();
}
