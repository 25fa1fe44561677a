/*
 * RecyclerView adapter that shows AuditOnMap entries, with the current address as each row's title
 * and the opening–closing time range below it. Each row's schedule button hands the clicked button
 * view and its audit to a listener. The list is held by reference, and a null list shows zero
 * rows.
 */
package com.zennenex.saturn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.AuditOnMap;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class AuditOnMapAdapter extends RecyclerView.Adapter<AuditOnMapAdapter.ViewHolder> {

    private List<AuditOnMap> auditOnMaps;
    private OnScheduleAuditClickListener onScheduleAuditClickListener;


    public AuditOnMapAdapter(List<AuditOnMap> auditOnMaps, OnScheduleAuditClickListener onScheduleAuditClickListener) {
        this.auditOnMaps = auditOnMaps;
        this.onScheduleAuditClickListener = onScheduleAuditClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audit_on_map_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AuditOnMap auditOnMap = auditOnMaps.get(position);
        holder.titleTextView.setText(auditOnMap.getCurrent_address());
        // Joins the two times with " - ", so "9 AM" and "6 PM" display as "9 AM - 6 PM". A null
        // time prints as "null".
        holder.descTextView.setText(String.format("%s - %s", auditOnMap.getOpeningTime(), auditOnMap.getClosingTime()));
    }

    @Override
    public int getItemCount() {
        return auditOnMaps == null ? 0 : auditOnMaps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, descTextView;
        MaterialButton scheduleButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.txtView_marker_audit_on_map_title);
            descTextView = itemView.findViewById(R.id.txtView_marker_audit_on_map_desc);
            scheduleButton = itemView.findViewById(R.id.btn_marker_schedule);
            // The adapter position is read when the button is clicked rather than when the row is
            // bound, so the audit passed matches the row even after items have shifted.
            scheduleButton.setOnClickListener(v -> {
                if (onScheduleAuditClickListener != null) {
                    onScheduleAuditClickListener.onScheduleAuditClick(v, auditOnMaps.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Implementations receive both the pressed button view and the audit shown in its row.
     */
    public interface OnScheduleAuditClickListener {
        void onScheduleAuditClick(View view, AuditOnMap auditOnMap);
    }
}
