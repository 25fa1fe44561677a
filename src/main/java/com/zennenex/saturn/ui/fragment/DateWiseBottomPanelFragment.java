/*
 * Builds the date panel under the map. Audits are grouped under an "All" entry plus one entry per
 * calendar day each audit spans, ordered by date, and the ordered map goes to DayAdapter. Grouping
 * runs on a background thread and the adapter is updated on the UI thread. Tapping a row looks up
 * the same map by position and asks the parent MapFragment to plot that group, so the map's order
 * must match the adapter's rows. Audits arrive through the creation arguments or onDataRefreshed.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.DayAdapter;
import com.zennenex.saturn.helper.EmptyRecyclerView;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.model.AuditOnMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DateWiseBottomPanelFragment extends Fragment implements DayAdapter.OnDayClickListener {

    public static final String TAG = DateWiseBottomPanelFragment.class.getSimpleName();

    private EmptyRecyclerView datesRecyclerView;
    private DayAdapter dayAdapter;
    private LinearLayout emptyView1;
    
    //model
    private AuditOnMap[] auditOnMap;
    private List<String> keys;
    private HashMap<String, List<AuditOnMap>> dateWiseAuditHashmap;

    public static DateWiseBottomPanelFragment createFragment(AuditOnMap[] result) {
        DateWiseBottomPanelFragment dateWiseBottomPanelFragment = new DateWiseBottomPanelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("AUDIT_ON_MAP", result);
        dateWiseBottomPanelFragment.setArguments(bundle);
        return dateWiseBottomPanelFragment;
    }

    /**
     * Without arguments no audits are loaded until onDataRefreshed supplies them.
     */
    public static DateWiseBottomPanelFragment createFragment() {
        return new DateWiseBottomPanelFragment();
    }

    public DateWiseBottomPanelFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            auditOnMap = (AuditOnMap[]) bundle.getSerializable("AUDIT_ON_MAP");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_wise_bottom_panel, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        emptyView1 = view.findViewById(R.id.linearLayout_no_audits_date_wise);
        datesRecyclerView = view.findViewById(R.id.recyclerView_bottom_panel_dateWise);
        dayAdapter = new DayAdapter(this);
        datesRecyclerView.setAdapter(dayAdapter);
        datesRecyclerView.setEmptyView(emptyView1);
        // Created without audits, the list stays empty until onDataRefreshed.
        if (auditOnMap != null) {
            loadDataIntoRecyclerView();
        }


    }

    private void loadDataIntoRecyclerView() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Each audit is added under every day string Util.getDatesBetween returns for its
                // start and end dates, so an audit spanning three days appears in three lists.
                keys = new ArrayList<>();
                Map<String, List<AuditOnMap>> hashMap = new HashMap<>();
                for (int i = 0; i < auditOnMap.length; i++) {
                    List<String> dates = Util.getDatesBetween(auditOnMap[i].getEquinoxStartDate(), auditOnMap[i].getEquinoxEndDate(), "dd MMM yyyy");
                    for (String date : dates) {
                        if (hashMap.get(date) == null) {
                            hashMap.put(date, new ArrayList<>());
                        }
                        hashMap.get(date).add(auditOnMap[i]);
                    }
                }

                // Day strings are parsed back to midnight millis and sorted as numbers, because
                // sorting "dd MMM yyyy" text would order by day number before month and year.
                // Strings that fail to parse are dropped, so their audits appear only under "All".
                List<Long> longList = new ArrayList<>();
                Set<String> keySet = hashMap.keySet();
                Iterator iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String date = (String) iterator.next();
                    Calendar calendar = Util.get12AMCalanderFromDateString(date, "dd MMM yyyy");
                    if (calendar != null) {
                        Long aLong = calendar.getTimeInMillis();
                        longList.add(aLong);
                    } else {
                        longList.add(null);
                    }
                }
                longList.removeAll(Collections.singleton(null));
                Collections.sort(longList);


                // LinkedHashMap keeps insertion order: "All", holding every audit, comes first,
                // then the days in ascending order, which onClick relies on. An empty array adds
                // nothing and leaves the map empty.
                dateWiseAuditHashmap = new LinkedHashMap<>();
                for (int i = 0; i < auditOnMap.length; i++) {
                    if (dateWiseAuditHashmap.get("All") != null) {
                        dateWiseAuditHashmap.get("All").add(auditOnMap[i]);
                    } else {
                        List<AuditOnMap> auditOnMaps = new ArrayList<>();
                        auditOnMaps.add(auditOnMap[i]);
                        dateWiseAuditHashmap.put("All", auditOnMaps);
                    }
                }
                for (Long dates : longList) {
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTimeInMillis(dates);
                    String s = FancyTime.formatDate(calendar1, "dd MMM yyyy");
                    // The reformatted key must equal the original day string for this lookup to
                    // find its list.
                    dateWiseAuditHashmap.put(s, hashMap.get(s));
                }

                keys.addAll(dateWiseAuditHashmap.keySet());
                // If the fragment is detached by the time grouping ends, the result is not shown.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        dayAdapter.initiateDataSet(dateWiseAuditHashmap);
                        datesRecyclerView.scheduleLayoutAnimation();
                    });
                }
            }
        };
        thread.start();
    }

    @Override
    public void onClick(int position) {
        // The row position indexes the map's key set, so position 0 is "All". The parent must be a
        // MapFragment; it receives this group to plot, with true.
        String key = dateWiseAuditHashmap.keySet().toArray()[position].toString();
        List<AuditOnMap> auditOnMaps = dateWiseAuditHashmap.get(key);
        MapFragment mapFragment = (MapFragment) getParentFragment();
        if (mapFragment != null) {
            mapFragment.plotAudits(auditOnMaps.toArray(new AuditOnMap[auditOnMaps.size()]), true);
        }
    }

    public void onDataRefreshed(AuditOnMap[] result) {
        // Replaces the held audits and regroups them from scratch.
        auditOnMap = result;
        loadDataIntoRecyclerView();
    }
}
