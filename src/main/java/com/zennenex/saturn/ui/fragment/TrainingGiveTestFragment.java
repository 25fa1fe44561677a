/*
 * Shows a single tappable text that, when clicked, opens the training test screen through
 * TrainingTestActivity.openActivity, using the host activity. The view is inflated, looked up and
 * given its click handler all during onCreateView, so the handler exists as soon as the view does.
 * newInstance() just calls the no-argument constructor.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.TrainingTestActivity;

public class TrainingGiveTestFragment extends Fragment {
    private TextView giveTestTextView;

    public TrainingGiveTestFragment() {
    }

    public static TrainingGiveTestFragment newInstance() {
        return new TrainingGiveTestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_training_give_test, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        giveTestTextView = view.findViewById(R.id.txtView_give_test);
        setUpListener();
    }

    private void setUpListener() {
        giveTestTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read at click time, so the activity passed is whichever one
                // currently hosts the fragment.
                TrainingTestActivity.openActivity(getActivity());
            }
        });
    }
}
