/*
 * Shows ScheduleAudit records as cards with name, address, amount and status text, and reports a
 * tapped record to an optional listener. The backing list is either replaced whole by addAll or
 * either initiateDataSet, or grown one row at a time by add, and each of these sends the matching
 * RecyclerView notification. The showOption flag and the context are adapter-wide state that every
 * ViewHolder reads. The flag sets the option row's visibility when a holder is built, and the
 * context is captured in onCreateViewHolder for color lookups.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.ScheduleAudit;

import java.util.ArrayList;
import java.util.Arrays;

public class MyScheduleAdapter extends RecyclerView.Adapter<MyScheduleAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; setStatusColor depends on it.
     */
    private Context context;
    private OnScheduleAuditItemClickListener onScheduleAuditItemClickListener;
    private boolean showOption=false;
    private ArrayList<ScheduleAudit> scheduleAudits=new ArrayList<>();

    public void setOnScheduleAuditItemClickListener(OnScheduleAuditItemClickListener onScheduleAuditItemClickListener) {
        this.onScheduleAuditItemClickListener = onScheduleAuditItemClickListener;
    }

    /**
     * Read only in the ViewHolder constructor, so a change affects holders created afterwards;
     * rows already built keep their option visibility.
     */
    public void showOption(boolean showOption) {
        this.showOption = showOption;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context=parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_audit_schedule_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the anonymous click listener captures this row's record and reports
        // that object, rather than reading the list again by position.
        final ScheduleAudit scheduleAudit=scheduleAudits.get(position);
        holder.siteNameTextView.setText(scheduleAudit.getNAME());
        holder.siteAddressTextView.setText(scheduleAudit.getSITE_ADDRESS());
        holder.amountTextView.setText(scheduleAudit.getCHECK_LIST_AMOUNT());
        holder.statusTextView.setText(scheduleAudit.getSTATUS());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScheduleAuditItemClickListener != null){
                    onScheduleAuditItemClickListener.onClick(scheduleAudit);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.scheduleAudits.size();
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes the caller makes
     * to that list reach the adapter without any notification.
     */
    public void addAll(ArrayList scheduleAudits){
        this.scheduleAudits=scheduleAudits;
        notifyDataSetChanged();
    }

    public void add(ScheduleAudit scheduleAudit){
        this.scheduleAudits.add(scheduleAudit);
        // The new item is last, so its index is size minus one; going from 3 to 4 items notifies
        // an insertion at 3.
        notifyItemInserted(this.scheduleAudits.size()-1);
    }

    public void initiateDataSet(ScheduleAudit[] scheduleAudits){
        // Copies the array into a new ArrayList, because Arrays.asList alone returns a fixed-size
        // list and add would then throw.
        this.scheduleAudits=new ArrayList<>(Arrays.asList(scheduleAudits));
        notifyDataSetChanged();
    }
    public void initiateDataSet(ArrayList<ScheduleAudit>scheduleAudits){
        this.scheduleAudits= scheduleAudits;
        notifyDataSetChanged();
    }

    public interface OnScheduleAuditItemClickListener{
        void onClick(ScheduleAudit scheduleAudit);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView siteNameTextView;
        TextView siteAddressTextView;
        TextView amountTextView;
        TextView statusTextView;
        LinearLayout optionLinearLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            statusTextView=itemView.findViewById(R.id.txtView_site_status);
            siteNameTextView=itemView.findViewById(R.id.txtView_audit_schedule_site_name);
            siteAddressTextView=itemView.findViewById(R.id.txtView_audit_schedule_site_address);
            amountTextView=itemView.findViewById(R.id.txtView_audit_schedule_audit_amount);
            optionLinearLayout=itemView.findViewById(R.id.option_site);
            // Visibility is fixed here from the adapter's flag at creation time and is not
            // reapplied in onBindViewHolder.
            optionLinearLayout.setVisibility(showOption?View.VISIBLE:View.GONE);
        }

        /**
         * Tints the status badge by exact, case-sensitive match on three status strings. Any other
         * value, such as "accepted", leaves the current tint unchanged. It uses the adapter's
         * context, so a holder must have been created first.
         */
        public void setStatusColor(String status) {
            switch (status){
                case "ACCEPTED":
                    statusTextView.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.audit_accepted));
                    break;
                case "STARTED":
                    statusTextView.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.audit_started));
                    break;
                case "COMPLETED":
                    statusTextView.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.audit_completed));
                    break;
                default:break;
            }
        }
    }
}
