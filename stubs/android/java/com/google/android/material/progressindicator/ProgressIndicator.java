// Stand-in for com.google.android.material.progressindicator.ProgressIndicator (only in unserved material
// 1.3.0 alphas): a plain indeterminate horizontal ProgressBar with show()/hide().
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressIndicator extends ProgressBar {

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }
}
