/*
 * Shows the stored user's payments for one chosen month, grouped under date headers, with
 * per-status totals above the list. Payments come either as a serializable array in the launching
 * intent or from a GET request keyed by the stored user id. In both cases loadDataIntoRecyclerView
 * keeps only the payments in the month named in the app-bar drop-down, computes the totals, groups
 * the payments by date into a LinkedHashMap and gives the adapter a flat list of headers and rows.
 * The payments array and the grouped map are shared state: picking a month re-reads the array,
 * while the filter dialog re-slices only the current map. Views must be bound in initViews before
 * the drop-down is built, because building it triggers the first load.
 */
package com.zennenex.saturn.ui.activity;

import android.animation.LayoutTransition;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennenex.saturn.R;
import com.zennenex.saturn.Constant;
import com.zennenex.saturn.adapter.MyEarningAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.EmptyRecyclerView;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.FilterOptions;
import com.zennenex.saturn.helper.ReadAssetJson;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.listener.OnFilterClickListener;
import com.zennenex.saturn.model.Payment;
import com.zennenex.saturn.model.PaymentDetailsHeaderDTO;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.dialog.AuditHistoryFilterDialog;
import com.zennenex.saturn.ui.dialog.PaymentDetailedInfoDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MyEarningActivity extends BaseActivity {
    private final static String TAG = MyEarningActivity.class.getSimpleName();
    private ApiRequest apiRequest;
    private DB db;
    /**
     * Source for every month view: set from the intent extra or from the last successful fetch.
     * While it is null or empty, each month pick fetches again. Grouping rewrites the debits of
     * these same objects to negative strings, so the array does not stay as received.
     */
    private Payment[] payments;
    private EmptyRecyclerView recyclerView;
    private MyEarningAdapter mAdapter;
    /**
     * Date headers and their payments for the month shown last. It is null until the first load,
     * and buildFilteredList then gives an empty list. Filter changes re-read this map without
     * touching payments.
     */
    private Map<PaymentDetailsHeaderDTO, ArrayList<Payment>> dateAndPaymentMap;
    /**
     * Filter choice applied to the current map. It is replaced with a fresh FilterOptions on every
     * month load, so dialog choices don't survive a month change.
     */
    private FilterOptions filterOptions;
    private RelativeLayout emptyView;
    private SearchView searchView;
    private LinearLayout onHoldStatusBackground, paidStatusBackground, verifiedStatusbackground, pendingStatusbackground,approvedStatusbackground;
    private AutoCompleteTextView monthDropDown;
    private LinearLayout totalAmounCurrentMonthLinearLayout, totalAmounPreviousMonthLinearLayout;
    private TextView totalOnHoldTextView, totalPaidTextView,totalProcessingAmtTextView,totalApprovedAmtTextView,totalVerifiedAmtTextView;
    /**
     * Written only by onFilteredData. Inside this class they are otherwise only logged during
     * grouping and are not used for the shown totals.
     */
    private long TOTAL_APPROVED_AMOUNT=0,TOTAL_PROCESSING_AMOUNT=0;

    private final static String EXTRA_PAYMENT_DATA = "EXTRA_PAYMENT_DATA";

    /**
     * Starts the screen with no extra, so payments stays null and the data is fetched from the
     * server.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MyEarningActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hands a ready array to the screen. A non-empty array skips the network fetch, while an empty
     * one still triggers it.
     */
    public static void openActivity(Context context, Payment[] payments) {
        Intent intent = new Intent(context, MyEarningActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PAYMENT_DATA, payments);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_earning);
        setTitle("My Earning");
        setBackNavigation();
        // Must run before the drop-down is built, since that step decides from payments whether to
        // fetch or to load locally.
        getBundledData();

        apiRequest = new ApiRequest(this);
        db = DB.getInstance(this);
        filterOptions = new FilterOptions();
        // Views and adapter are bound here, before embedMonthDropDownInAppbar, because its first
        // load writes into the totals views and the adapter.
        initViews();
        embedMonthDropDownInAppbar();
    }

    private void getBundledData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            payments = (Payment[]) bundle.getSerializable(EXTRA_PAYMENT_DATA);
        }
    }

    private void embedMonthDropDownInAppbar() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.app_bar_month_drop_down, getmAppBarLayout(), false);
        monthDropDown = view.findViewById(R.id.dropDown_month_drop_down);

        // Month labels for the drop-down, and the first entry becomes the initial choice. The
        // label text is compared with payment dates reformatted as "MMM yyyy", so a label in any
        // other form selects no payments. An empty list would make get(0) throw.
        ArrayList<String> arrayList = Util.getPreviousMonthsTill(Util.get12AMCalanderFromDateString("01/12/2019", "dd/MM/yyyy"));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, arrayList);
        monthDropDown.setText(arrayList.get(0));


        // First load for the initial label. With no payments in hand, the fetch loads the month
        // when it succeeds. Otherwise the local array is sliced at once, and the progress
        // indicator is shown here because loadDataIntoRecyclerView hides it at the end.
        if (payments == null || payments.length == 0) {
            callGetPaymentApi();
        } else {
            showCircularProgress();
            loadDataIntoRecyclerView(monthDropDown.getText().toString());
        }

        monthDropDown.setAdapter(arrayAdapter);
        // The picked label is read back from the view's text, which AutoCompleteTextView replaces
        // before calling this listener. While payments is still null or empty, for example after a
        // failed fetch, each pick retries the request.
        monthDropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (payments == null || payments.length == 0) {
                    callGetPaymentApi();
                } else {
                    showCircularProgress();
                    loadDataIntoRecyclerView(monthDropDown.getText().toString());
                }
            }
        });

        // The view was inflated with attachToRoot false, so it is added to the app bar here.
        getmAppBarLayout().addView(view);
    }

    private void initViews() {
        onHoldStatusBackground = findViewById(R.id.linearLayout_on_hold_background);
        paidStatusBackground = findViewById(R.id.linearLayout_paid_background);
        totalPaidTextView = findViewById(R.id.txtView_paid_totalAmount);
        totalOnHoldTextView = findViewById(R.id.txtView_on_hold_totalAmount);
        totalVerifiedAmtTextView=findViewById(R.id.txtView_verified_totalAmount);
        approvedStatusbackground = findViewById(R.id.linearLayout_approved_background);
        verifiedStatusbackground = findViewById(R.id.linearLayout_verified_background);
        pendingStatusbackground=findViewById(R.id.linearLayout_pending_background);
        totalAmounCurrentMonthLinearLayout = findViewById(R.id.linearLayout_total_payment_current_month);
        totalAmounPreviousMonthLinearLayout = findViewById(R.id.linearLayout_total_payment_previous_month);
        emptyView = findViewById(R.id.relativeLayout_no_earning_placeholder);
        totalApprovedAmtTextView=findViewById(R.id.txtView_approve_totalAmount);
        totalProcessingAmtTextView=findViewById(R.id.txtView_processing_totalAmount);

        recyclerView = findViewById(R.id.recyclerview);
        mAdapter = new MyEarningAdapter(this);
        // Tapping a payment row opens a detail dialog for that Payment.
        mAdapter.setOnItemClickListener((Payment payment) -> {
                PaymentDetailedInfoDialog dialog = PaymentDetailedInfoDialog.createFragment(payment);
                dialog.show(getSupportFragmentManager(), dialog.getTag());
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setEmptyView(emptyView);
        elevateOnScroll(recyclerView);
        setUpListener();
    }

    private void setUpListener() {

    }

    /**
     * Null and empty both give 0, since TextUtils.isEmpty covers null. "250" gives 250, and
     * non-integer text such as "12.5" throws NumberFormatException.
     */
    private int parseAmount(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * Finds the header whose date string equals jsonDate by scanning every key, so a match depends
     * on the date text alone and not on the header object's equality. A null or empty date always
     * returns null, so each such payment gets a new header of its own.
     */
    private PaymentDetailsHeaderDTO getHeaderDateObjAlreadyPutIntoMap(Set<PaymentDetailsHeaderDTO> keys, String jsonDate) {
        if (jsonDate == null || TextUtils.isEmpty(jsonDate)) {
            return null;
        }
        for (PaymentDetailsHeaderDTO dateObj : keys) {
            if (jsonDate.equals(dateObj.getDate())) {
                return dateObj;
            }
        }
        return null;
    }

    /**
     * The LinkedHashMap keeps headers in the order their dates first appear in the list. The
     * passed Payment objects are changed in place: a payment with zero credits gets its debits
     * stored as a negative amount, so the same payments can be mapped again.
     */
    private Map<PaymentDetailsHeaderDTO, ArrayList<Payment>> createDateMapUsingPaymentArray(ArrayList<Payment> arrayList) {
        Map<PaymentDetailsHeaderDTO, ArrayList<Payment>> dateAndPaymentMap = new LinkedHashMap<>();
        PaymentDetailsHeaderDTO dateHeaderObjectInMap;
        for (Payment payment : arrayList) {
            dateHeaderObjectInMap = getHeaderDateObjAlreadyPutIntoMap(dateAndPaymentMap.keySet(), payment.getDate());
            if (dateHeaderObjectInMap != null) {
                // date already put into map
                ArrayList<Payment> paymentArrayList = dateAndPaymentMap.get(dateHeaderObjectInMap);
                //total amount update
                int credits = parseAmount(payment.getCredits());
                int debits = parseAmount(payment.getDebits());
                // Same rule as for a new header: non-zero credits are rewritten as a plain integer
                // string, otherwise the debits become negative, so debits of "30" and "-30" both
                // end up as "-30".
                if (credits != 0) {
                    payment.setCredits(String.valueOf(credits));
                } else {
                    payment.setDebits(String.valueOf(-Math.abs(debits)));
                }


                // Credits are added only when present. After the step above they hold either the
                // rewritten non-zero value or the value as received, such as "0". With a header at
                // "50", a payment with credits "20" raises it to "70".
                if (payment.getCredits() != null && !TextUtils.isEmpty(payment.getCredits())) {
                    // add total credit value to header date
                    int existingTotalValue = Integer.parseInt(dateHeaderObjectInMap.getTotalAmt());
                    int newTotalValue = existingTotalValue + Integer.parseInt(payment.getCredits());
                    dateHeaderObjectInMap.setTotalAmt(String.valueOf(newTotalValue));

                }
                // Debits are then added with their stored sign. A header at "50" and a payment
                // with empty credits and debits "30" (rewritten to "-30") ends at "20". Empty
                // debits add 0 through parseAmount.
                if (dateHeaderObjectInMap.getTotalAmt() != null && !TextUtils.isEmpty(dateHeaderObjectInMap.getTotalAmt())) {
                    // add total debit value to header date
                    int existingTotalValue = Integer.parseInt(dateHeaderObjectInMap.getTotalAmt());
                    int newTotalValue = existingTotalValue + parseAmount(payment.getDebits());
                    dateHeaderObjectInMap.setTotalAmt(String.valueOf(newTotalValue));
                }

                // Payments keep their input order within a header.
                paymentArrayList.add(payment);
            } else {
                //date not exist in map
                dateHeaderObjectInMap = new PaymentDetailsHeaderDTO();
                dateHeaderObjectInMap.setDate(payment.getDate());

                // A new header starts at the credits if they are non-zero, otherwise at the
                // debits as a negative amount. Credits 0 and debits 30 give the payment debits
                // "-30" and the header total "-30".
                int credits = parseAmount(payment.getCredits());
                int debits = parseAmount(payment.getDebits());
                if (credits != 0) {
                    payment.setCredits(String.valueOf(credits));
                    dateHeaderObjectInMap.setTotalAmt(String.valueOf(credits));
                } else {
                    payment.setDebits(String.valueOf(-Math.abs(debits)));
                    dateHeaderObjectInMap.setTotalAmt(String.valueOf(-Math.abs(debits)));
                }

                ArrayList<Payment> paymentArrayList = new ArrayList<>();
                paymentArrayList.add(payment);
                // Each distinct date is put into the map once, so headers keep the order in which
                // their dates first appear.
                dateAndPaymentMap.put(dateHeaderObjectInMap, paymentArrayList);

            }
             // These log the values last passed to onFilteredData, not sums built in this loop.
             Log.i("TOTAL PRO",""+TOTAL_PROCESSING_AMOUNT);
            Log.i("TOTAL APP",""+TOTAL_APPROVED_AMOUNT);
        }
        setTotalAmount();
        new ReadAssetJson().loadJSONFromAsset(getApplicationContext(),"payment.json");
        return dateAndPaymentMap;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu_earning, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Links the search widget to this activity's searchable configuration, obtained from the
        // system SearchManager.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // The search bar container gets a LayoutTransition, so its child views animate as the
        // widget expands and collapses.
        final LinearLayout linearLayout = searchView.findViewById(R.id.search_bar);
        if (linearLayout != null && linearLayout instanceof LinearLayout) {
            linearLayout.setLayoutTransition(new LayoutTransition());
        }

        // Every change and every submit passes the query text to the adapter's filter. Returning
        // false leaves the SearchView to do its default handling. This path does not call
        // initiateData, so the grouped map is not re-read.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                mAdapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mAdapter.getFilter().filter(s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_filter) {
            // Status choices offered in the dialog. The ones picked are later checked in
            // buildFilteredList through filterOptions.getStatus().contains(payment.getStatus()).
            ArrayList<String> statusListData = new ArrayList<>();
            statusListData.add("Processing");
            statusListData.add("Approved");

            // The dialog gets the current options. Applying keeps the options it returns, and
            // clearing resets to a fresh FilterOptions. Both rebuild the adapter's list from the
            // current month's map.
            AuditHistoryFilterDialog filterDialog = AuditHistoryFilterDialog.createDialog(statusListData, filterOptions);
            filterDialog.setOnFilterClickListener(new OnFilterClickListener() {
                @Override
                public void onApplyClick(FilterOptions filterOption) {
                    filterOptions = filterOption;
                    mAdapter.initiateData(buildFilteredList(filterOptions));
                }

                @Override
                public void onClearClick() {
                    filterOptions = new FilterOptions();
                    mAdapter.initiateData(buildFilteredList(filterOptions));
                }
            });
            filterDialog.show(getSupportFragmentManager(), filterDialog.getTag());
        }
        return super.onOptionsItemSelected(item);
    }

    private void setTotalAmount() {

    }

    /**
     * Stores the processing and approved totals in the fields and shows them in their text views,
     * overwriting what calculateTotalAmountAndSetIntoViews wrote there. A long of 70 shows as "70"
     * here, while the float sums there show as "70.0".
     */
    public void onFilteredData(long processingAmount, long approvedAmount){
        TOTAL_APPROVED_AMOUNT=approvedAmount;
        TOTAL_PROCESSING_AMOUNT=processingAmount;
        totalApprovedAmtTextView.setText(String.valueOf(approvedAmount));
        totalProcessingAmtTextView.setText(String.valueOf(TOTAL_PROCESSING_AMOUNT));
    }

    /**
     * Builds a flat list mixing PaymentDetailsHeaderDTO headers and Payment rows, each header
     * followed by its payments. Before any month is loaded the list is empty.
     */
    private ArrayList<Object> buildFilteredList(FilterOptions filterOptions) {
        ArrayList<Object> list = new ArrayList<>();
        // No month has been loaded yet, for example while the first fetch is running or after it
        // failed.
        if (dateAndPaymentMap == null) {
            return list;
        }

        // With both filters, a header is kept only when its date, parsed as "dd MMM yyyy", falls
        // within the start and end calendars. Only its payments whose status is among the chosen
        // ones follow it, and a header with no matching payments is still added on its own.
        if (filterOptions.isStatusFilter() && filterOptions.isCalenderFilter()) {
            for (PaymentDetailsHeaderDTO date : dateAndPaymentMap.keySet()) {
                if (Util.isDateInRange(new Calendar[]{filterOptions.getStartCalander(), filterOptions.getEndCalander()}, date.getDate(), "dd MMM yyyy")) {
                    list.add(date);
                    ArrayList<Payment> paymentsArrayList = dateAndPaymentMap.get(date);
                    for (Payment payment : paymentsArrayList) {
                        if (filterOptions.getStatus().contains(payment.getStatus())) {
                            list.add(payment);
                        }
                    }
                }
            }

        } else if (filterOptions.isCalenderFilter()) {
            // Date range only: each header in range brings all of its payments.
            for (PaymentDetailsHeaderDTO date : dateAndPaymentMap.keySet()) {
                if (Util.isDateInRange(new Calendar[]{filterOptions.getStartCalander(), filterOptions.getEndCalander()}, date.getDate(), "dd MMM yyyy")) {
                    list.add(date);
                    list.addAll(dateAndPaymentMap.get(date));
                }
            }
        } else if (filterOptions.isStatusFilter()) {
            // Status only: every header is kept even when none of its payments match, so a header
            // can appear with no rows below it.
            for (PaymentDetailsHeaderDTO date : dateAndPaymentMap.keySet()) {
                list.add(date);
                ArrayList<Payment> paymentsArrayList = dateAndPaymentMap.get(date);
                for (Payment payment : paymentsArrayList) {
                    if (filterOptions.getStatus().contains(payment.getStatus())) {
                        list.add(payment);
                    }
                }
            }
        } else {
            // No filter: the whole map, in header order.
            for (PaymentDetailsHeaderDTO date : dateAndPaymentMap.keySet()) {
                list.add(date);
                list.addAll(dateAndPaymentMap.get(date));
            }
        }
        return list;
    }

    private void callGetPaymentApi() {
        // Every callback path below hides this indicator again.
        showCircularProgress();
        apiRequest.genericGet("https://payments-host.example/api/Payment.svc/get_payment_data/"+
                new SPrefManager(this).getUserData().getId(), new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // Only the first status entry is checked, and its code is compared with the string
                // "200". A 200 with null data loads nothing and leaves payments unchanged, so the
                // next month pick fetches again if payments was still empty.
                if (response.getResponse()[0].getCode().equals("200")) {
                    if (response.getData() != null) {
                        // The Payment[].class passed as the last argument of genericGet is the
                        // type this cast expects.
                        payments = (Payment[]) response.getData();
                        // The month comes from the drop-down's current text, so a month picked
                        // while the request was running is the one loaded.
                        loadDataIntoRecyclerView(monthDropDown.getText().toString());
                    }
                } else {
                    showSnackbar(response.getResponse()[0].getMessage(), -1);
                }
                hideCircularProgress();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // An unknown-host error code shows the no-internet string, and any other error
                // shows its message as given.
                if(errorCode.equals("UNKNOWN_HOST_EXCEPTION")){
                    showSnackbar(getResources().getString(R.string.no_internet_text), -1);
                }
                else
                    showSnackbar(errorMessage, -1);
                hideCircularProgress();
            }
        }, Payment[].class);
    }

    private ArrayList<Payment> getPaymentByMonths(String monthName) {
        ArrayList<Payment> paymentArrayList = new ArrayList<>();
        for (Payment payment : payments) {
            // Each payment's "dd MMM yyyy" date is turned into a calendar, reformatted as "MMM
            // yyyy" and compared with the label as text. Matching payments keep their order from
            // the array.
            if (FancyTime.formatDate(Util.get12AMCalanderFromDateString(payment.getDate(), "dd MMM yyyy"), "MMM yyyy").equals(monthName)) {
                paymentArrayList.add(payment);
            }
        }
        return paymentArrayList;
    }

    /**
     * The current month shows the processing, approved and verified totals, and any other month
     * shows the on-hold and paid totals. Each payment counts toward at most one total, chosen by
     * its upper-cased statusId against the Constant values. Payments with a status outside the
     * shown group are skipped.
     */
    private void calculateTotalAmountAndSetIntoViews(ArrayList<Payment> payments, boolean isCurrentDate) {
            if (isCurrentDate) {
                totalAmounPreviousMonthLinearLayout.setVisibility(View.GONE);
                totalAmounCurrentMonthLinearLayout.setVisibility(View.VISIBLE);
                TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.cardView_total_amount), new AutoTransition());

                float totalProcessingAmount=0f,totalApprovedAmt=0f,totalVerifiedAmt=0f;
                // Credits are added and the absolute value of the debits is subtracted. A pending
                // payment with credits "100" and debits "-30" therefore adds 70. The sums are
                // floats, so the text reads "70.0".
                for (Payment payment : payments) {

                    if (payment.getStatusId().toUpperCase().equals(Constant.PAYMENT_PENDING)) {
                        if (payment.getCredits() != null && !TextUtils.isEmpty(payment.getCredits())) {
                            totalProcessingAmount += Long.parseLong(payment.getCredits());

                        }
                        if (payment.getDebits() != null && !TextUtils.isEmpty(payment.getDebits())) {
                            totalProcessingAmount -= Math.abs(Long.parseLong(payment.getDebits()));
                        }
                    } else if (payment.getStatusId().toUpperCase().equals(Constant.PAYMENT_VERIFIED)) {
                        if (payment.getCredits() != null && !TextUtils.isEmpty(payment.getCredits())) {
                            totalVerifiedAmt += Long.parseLong(payment.getCredits());
                        }
                        if (payment.getDebits() != null && !TextUtils.isEmpty(payment.getDebits())) {
                            totalVerifiedAmt -= Math.abs(Long.parseLong(payment.getDebits()));
                        }
                    }
                    else if (payment.getStatusId().toUpperCase().equals(Constant.PAYMENT_APPROVED)) {
                        if (payment.getCredits() != null && !TextUtils.isEmpty(payment.getCredits())) {
                            totalApprovedAmt += Long.parseLong(payment.getCredits());
                        }
                        if (payment.getDebits() != null && !TextUtils.isEmpty(payment.getDebits())) {
                            totalApprovedAmt -= Math.abs(Long.parseLong(payment.getDebits()));
                        }
                    }
                }
                totalProcessingAmtTextView.setText(String.valueOf(totalProcessingAmount));
                totalApprovedAmtTextView.setText(String.valueOf(totalApprovedAmt));
                totalVerifiedAmtTextView.setText(String.valueOf(totalVerifiedAmt));

                // Activated marks a non-negative total, so a net debit leaves that background
                // deactivated.
                pendingStatusbackground.setActivated(totalProcessingAmount >= 0);
                approvedStatusbackground.setActivated(totalApprovedAmt >= 0);
                verifiedStatusbackground.setActivated(totalVerifiedAmt >= 0);

            } else {
                totalAmounPreviousMonthLinearLayout.setVisibility(View.VISIBLE);
                totalAmounCurrentMonthLinearLayout.setVisibility(View.GONE);
                TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.cardView_total_amount), new AutoTransition());

                float totalOnHold = 0f,totalPaid = 0f;
                // Same rule for past months. A paid payment with empty credits and debits "40"
                // makes totalPaid -40.0 and deactivates the paid background.
                for (Payment payment : payments) {

                    if (payment.getStatusId().toUpperCase().equals(Constant.PAYMENT_PAID)) {
                        if (payment.getCredits() != null && !TextUtils.isEmpty(payment.getCredits())) {
                            totalPaid += Long.parseLong(payment.getCredits());

                        }
                        if (payment.getDebits() != null && !TextUtils.isEmpty(payment.getDebits())) {
                            totalPaid -= Math.abs(Long.parseLong(payment.getDebits()));
                        }
                    } else if (payment.getStatusId().toUpperCase().equals(Constant.PAYMENT_ONHOLD)) {
                        if (payment.getCredits() != null && !TextUtils.isEmpty(payment.getCredits())) {
                            totalOnHold += Long.parseLong(payment.getCredits());
                        }
                        if (payment.getDebits() != null && !TextUtils.isEmpty(payment.getDebits())) {
                            totalOnHold -= Math.abs(Long.parseLong(payment.getDebits()));
                        }
                    }
                }
                totalOnHoldTextView.setText(String.valueOf(totalOnHold));
                totalPaidTextView.setText(String.valueOf(totalPaid));

                onHoldStatusBackground.setActivated(totalOnHold >= 0);
                paidStatusBackground.setActivated(totalPaid >= 0);
            }
    }

    private void loadDataIntoRecyclerView(String month) {
        // The steps run in this order: keep this month's payments, compute the totals, group by
        // date, then reset the filter and give the adapter the full list.
        ArrayList<Payment> paymentInSpecificMonth = getPaymentByMonths(month);
        // The current-month layout is used only when the label equals the device's current month
        // in "MMM yyyy" form. The grouping below stores debits as negative amounts on these same
        // Payment objects; the totals count a debit by its size either way.
        calculateTotalAmountAndSetIntoViews(paymentInSpecificMonth, month.equals(FancyTime.formatDate(Calendar.getInstance(), "MMM yyyy")));
        dateAndPaymentMap = createDateMapUsingPaymentArray(paymentInSpecificMonth);
        // Any filter chosen in the dialog is dropped here, so a month change always shows the
        // unfiltered list.
        filterOptions = new FilterOptions();
        ArrayList<Object> tableData = buildFilteredList(filterOptions);
        mAdapter.initiateData(tableData);
        mAdapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
        // Hides the indicator that was shown by the caller or by callGetPaymentApi.
        hideCircularProgress();
    }
}
