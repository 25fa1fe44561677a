/*
 * Wraps a MaterialButton and a small indeterminate spinner in one FrameLayout, configured by the
 * custom MaterialProgressButton XML attributes. The constructor reads the text, spinner visibility
 * and enabled state, builds both children, then applies those values. Afterwards, showProgress and
 * hideProgress switch the spinner and the enabled state together. The setEnabled override keeps
 * the inner button's enabled look in step with this layout.
 */
package com.zennenex.saturn.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennenex.saturn.R;
import com.google.android.material.button.MaterialButton;

public class MaterialProgressButton extends FrameLayout {

    private String buttonText;
    private MaterialButton materialButton;
    private ProgressBar progressBar;
    private boolean showProgress;
    private boolean enabled;

    public MaterialProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray customAttrs = context.obtainStyledAttributes(attrs, R.styleable.MaterialProgressButton, 0, 0);
        setBackground(getResources().getDrawable(R.drawable.background_gradient_framelayout));
        // Styleable indices: 2 = button text, 1 = show progress, 0 = enabled
        buttonText = customAttrs.getString(2);
        showProgress = customAttrs.getBoolean(1, false);
        enabled = customAttrs.getBoolean(0, true);
        customAttrs.recycle();
        // Both children must exist before the lines below, which call into materialButton and
        // progressBar. The spinner is added second, so the FrameLayout draws it over the button's
        // left edge.
        createButton();
        createProgressBar();
        materialButton.setText(buttonText);
        progressBar.setVisibility(showProgress ? VISIBLE : GONE);
        // Goes through the override, so it also needs materialButton to be created already.
        setEnabled(enabled);
        invalidate();
    }

    private void createButton() {
        materialButton = new MaterialButton(getContext());
        LayoutParams buttonLParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        materialButton.setLayoutParams(buttonLParams);
        // Not clickable, so the inner button does not consume taps and they fall to this layout's
        // own click handling.
        materialButton.setClickable(false);
        addView(materialButton);
    }

    public void createProgressBar() {
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        // SRC_IN tints the spinning drawable with colorPrimaryDark while keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN);

        progressBar.setClickable(false);

        // A square spinner pinned to the left and vertically centred, with equal margins on every
        // side; the sizes come from Util.getValueInDP with 20 and 10.
        int progressDiameterInDp = Util.getValueInDP(getContext(), 20);

        LayoutParams layoutParams =
                new LayoutParams(progressDiameterInDp, progressDiameterInDp);
        layoutParams.gravity = (Gravity.LEFT | Gravity.CENTER_VERTICAL);

        int mMarginInDp = Util.getValueInDP(getContext(), 10);
        layoutParams.setMargins(mMarginInDp, mMarginInDp,
                mMarginInDp, mMarginInDp);
        progressBar.setLayoutParams(layoutParams);

        addView(progressBar);
    }

    public void setText(String text) {
        materialButton.setText(text);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        materialButton.setEnabled(enabled);
    }

    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
        setEnabled(false);
        invalidate();
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
        // Re-enables unconditionally, even when the XML set enabled to false.
        setEnabled(true);
        invalidate();
    }
}
