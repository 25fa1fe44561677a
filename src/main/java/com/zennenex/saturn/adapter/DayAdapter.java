/*
 * Shows one row per date key of a map from date text to audit lists, each row giving a day label,
 * the number of audits and the integer sum of their amounts. Row order is the key order of the
 * HashMap, so positions follow its iteration order rather than any sorting of dates. One
 * highlighted position is kept in selectedItem. A tap first reports the position to the listener,
 * then moves the activated highlight by rebinding the old and new rows. initiateDataSet swaps in a
 * new map and redraws all rows, while setHideBadge only affects rows bound after it is called.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.model.AuditOnMap;

import java.util.HashMap;
import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {

    /**
     * Position of the highlighted row; it starts at 0, so the first row is activated before any
     * tap.
     */
    int selectedItem = 0;
    HashMap<String, List<AuditOnMap>> dayWiseAuditHashmap;
    Context context;
    OnDayClickListener onDayClickListener;
    List<String> dateList;
    boolean hideBadge = false;

    public DayAdapter(OnDayClickListener onDayClickListener) {
        dayWiseAuditHashmap = new HashMap<>();
        this.onDayClickListener = onDayClickListener;
    }


    /**
     * Keeps the caller's map itself, so later changes to it show up on the next bind or notify.
     */
    public DayAdapter(OnDayClickListener onDayClickListener, HashMap<String, List<AuditOnMap>> dataSet) {
        this.onDayClickListener = onDayClickListener;
        dayWiseAuditHashmap = dataSet;
    }

    public DayAdapter(OnDayClickListener onDayClickListener, List<String> dateList) {
        this.onDayClickListener = onDayClickListener;
        this.dateList = dateList;
        dayWiseAuditHashmap = new HashMap<>();
    }

    public void initiateDataSet(HashMap<String, List<AuditOnMap>> dayWiseAuditList) {
        dayWiseAuditHashmap = dayWiseAuditList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new DayViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_date_wise_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {

        holder.itemView.setActivated(position == selectedItem);

        holder.badgeTextView.setVisibility(hideBadge ? View.GONE : View.VISIBLE);

        // Converts the key set to an array on every bind and takes the entry at this position, so
        // the map must keep the same key order between getItemCount and binding.
        String date = String.valueOf((dayWiseAuditHashmap.keySet().toArray())[position]);

        holder.itemView.setActivated(position == selectedItem);

        List<AuditOnMap> auditOnMapList = dayWiseAuditHashmap.get(date);
        // The raw key is shown unless one of the Util checks matches, in which case the literal
        // "Today" or "Tomorrow" replaces it.
        holder.dayTextView.setText(Util.isTodayDate(date) ? "Today" : Util.isTomorrowDate(date) ? "Tomorrow" : date);

        // Sums amounts as ints, so every getAmount value must parse as an integer or
        // Integer.valueOf throws NumberFormatException; for example, amounts "120" and "80" give
        // 200 with a badge of 2.
        int total_amt = 0;
        for (int i = 0; i < auditOnMapList.size(); i++) {
            total_amt = total_amt + Integer.valueOf(auditOnMapList.get(i).getAmount());
        }
        holder.badgeTextView.setText(auditOnMapList.size() + "");
        holder.txtView_date_wise_amount.setText(total_amt + "");
    }

    @Override
    public int getItemCount() {
        return dayWiseAuditHashmap.keySet().size();
    }

    public int getItemPosition(Object object) {
        return -2;
    }

    public void setHideBadge(boolean hideBadge) {
        this.hideBadge = hideBadge;
    }

    public interface OnDayClickListener {
        void onClick(int position);
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        TextView badgeTextView;
        TextView dayTextView;
        TextView txtView_date_wise_amount;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            badgeTextView = itemView.findViewById(R.id.txt_badge);
            dayTextView = itemView.findViewById(R.id.txtView_date);
            txtView_date_wise_amount=itemView.findViewById(R.id.txtView_date_wise_amount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener is told first, even when the tapped row is already selected;
                    // only after that does an unchanged selection return early.
                    if (onDayClickListener != null) {
                        onDayClickListener.onClick(getLayoutPosition());
                    }


                    if (selectedItem == getLayoutPosition()) return;
                    // Rebinds the previously selected row so it loses its activated state, then
                    // the new one so it gains it.
                    notifyItemChanged(selectedItem);
                    selectedItem = getLayoutPosition();
                    notifyItemChanged(selectedItem);
                }
            });
        }
    }
}
