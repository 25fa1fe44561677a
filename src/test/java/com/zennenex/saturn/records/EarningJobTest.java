/*
 * Checks the earnings screen, reached from the profile's earnings card and from the earning
 * graph's view link. paymentsOnFixedDays rewrites each seeded payment's DATE so that month
 * grouping and day headers are predictable, and returns the header strings indexed by day of month
 * for building expected rows. showEarning starts the activity from the intent Main hands out and
 * waits for its list. shown and totals then read the rows and the totals card as joined text. The
 * tests go on to switch months, search, filter and open one payment's details.
 */
package com.zennenex.saturn.records;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.MyEarningActivity;
import com.zennenex.saturn.ui.dialog.PaymentDetailedInfoDialog;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My earnings, opened from the profile's earnings card and from the dashboard's earnings graph. */
public class EarningJobTest extends RecordsJobTestCase {

    /**
     * Set by showEarning and read by the tests and totals.
     */
    private MyEarningActivity earning;
    private RecyclerView list;

    /** Moves the seed's payments to fixed days: P5 to the 1st of this month, P6 and P7 to the 3rd, P1..P4 to the 11th..14th of the month before. */
    private String[] paymentsOnFixedDays() {
        Calendar date = Calendar.getInstance();
        // Sized 15 so days[1] to days[14] can be indexed directly by day of month; unused slots
        // stay null.
        String[] days = new String[15];
        for (Map<String, String> payment : server.payments) {
            // Takes the number after the first character of PAYMENT_ID; for example, "P6" gives 6.
            int id = Integer.parseInt(payment.get("PAYMENT_ID").substring(1));
            // Resets to now on each pass so that one payment's month shift does not carry into the
            // next.
            date.setTimeInMillis(System.currentTimeMillis());
            // Going to day 1 before moving the month keeps a date like the 31st from rolling over
            // into the following month.
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.add(Calendar.MONTH, id < 5 ? -1 : 0);
            // For example, id 3 lands on day 13 of the month before, id 5 on the 1st of this
            // month, and ids 6 and 7 on the 3rd.
            date.set(Calendar.DAY_OF_MONTH, id < 5 ? 10 + id : id < 6 ? 1 : 3);
            // The same "dd Mon yyyy" string goes into the payment and into days, so expected
            // headers match the dates the server returns.
            payment.put("DATE", days[date.get(Calendar.DAY_OF_MONTH)] = String.format(Locale.US, "%1$td %1$tb %1$tY", date));
        }
        return days;
    }

    private void showEarning(Intent started) {
        earning = start(started);
        list = earning.findViewById(R.id.recyclerview);
        // The list is filled after the server replies, so the test waits for a non-empty adapter.
        waitUntil("earnings shown", () -> list.getAdapter().getItemCount() > 0);
    }

    private String totals() {
        return texts(earning.findViewById(R.id.cardView_total_amount));
    }

