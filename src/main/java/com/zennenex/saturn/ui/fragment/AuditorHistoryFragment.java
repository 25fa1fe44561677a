/*
 * Shows the signed-in auditor's audit history as a list grouped under date headers, with text
 * search and a status and date-range filter dialog. Each refresh goes through getData: when
 * connected, getScheduleHistory fetches the history, replaces the local Room table and reloads
 * from that table; when offline, the stored rows are used directly. loadDataIntoRecyclerView
 * groups rows by day, applies the current filterOptions, prunes headers left with no rows, and
 * hands the mixed list of header strings and rows to the adapter. The statuses seen while grouping
 * become the filter dialog's choices, so the dialog offers only statuses found in the last loaded
 * data.
 */
package com.zennenex.saturn.ui.fragment;

import android.animation.LayoutTransition;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.AuditorHistoryAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.ConnectionChecker;
import com.zennenex.saturn.helper.EmptyRecyclerView;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.FilterOptions;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.listener.OnFilterClickListener;
import com.zennenex.saturn.model.AuditHistory;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.dialog.AuditHistoryFilterDialog;
import com.zennenex.saturn.ui.dialog.MoreAuditHistoryDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AuditorHistoryFragment extends Fragment {

	public static final String TAG = AuditorHistoryFragment.class.getSimpleName();

	private View view;
	private EmptyRecyclerView siteRecyclerView;
	private RelativeLayout emptyView;
	private AuditorHistoryAdapter auditorHistoryAdapter;
	/**
	 * Current filter state, created empty in initView; the filter dialog's apply and clear
	 * callbacks replace the whole object before reloading, so nothing is merged between filters.
	 */
	private FilterOptions filterOptions;
	private ConnectionChecker connectionChecker;
	private ApiRequest apiRequest;
	private DB db;
	private SearchView searchView;
	/**
	 * Distinct statuses in first-seen order, rebuilt from scratch on every grouping pass.
	 */
	private Set<String> filterAvailableStatus;

	@Override
	public void onResume() {

		super.onResume();
		// The host may resume this fragment while another one is active; only the active fragment
		// claims the options menu and reloads its data.
		if ((getActivity() != null) && (((MainActivity) getActivity()).activeFragment instanceof AuditorHistoryFragment)) {

			Log.i(TAG, "RESUME");
			setHasOptionsMenu(true);
			getData();
		}
	}

	public AuditorHistoryFragment() {

		// Required empty public constructor
	}

	public static AuditorHistoryFragment newInstance() {

		AuditorHistoryFragment fragment = new AuditorHistoryFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		connectionChecker = new ConnectionChecker(getContext());
		apiRequest = new ApiRequest(getContext());
		db = DB.getInstance(getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.fragment_auditor_history, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {

		filterOptions = new FilterOptions();
		emptyView = view.findViewById(R.id.relativeLayout_no_history_placeholder);
		siteRecyclerView = view.findViewById(R.id.recyclerView_sites);
		auditorHistoryAdapter = new AuditorHistoryAdapter();
		siteRecyclerView.setAdapter(auditorHistoryAdapter);
		siteRecyclerView.setEmptyView(emptyView);
		// Syncs the app bar's selected state with whether the list can scroll up, which a freshly
		// attached list cannot.
		if (getActivity() != null) {

			((MainActivity) getActivity()).elevateOnScroll(siteRecyclerView);
			((MainActivity) getActivity()).getmAppBarLayout().setSelected(siteRecyclerView.canScrollVertically(-1));
		}
		setUpListener();
	}

	private void setUpListener() {

		// Tapping a row opens a detail dialog for that entry through the child fragment manager,
		// tying the dialog to this fragment's lifecycle.
		auditorHistoryAdapter.setOnAuditorHistoryItemClickListener(auditHistory -> {

			MoreAuditHistoryDialog moreAuditHistoryDialog = MoreAuditHistoryDialog.createFragment(auditHistory);
			moreAuditHistoryDialog.show(getChildFragmentManager(), moreAuditHistoryDialog.getTag());
		});
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.option_menu, menu);
		final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		searchView = (SearchView) myActionMenuItem.getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		LinearLayout linearLayout = searchView.findViewById(R.id.search_bar);
		// Animates the search bar's children as the search view expands and collapses.
		if ((linearLayout != null) && (linearLayout instanceof LinearLayout)) {

			linearLayout.setLayoutTransition(new LayoutTransition());
		}
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String s) {

				// Both submit and every keystroke run the adapter's filter on the text; returning
				// false leaves the SearchView's default handling in place.
				auditorHistoryAdapter.getFilter().filter(s);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {

				auditorHistoryAdapter.getFilter().filter(newText);
				return false;
			}
		});
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.action_filter) {

			ArrayList<String> filterStatusList = new ArrayList<>();
			// The status set is null until data has loaded once; in that case the dialog receives
			// an empty list of choices.
			if ((filterAvailableStatus != null) && (filterAvailableStatus.size() > 0)) {

				filterStatusList.addAll(filterAvailableStatus);
			}
			Log.i("OPTION", new Gson().toJson(filterOptions));
			AuditHistoryFilterDialog filterDialog = AuditHistoryFilterDialog.createDialog(filterStatusList, filterOptions);
			filterDialog.setOnFilterClickListener(new OnFilterClickListener() {

				@Override
				public void onApplyClick(FilterOptions filterOptions) {

					// The dialog's options object becomes the current filter as a whole, and the
					// list reloads so the filter applies to fresh data.
					AuditorHistoryFragment.this.filterOptions = filterOptions;
					getData();
				}

				@Override
				public void onClearClick() {

					AuditorHistoryFragment.this.filterOptions = new FilterOptions();
					getData();
				}
			});
			filterDialog.show(getChildFragmentManager(), filterDialog.getTag());
		}
		// Falls through to super for every item, including the filter item.
		return super.onOptionsItemSelected(item);
	}

	public void getData() {

		// Stored rows are read on every call but used only when offline; when online, the list is
		// rebuilt from the table after the fetch rewrites it.
		ArrayList<AuditHistory> arrayList = new ArrayList<>(Arrays.asList(db.auditHistoryDao().getAuditHistory()));
		if (connectionChecker.isConnected()) {

			getScheduleHistory();
		}
		else {

			loadDataIntoRecyclerView(arrayList);
		}
	}

	/**
	 * Groups rows under a display day, made by parsing lastUpdated with the MM/dd/yyyy hh:mm:ss a
	 * pattern and reformatting it as dd MMM yyyy. LinkedHashMap keeps days in the order they first
	 * appear, so the row order from the table decides header order. Rows whose date can't be
	 * formatted are left out of every group, but their status is still collected.
	 */
	private Map<String, ArrayList<AuditHistory>> groupHistoryByDate(ArrayList<AuditHistory> auditHistoryList) {

		// Key is date string and the Value is ArrayList of audit histories
		filterAvailableStatus = new LinkedHashSet<>();
		Map<String, ArrayList<AuditHistory>> datesWithList = new LinkedHashMap<>();
		for (AuditHistory auditHistory : auditHistoryList) {

			String formattedDate = FancyTime.formatDate(Util.get12AMCalanderFromDateString(auditHistory.getLastUpdated(), "MM/dd/yyyy hh:mm:ss a"), "dd MMM yyyy");
			if (formattedDate != null) {

				if (datesWithList.get(formattedDate) != null) {

					ArrayList<AuditHistory> localAuditHistoryArrayList = datesWithList.get(formattedDate);
					localAuditHistoryArrayList.add(auditHistory);
					datesWithList.put(formattedDate, localAuditHistoryArrayList);
				}
				else {

					ArrayList<AuditHistory> localAuditHistoryArrayList = new ArrayList<>();
					localAuditHistoryArrayList.add(auditHistory);
					datesWithList.put(formattedDate, localAuditHistoryArrayList);
				}
			}
			filterAvailableStatus.add(auditHistory.getStatus());
		}
		return datesWithList;
	}

	private void loadDataIntoRecyclerView(ArrayList<AuditHistory> auditHistoryList) {

		ArrayList<Object> dataSet = new ArrayList<>();
		Map<String, ArrayList<AuditHistory>> datesWithList = groupHistoryByDate(auditHistoryList);
		// Four cases by filter type. With both filters, a day is kept when its header date lies in
		// the start to end range, and only rows whose status is among the chosen ones go under it.
		// The header is added before its rows are checked, so a day can end up empty; the pruning
		// below handles that.
		if (filterOptions.isStatusFilter() && filterOptions.isCalenderFilter()) {

			Calendar[] calendarArray = { filterOptions.getStartCalander(), filterOptions.getEndCalander() };
			for (String dateString : datesWithList.keySet()) {

				if (Util.isDateInRange(calendarArray, dateString, "dd MMM yyyy")) {

					dataSet.add(dateString);
					ArrayList<AuditHistory> auditHistoryArrayList = datesWithList.get(dateString);
					for (AuditHistory auditHistory : auditHistoryArrayList) {

						if (filterOptions.getStatus().contains(auditHistory.getStatus())) {

							dataSet.add(auditHistory);
						}
					}
				}
			}
		}
		else if (filterOptions.isCalenderFilter()) {

			Calendar[] calendarArray = { filterOptions.getStartCalander(), filterOptions.getEndCalander() };
			for (String dateString : datesWithList.keySet()) {

				if (Util.isDateInRange(calendarArray, dateString, "dd MMM yyyy")) {

					dataSet.add(dateString);
					dataSet.addAll(datesWithList.get(dateString));
				}
			}
		}
		else if (filterOptions.isStatusFilter()) {

			Log.i("FILTER", "BY STATUS");
			for (String dateString : datesWithList.keySet()) {

				dataSet.add(dateString);
				ArrayList<AuditHistory> auditHistoryArrayList = datesWithList.get(dateString);
				for (AuditHistory auditHistory : auditHistoryArrayList) {

					Log.i("DATA", auditHistory.getStatus());
					if (filterOptions.getStatus().contains(auditHistory.getStatus())) {

						dataSet.add(auditHistory);
					}
				}
			}
		}
		else {

			for (String dateString : datesWithList.keySet()) {

				dataSet.add(dateString);
				dataSet.addAll(datesWithList.get(dateString));
			}
		}
		// Drop date headers that have no entries left under them
		ArrayList<Integer> itemNos = new ArrayList<>();
		for (Object object : dataSet) {

			if (object instanceof String) {

				// indexOf finds the right position because date keys are unique in the map, so no
				// header string appears twice in the list.
				itemNos.add(dataSet.indexOf(object));
			}
		}
		// Example: [A, h1, B, C, h2, D] gives header positions [0, 2, 3, 5]. Only B sits directly
		// before another header, so only B is nulled. A header at the very end has no next header
		// to compare with, so the check after the removal drops it, leaving [A, h1, C, h2].
		for (int i = 0; i < (itemNos.size() - 1); i++) {

			if ((itemNos.get(i + 1) - itemNos.get(i)) == 1) {

				dataSet.set(itemNos.get(i), null);
			}
		}
		// Headers are marked with null during the scan and removed only afterwards, so the
		// recorded positions stay valid while the loop runs.
		dataSet.removeAll(Collections.singleton(null));
		if ((dataSet.size() > 0) && (dataSet.get(dataSet.size() - 1) instanceof String)) {

			dataSet.remove(dataSet.size() - 1);
		}
		if (filterOptions.isFilteringData()) {

			auditorHistoryAdapter.setFilterDataSet(dataSet);
		}
		else {

			auditorHistoryAdapter.initializeDataSet(dataSet);
		}
		// Replays the list's layout animation for the new contents.
		siteRecyclerView.scheduleLayoutAnimation();
	}

	private void getScheduleHistory() {

		if (getActivity() != null) {

			((MainActivity) getActivity()).showCircularProgress();
		}
		// History is requested for the id of the signed-in user, read from stored user data.
		String url = "https://audit-service.example/api/Scheduling_Process.SVC/get_scheduling_history/" + new SPrefManager(getContext()).getUserData().getId();
		apiRequest.genericGet(url, new GenericApiListener() {

			@Override
			public void onSuccess(Response response) {

				// Only a 200 code with a data payload rewrites the table; any other reply leaves
				// the stored rows and the shown list as they were. The status is taken from the
				// first element of the response array.
				if (response.getResponse()[0].getCode().equals("200") && (response.getData() != null)) {

					AuditHistory[] auditHistories = (AuditHistory[]) response.getData();
					// Deleting before inserting makes the table match the server's list exactly,
					// and the list is then rebuilt from what the table returns.
					db.auditHistoryDao().deleteAll();
					db.auditHistoryDao().insertAuditshistory(auditHistories);
					loadDataIntoRecyclerView(new ArrayList<>(Arrays.asList(db.auditHistoryDao().getAuditHistory())));
				}
				// If another fragment has become active in the meantime, this callback leaves the
				// progress indicator alone; the error path does the same.
				if ((getActivity() != null) && (((MainActivity) getActivity()).activeFragment instanceof AuditorHistoryFragment)) {

					((MainActivity) getActivity()).hideCircularProgress();
				}
				Log.i("PROGRESS", "HIDDEN");
			}

			@Override
			public void onError(String errorCode, String message) {

				if ((getActivity() != null) && (((MainActivity) getActivity()).activeFragment instanceof AuditorHistoryFragment)) {

					((MainActivity) getActivity()).hideCircularProgress();
				}
				Log.i("PROGRESS", "HIDDEN");
			}
		}, AuditHistory[].class);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);
		// Showing the fragment again triggers the same reload as resume; hiding it does nothing.
		if (!hidden) {

			// In case List is not scrolled to top
			if (getActivity() != null) {

				((MainActivity) getActivity()).getmAppBarLayout().setSelected(siteRecyclerView.canScrollVertically(-1));
			}
			getData();
		}
	}

}
