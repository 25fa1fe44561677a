/*
 * Shows the dashboard tab: today's scheduled audits in a list, an expandable analytics pager with
 * page dots, and a notification button in the options menu. Whenever the tab becomes visible,
 * getData runs. That happens in onResume while this is MainActivity's active fragment, or in
 * onHiddenChanged when shown. When online, getData fetches audits, replaces the local
 * scheduleAudit table and rebinds; when offline, it rebinds from that table at once. So the list
 * is always drawn from the local database. Views must exist (onCreateView) before getData runs,
 * since binding touches the adapter and text views.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.AnalyticsViewPagerAdapter;
import com.zennenex.saturn.adapter.MyScheduleAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.ConnectionChecker;
import com.zennenex.saturn.helper.EmptyRecyclerView;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CheckListActivity;
import com.zennenex.saturn.ui.activity.ChecklistReviewActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.MyFutureSchedulesActivity;
import com.zennenex.saturn.ui.activity.NotificationActivity;
import com.zennenex.saturn.ui.activity.ViewMyScheduledActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DashboardFragment extends Fragment {
    public static final String TAG = DashboardFragment.class.getSimpleName();
    private NestedScrollView nestedScrollView;
    private EmptyRecyclerView myScheduleRecyclerView;
    private MyScheduleAdapter myScheduleAdapter;
    private RelativeLayout emptyView, analyticsRelativeLayout;
    private TextView viewFutureAudits, viewMoreSchedulesTextView;
    private ViewPager analyticsGraphViewPager;
    private AnalyticsViewPagerAdapter analyticsViewPagerAdapter;
    private ChipGroup filterChipGroup;
    private MaterialCardView analyticsCardView;
    private LinearLayout hiddenGraphLinearLayout, dotsLayout;
    private ImageButton arrowImageView;
    View view;
    /**
     * One ImageView per analytics page dot; the array length (2) fixes how many dots
     * showActiveDotIndicator draws, and every entry is replaced on each redraw.
     */
    ImageView[] dotViews = new ImageView[2];
    private ImageButton notificationBtn;
    private ConnectionChecker connectionChecker;
    private DB db;
    private ApiRequest apiRequest;

    public DashboardFragment() {}

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Generating FCM Token
        Util.generateFirebaseTokenId();
        // The helpers are created once per fragment instance, before any view exists, so getData
        // and the click handlers can use them from onCreateView onward.
        connectionChecker = new ConnectionChecker(getActivity());
        db = DB.getInstance(getActivity());
        apiRequest = new ApiRequest(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        initViews(view);
        setUpListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // onResume can fire while another tab is MainActivity's active fragment; this check
            // keeps a dashboard that is not in front from fetching data or adding its menu.
            if (((MainActivity) getActivity()).activeFragment instanceof DashboardFragment) {
                Log.i(TAG, "RESUME");
                // Enabling the menu here leads to onCreateOptionsMenu, which wires the
                // notification button.
                setHasOptionsMenu(true);
                // canScrollVertically(-1) is true when the scroll view is away from the top, so
                // the app bar's selected state matches the current scroll position when the tab
                // returns.
                if (getActivity() != null && nestedScrollView != null) {
                    Log.i("DATA", nestedScrollView.canScrollVertically(-1) + "");
                    ((MainActivity) getActivity()).getmAppBarLayout().setSelected(nestedScrollView.canScrollVertically(-1));
                }
                getData();
            }
        }
    }

    private void initViews(View view) {
        viewFutureAudits = view.findViewById(R.id.txtView_view_future_audits);
        emptyView = view.findViewById(R.id.relativeLayout_no_audit_schedule_placeholder);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        viewMoreSchedulesTextView = view.findViewById(R.id.txtView_view_more_schedules);
        filterChipGroup = view.findViewById(R.id.analytics_filter_chipGroup);
        analyticsCardView = view.findViewById(R.id.cardView_analytics);
        hiddenGraphLinearLayout = view.findViewById(R.id.linearLayout_graph_hidden);
        arrowImageView = view.findViewById(R.id.imgBtn_arrow);
        dotsLayout = view.findViewById(R.id.layoutDots);

        analyticsGraphViewPager = view.findViewById(R.id.viewPager_dashboard_graph);
        analyticsViewPagerAdapter = new AnalyticsViewPagerAdapter(getChildFragmentManager());
        analyticsGraphViewPager.setAdapter(analyticsViewPagerAdapter);

        myScheduleRecyclerView = view.findViewById(R.id.recyclerView_my_schedule);
        analyticsRelativeLayout = view.findViewById(R.id.relativeLayout_analytics);

        myScheduleAdapter = new MyScheduleAdapter();
        myScheduleRecyclerView.setAdapter(myScheduleAdapter);
        // Registers the placeholder layout with the list as its empty view, for days with no
        // audits.
        myScheduleRecyclerView.setEmptyView(emptyView);

        // Draws the dots with page 0 selected, matching the pager's first page before any
        // page-change callback fires.
        showActiveDotIndicator(0);
        // MainActivity ties the app bar to this scroll view; the selected state is also set once
        // here because no scroll event has happened yet.
        NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
        ((MainActivity) getActivity()).elevateOnScroll(nestedScrollView);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getmAppBarLayout().setSelected(nestedScrollView.canScrollVertically(-1));
        }
    }

    private void getData() {
        // Offline, the list shows whatever the last successful fetch stored.
        if (connectionChecker.isConnected()) {
            callGetAuditsByUserIdApi();
        } else {
            bindTodayScheduleAuditInRecyclerViewFromOffline();
        }
    }

    private void setUpListener() {
        viewFutureAudits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both links open the same activity and differ only in the boolean passed.
                MyFutureSchedulesActivity.openActivity(getActivity(), true);
            }
        });

        // The screen opened depends first on a DAO count for today's midnight date string. A count
        // of zero opens the schedule details. Otherwise the clicked audit's STATUS decides:
        // STARTED goes to the checklist, QC REJECT goes to the review screen, and any other status
        // only shows a snackbar. Example: a nonzero count with an ASSIGNED audit gives the
        // snackbar.
        myScheduleAdapter.setOnScheduleAuditItemClickListener(scheduleAudit -> {
            if (scheduleAudit != null) {
                String date = FancyTime.formatDate(Util.get12AMCalender(Calendar.getInstance()), "M/d/yyyy hh:mm:ss a");
                int auditAlreadyStarted = db.scheduleAuditDao().isAuditAlreadyStartedOrRejected(date);
                if (auditAlreadyStarted == 0) {
                    ViewMyScheduledActivity.openActivity(view.getContext(), scheduleAudit);
                } else if (scheduleAudit.getSTATUS() != null && scheduleAudit.getSTATUS().equals("STARTED")) {
                    CheckListActivity.openActivity(view.getContext(), scheduleAudit);
                } else if (scheduleAudit.getSTATUS() != null && scheduleAudit.getSTATUS().equals("QC REJECT")) {
                    ChecklistReviewActivity.openActivity(view.getContext(), scheduleAudit);
                } else {
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).showMainActivitySnackBar("Please first complete the audit which you have already started!", 0);
                }
            }
        });

        analyticsGraphViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Redraws all dots so only the dot for page i is selected.
                showActiveDotIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });

        analyticsRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow's activated state is the single toggle; the card's activated state and
                // the graph area's visibility are derived from it, so they cannot drift apart.
                // Example: collapsed (false), one click, true and the graph is VISIBLE.
                arrowImageView.setActivated(!arrowImageView.isActivated());
                analyticsCardView.setActivated(arrowImageView.isActivated());
                hiddenGraphLinearLayout.setVisibility(arrowImageView.isActivated() ? View.VISIBLE : View.GONE);
                // AutoTransition animates the layout change on MainActivity's parent layout.
                TransitionManager.beginDelayedTransition(((MainActivity) getActivity()).getParentLayout(), new AutoTransition());
            }
        });

        filterChipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup chipGroup, @IdRes int i) {

            }
        });

        viewMoreSchedulesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyFutureSchedulesActivity.openActivity(getActivity(), false);
            }
        });
    }

    /**
     * Rebuilds the dot row from scratch rather than toggling existing dots. Old views are removed,
     * then dotViews.length new ImageViews get the dot_selector drawable, and only the one whose
     * index equals position is selected. Example: position 1 gives unselected, selected; a
     * position outside 0..1 leaves both unselected.
     */
    public void showActiveDotIndicator(int position) {
        if (dotsLayout != null)
            dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new ImageView(getActivity());
            dotViews[i].setImageDrawable(getActivity().getDrawable(R.drawable.dot_selector));
            dotViews[i].setSelected(i == position);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 4 on each side.
            layoutParams.setMargins(4, 0, 4, 0);
            dotViews[i].setLayoutParams(layoutParams);
            dotsLayout.addView(dotViews[i]);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not resume it again, so data is refreshed here as well as
        // in onResume.
        if (!hidden) {
            getData();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).getmAppBarLayout().setSelected(nestedScrollView.canScrollVertically(-1));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.dashboard_menu, menu);
        MenuItem notificationMenuItem = menu.findItem(R.id.menu_notification);
        View notificationBtnView = notificationMenuItem.getActionView();
        // The notification icon is a custom action view, so its click is handled on the inner
        // button rather than through onOptionsItemSelected.
        notificationBtn = notificationBtnView.findViewById(R.id.imgBtn_notification);
        notificationBtn.setOnClickListener(view -> {
            NotificationActivity.openActivity(getActivity());
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shows MainActivity's progress indicator and requests the current user's schedules by id. On
     * a "200" code it replaces the local table and rebinds. A "200" with null data clears the
     * table, so the list goes empty; any other code leaves the table and the list untouched. The
     * indicator is hidden on success and on error, but only if the dashboard is still the active
     * tab.
     */
    private void callGetAuditsByUserIdApi() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showCircularProgress();
        }
        SPrefManager sPrefManager = new SPrefManager(getActivity());
        String url = "https://backend.example/api/Scheduling_Process.svc/get_scheduling_details/" + sPrefManager.getUserData().getId();
        apiRequest.genericGet(url, new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                if (response.getResponse()[0].getCode().equals("200")) {
                    if (response.getData() != null) {
                        ScheduleAudit[] scheduleAudits = (ScheduleAudit[]) response.getData();
                        // Delete-then-insert makes the table a copy of the latest response,
                        // dropping audits the server no longer returns.
                        db.scheduleAuditDao().deleteAll();
                        db.scheduleAuditDao().insertScheduleAudits(scheduleAudits);
                    } else {
                        db.scheduleAuditDao().deleteAll();
                    }
                    // Rebinding from the database keeps the online and offline paths showing the
                    // same query result.
                    bindTodayScheduleAuditInRecyclerViewFromOffline();
                }
                if (getActivity() != null) {
                    if (((MainActivity) getActivity()).activeFragment instanceof DashboardFragment) {
                        ((MainActivity) getActivity()).hideCircularProgress();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (getActivity() != null) {
                    if (((MainActivity) getActivity()).activeFragment instanceof DashboardFragment) {
                        ((MainActivity) getActivity()).hideCircularProgress();
                    }
                }
            }
        }, ScheduleAudit[].class);


    }

    /**
     * HOUR 0 with AM_PM 0 sets the calendar to today's midnight. The M/d/yyyy hh:mm:ss a format
     * then gives a string ending in "12:00:00 AM". That string is upper-cased and passed to the
     * DAO with the four statuses below, so only today's audits in those states are listed.
     */
    private void bindTodayScheduleAuditInRecyclerViewFromOffline() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.AM_PM, 0);
        String todayMidnight = FancyTime.formatDate(calendar, "M/d/yyyy hh:mm:ss a");
        String[] status = new String[]{"STARTED", "ACCEPTED", "ASSIGNED", "QC REJECT"};
        ScheduleAudit[] scheduleAudits = db.scheduleAuditDao().getScheduleAuditByPromiseDateAndStatus(todayMidnight.toUpperCase(), status);
        ArrayList<ScheduleAudit> scheduleAuditList = new ArrayList<>(Arrays.asList(scheduleAudits));
        myScheduleAdapter.initiateDataSet(scheduleAuditList);
        myScheduleRecyclerView.scheduleLayoutAnimation();
        // The "view more" link appears only above five audits: six shows it, five or fewer hide
        // it.
        viewMoreSchedulesTextView.setVisibility(scheduleAuditList.size() > 5 ? View.VISIBLE : View.GONE);
    }
}
