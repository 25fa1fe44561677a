/*
 * FrameLayout declaring fields for a circular progress drawable, a progress flag and text; its
 * constructor only calls the superclass and leaves them unset.
 */
package com.zennenex.saturn.helper;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public class ProgressMaterialButtonCopy extends FrameLayout{

    private CircularProgressDrawable circularProgressDrawable;
    private boolean showProgress;
    private String buttonText;

    public ProgressMaterialButtonCopy(@NonNull Context context) {
        super(context);
    }
}
