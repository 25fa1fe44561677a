/*
 * A callback that reports the clicked View together with its int position.
 */
package com.zennenex.saturn.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v,int pos);
}
