/*
 * Full-screen dialog that shows a single image, loaded with Glide from the string given to
 * createDialog, with a floating close button. onCreate reads that string and applies a style with
 * translucent system bars, and initView wires the views. The window-insets listener is registered
 * before the image load starts and moves the close button down by the top inset.
 */
package com.zennenex.saturn.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ViewImageDialogFragment extends DialogFragment {
    /**
     * Argument key shared by createDialog and onCreate.
     */
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    private String imageUri;
    private ImageView imageView;
    private FloatingActionButton closeFab;
    private CoordinatorLayout parentLayout;

    public static ViewImageDialogFragment createDialog(String imageUri){
        ViewImageDialogFragment fragment = new ViewImageDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_IMAGE_URI,imageUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog_TranslucentSystemBars);
        // Requires arguments to be set, as createDialog does; only a non-null string is assigned,
        // so imageUri stays null when the key is absent.
        if (getArguments().getString(EXTRA_IMAGE_URI) != null){
            imageUri = getArguments().getString(EXTRA_IMAGE_URI);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart after the dialog exists: full-screen window and fade animation.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_DialogFadeAnimation);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_view_image,null,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        parentLayout = view.findViewById(R.id.coordinatorLayout);
        closeFab = view.findViewById(R.id.fab_view_image_close);
        imageView = view.findViewById(R.id.imgView_dialog_view_full_size);

        // set up listener
        setUpListener();

        loadImage();

    }

    private void setUpListener() {
        // The close button's top margin becomes the top system-window inset plus
        // Util.getValueInDP(getContext(), 16). For example, a 60 px inset and a helper result of
        // 42 give 102. Consuming the insets keeps them from being applied again to child views.
        ViewCompat.setOnApplyWindowInsetsListener(parentLayout,(v, insets) -> {
            CoordinatorLayout.MarginLayoutParams params = (CoordinatorLayout.MarginLayoutParams) closeFab.getLayoutParams();
            int topMargin = insets.getSystemWindowInsetTop()+ Util.getValueInDP(getContext(),16);
            params.topMargin = topMargin;
            return insets.consumeSystemWindowInsets();
        });


        closeFab.setOnClickListener(v -> {
            dismiss();
        });

    }

    private void loadImage(){
        // Glide.with(getActivity()) ties the request to the host activity's lifecycle; the image
        // cross-fades in over 150 ms when it arrives.
        Glide.with(getActivity())
                .load(imageUri)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .into(imageView);
    }
}
