/*
 * Inflates an image training card and looks up its image, title and description views when the
 * view is created. Resume and pause are logged under the literal tag "IMAGE CARD", so the log
 * shows when the card becomes active or inactive. This class writes no content into the views it
 * looks up.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;

public class TrainingImageCardFragment extends Fragment {
    private ImageView imageView;
    private TextView titleTextView, descTextView;

    public TrainingImageCardFragment() {
    }

    /**
     * Takes no arguments, so every instance starts with the same empty state.
     */
    public static TrainingImageCardFragment newInstance() {
        return new TrainingImageCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_training_image_card, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume and pause entries come in pairs, which makes the card's active periods
        // traceable in the log.
        Log.i("IMAGE CARD", "RESUME");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("IMAGE CARD", "PAUSE");
    }

    private void initViews(View view) {
        imageView = view.findViewById(R.id.imageView_image_training_image);
        titleTextView = view.findViewById(R.id.txtView_image_training_title);
        descTextView = view.findViewById(R.id.txtView_image_training_desc);
        setUpListener();
    }

    private void setUpListener() {

    }
}