    @Test
    public void earningsFromTheProfileCardByMonthWithTotals() {
        String[] days = paymentsOnFixedDays();
        MainActivity main = openMain();
        main.findViewById(R.id.menu_profile).performClick();
        idle();
        TextView total = main.findViewById(R.id.txtView_total_earning);
        waitUntil("total earning", () -> !"Rs. 0".contentEquals(total.getText())); // the layout's text until the reply
        // Sums every payment in both months: 150 + 200 + 120 this month plus 600 + 300 + 500 - 400
        // the month before gives 1470.
        assertEquals("Rs. 1470.0", total.getText().toString());
        main.findViewById(R.id.lin_earnings).performClick();
        showEarning(shadowOf(main).getNextStartedActivity());

        // Rows run newest day first, each header followed by its payments; the header for the 3rd
        // sums 200 and 120 into 320.
        assertEquals(Arrays.asList(days[3] + " | ₹ | 320", "Dadar Electronics (R-1004) | Quality bonus | +200.0",
                "Andheri Fresh Mart (R-1001) | Travel allowance | +120.0",
                days[1] + " | ₹ | 150", "Andheri Fresh Mart (R-1001) | Travel allowance | +150.0"), shown(list));
        // The totals card pairs each status with the sum of this month's payments in it.
        assertEquals("Processing | 120.0 | Approved | 200.0 | Verified | 150.0", totals());

        AutoCompleteTextView month = earning.findViewById(R.id.dropDown_month_drop_down);
        List<String> monthBefore = Arrays.asList(days[14] + " | ₹ | -400", "Bandra Book House (R-1002) | Penalty: cancelled by auditor | -400.0",
                days[13] + " | ₹ | 500", "Andheri Fresh Mart (R-1001) | Audit fee | +500.0",
                days[12] + " | ₹ | 300", "Dadar Electronics (R-1004) | Travel claim without bills | +300.0",
                days[11] + " | ₹ | 600", "Dadar Electronics (R-1004) | Audit fee | +600.0");
        for (int pick = 0; pick < 2; pick++) { // picked again, the penalty stays a debit
            // Item 1 of the month drop-down is the month before, whose payments were moved to the
            // 11th to 14th.
            pickFromDropDown(month, 1);
            assertEquals(monthBefore, shown(list));
            // The month before's totals: 500 on hold and 200 paid, the second being 600 + 300 less
            // the 400 penalty.
            assertEquals("On hold | 500.0 | Paid | 200.0", totals());
        }
    }

    @Test
    public void earningsFromTheGraphSearchFilterAndOneInDetail() throws Exception {
        String[] days = paymentsOnFixedDays();
        MainActivity main = openMain();
        // The same header tap that opens the graphs; the earning chart is on page 1 of the pager.
        main.findViewById(R.id.relativeLayout_analytics).performClick();
        idle();
        ((ViewPager) main.findViewById(R.id.viewPager_dashboard_graph)).setCurrentItem(1);
        idle();
        main.findViewById(R.id.txtView_view_earning).performClick();
        showEarning(shadowOf(main).getNextStartedActivity());

        search(earning, "dadar");
        // Search ignores case, so "dadar" keeps only the Dadar payment and its day header, two
        // rows in all.
        waitUntil("search applied", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(days[3] + " | ₹ | 320", "Dadar Electronics (R-1004) | Quality bonus | +200.0"), shown(list));
        search(earning, "");
        // Clearing the query brings back all five rows of this month.
        waitUntil("search cleared", () -> list.getAdapter().getItemCount() == 5);

        // From the last day of the month before to 5 days ahead.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        tapMenu(earning, R.id.action_filter);
        // today days ago is the last day of the month before, and -5 is five days ahead, so the
        // range spans all of this month; ticking Processing keeps only the 120 payment.
        filter(earning.getSupportFragmentManager(), new int[]{today, -5}, "Processing");
        assertEquals(Arrays.asList(days[3] + " | ₹ | 320", "Andheri Fresh Mart (R-1001) | Travel allowance | +120.0", days[1] + " | ₹ | 150"),
                shown(list));
        // The dialog opens as applied: tapping the ticked status again unticks it; a range of the 1st alone keeps that day.
        tapMenu(earning, R.id.action_filter);
        // today - 1 days ago is the 1st of this month, used as both ends of the range.
        filter(earning.getSupportFragmentManager(), new int[]{today - 1, today - 1}, "Processing");
        assertEquals(Arrays.asList(days[1] + " | ₹ | 150", "Andheri Fresh Mart (R-1001) | Travel allowance | +150.0"), shown(list));

        // Child 1 is the payment row under the header for the 1st.
        list.getChildAt(1).performClick();
        idle();
        PaymentDetailedInfoDialog details = shownFragment(earning.getSupportFragmentManager(), PaymentDetailedInfoDialog.class);
        assertEquals("Payment details | Site id | R-1001 | Site name | Andheri Fresh Mart | Status | Verified | Last updated on | "
                + days[1] + " | Remark | Travel allowance", texts(details.requireView()));
    }
}
