/*
 * Groups map audits by area into a bottom-panel list, and when a row is tapped it asks the parent
 * MapFragment to plot that group. Audits arrive either as a serialized argument read in onCreate
 * or through onDataRefreshed, and onDataRefreshed is the call that builds the groups and fills the
 * AreaAdapter. The LinkedHashMap areaWiseAuditHashmap is shared between that build and onClick,
 * which turns a row position back into a key by the map's insertion order. The fragment itself
 * serves as the adapter's OnDayClickListener.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.AreaAdapter;
import com.zennenex.saturn.adapter.DayAdapter;
import com.zennenex.saturn.helper.EmptyRecyclerView;
import com.zennenex.saturn.model.AuditOnMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AreaWiseBottomPanelFragment extends Fragment implements DayAdapter.OnDayClickListener {

    public static final String TAG = AreaWiseBottomPanelFragment.class.getSimpleName();

    private EmptyRecyclerView areaRecyclerView;

    private AreaAdapter                         areaAdapter;
    private HashMap<String, List<AuditOnMap>>   areaWiseAuditHashmap;
    private List<AuditOnMap>                    areaWiseAuditList;
    private List<String>                        keys;
    private AuditOnMap[]                        auditOnMap;
    private LinearLayout                        emptyView;


    /**
     * Stores the array as a Serializable argument so it survives fragment recreation; onCreate
     * reads it back under the same "AUDIT_ON_MAP" key.
     */
    public static AreaWiseBottomPanelFragment createFragment(AuditOnMap[] auditOnMap) {
        AreaWiseBottomPanelFragment fragment = new AreaWiseBottomPanelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("AUDIT_ON_MAP", auditOnMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments, auditOnMap stays null until onDataRefreshed supplies one.
     */
    public static AreaWiseBottomPanelFragment createFragment() {
        AreaWiseBottomPanelFragment fragment = new AreaWiseBottomPanelFragment();
        return fragment;
    }

    public AreaWiseBottomPanelFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.auditOnMap = (AuditOnMap[]) bundle.getSerializable("AUDIT_ON_MAP");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_area_wise_bottom_panel, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        emptyView = view.findViewById(R.id.linearLayout_no_audits_area_wise);
        areaRecyclerView = view.findViewById(R.id.recyclerView_bottom_panel_areaWise);
        areaAdapter = new AreaAdapter(this);
        areaRecyclerView.setAdapter(areaAdapter);
        // The recycler shows emptyView whenever the adapter has no rows.
        areaRecyclerView.setEmptyView(emptyView);
    }

    private void loadDataIntoRecyclerView() {
        // run() is called directly rather than start(), so the body executes synchronously on the
        // calling thread, and the adapter and layout-animation calls happen there too.
        new Thread() {
            @Override
            public void run() {
                super.run();
                keys = new ArrayList<>();
                areaWiseAuditHashmap = new LinkedHashMap<>();
                // The first pass puts every audit under "All", which makes "All" the first key;
                // the second pass adds each audit again under its own area. E.g. areas North,
                // South, North give keys All (3), North (2) and South (1).
                for (int i = 0; i < auditOnMap.length; i++) {
                    if (areaWiseAuditHashmap.get("All") != null) {
                        areaWiseAuditHashmap.get("All").add(auditOnMap[i]);
                    } else {
                        areaWiseAuditList = new ArrayList<>();
                        areaWiseAuditList.add(auditOnMap[i]);
                        areaWiseAuditHashmap.put("All", areaWiseAuditList);
                    }
                }
                for (int i = 0; i < auditOnMap.length; i++) {
                    if (areaWiseAuditHashmap.get(auditOnMap[i].getArea()) != null) {
                        areaWiseAuditHashmap.get(auditOnMap[i].getArea()).add(auditOnMap[i]);
                    } else {
                        areaWiseAuditList = new ArrayList<>();
                        areaWiseAuditList.add(auditOnMap[i]);
                        areaWiseAuditHashmap.put(auditOnMap[i].getArea(), areaWiseAuditList);
                    }
                }
                keys.addAll(areaWiseAuditHashmap.keySet());

                // Needs initView to have run, because areaAdapter and areaRecyclerView are only
                // created there.
                areaAdapter.initiateDataSet(areaWiseAuditHashmap);
                areaRecyclerView.scheduleLayoutAnimation();
            }
        }.run();
    }

    @Override
    public void onClick(int position) {
        // Position indexes the map's insertion order, so position 0 is "All" and later positions
        // follow the order in which areas were first seen; this resolves the tapped row only if
        // the adapter lists the keys in that same order.
        String tag = (String) areaWiseAuditHashmap.keySet().toArray()[position];
        List<AuditOnMap> audits = areaWiseAuditHashmap.get(tag);
        // The parent must be a MapFragment or the cast throws; with no parent fragment, nothing is
        // plotted.
        MapFragment mapFragment = (MapFragment) getParentFragment();
        if (mapFragment != null) {
            mapFragment.plotAudits(audits.toArray(new AuditOnMap[audits.size()]), true);
        }
    }

    /**
     * Replaces the audits and rebuilds every group from scratch; a null array throws in the build
     * loop.
     */
    public void onDataRefreshed(AuditOnMap[] auditOnMap) {
        this.auditOnMap = auditOnMap;
        loadDataIntoRecyclerView();
    }
}
