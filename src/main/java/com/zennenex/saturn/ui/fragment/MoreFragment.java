/*
 * Shows the "more" tab, a menu of four rows that each open a screen: settings, change password,
 * training and feedback. The tab loads no data of its own. So whenever it resumes as
 * MainActivity's active fragment, or is shown again after being hidden, it hides MainActivity's
 * progress indicator. On showing, it also clears the app bar's selected state, as no scroll view
 * here drives it.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.ChangePasswordActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.SettingActivity;
import com.zennenex.saturn.ui.activity.TrainingActivity;
import com.zennenex.saturn.ui.activity.ViewMyFeedbackActivity;

public class MoreFragment extends Fragment {

    public static final String TAG = MoreFragment.class.getSimpleName();
    View view;

    //views
    private LinearLayout settingsLinearLayout;
    private LinearLayout changePasswordLinearLayout;
    private LinearLayout trainingLinearLayout;
    private LinearLayout feedbackLinearLayout;

    public MoreFragment() {
        // Required empty public constructor
    }

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Only the tab currently in front acts on resume, so a hidden instance does not hide a
            // progress indicator started by another tab.
            if (((MainActivity) getActivity()).activeFragment instanceof MoreFragment) {
                Log.i(TAG, "RESUME");
                if (getActivity() != null)
                    ((MainActivity) getActivity()).hideCircularProgress();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).hideCircularProgress();
            // Resets the app bar to unselected so a scrolled state left by another tab does not
            // carry over.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).getmAppBarLayout().setSelected(false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_more, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        settingsLinearLayout = view.findViewById(R.id.linearLayout_menu_settings);
        changePasswordLinearLayout = view.findViewById(R.id.linearLayout_menu_change_password);
        trainingLinearLayout = view.findViewById(R.id.linearLayout_menu_training);
        feedbackLinearLayout = view.findViewById(R.id.linearLayout_menu_feedback);
        // Listeners are attached right after the rows are looked up, so each row is already bound
        // when wired.
        setUpListener();
    }

    private void setUpListener() {
        settingsLinearLayout.setOnClickListener(view -> {
            SettingActivity.openActivity(view.getContext());
        });

        trainingLinearLayout.setOnClickListener(view -> {
            TrainingActivity.openActivity(getActivity());
        });

        feedbackLinearLayout.setOnClickListener(view -> {
            ViewMyFeedbackActivity.openActivity(getActivity());
        });

        changePasswordLinearLayout.setOnClickListener(view -> {
            ChangePasswordActivity.openActivity(getContext());
        });
    }


}
