/*
 * Shows one row per day label with an audit-count badge and keeps exactly one day selected. Days
 * and counts are parallel lists indexed by position, and the item count comes from days. Tapping a
 * different day moves the selection, redraws the old and new rows, then tells the listener.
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
import com.zennenex.saturn.listener.OnItemClickListener;

import java.util.ArrayList;

public class ScheduleDayAdapter extends RecyclerView.Adapter<ScheduleDayAdapter.ViewHolder> {
    /**
     * Position of the highlighted day; it starts at the first item.
     */
    private int selectedItem=0;
    private ArrayList<String>days;
    private  ArrayList<String>counts;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public ScheduleDayAdapter(ArrayList<String> days, ArrayList<String> counts) {
        this.days = days;
        this.counts=counts;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_schedule_date_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A day string that Util.isTomorrowDate accepts is shown as "Tomorrow's"; any other day
        // string appears unchanged.
        holder.dayTextView.setText(Util.isTomorrowDate(days.get(position))?"Tomorrow's":days.get(position));
        // The selected row gets white text and the activated state; every other row gets dark grey
        // text.
        holder.dayTextView.setTextColor(selectedItem==position?context.getResources().getColor(R.color.white):
                context.getResources().getColor(R.color.darkGrey));
        holder.itemView.setActivated(selectedItem == position);
        // counts must have at least as many entries as days, since positions range over days.
        holder.auditCountTextView.setText(counts.get(position));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView dayTextView;
        TextView auditCountTextView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            auditCountTextView=itemView.findViewById(R.id.txt_badge);
            dayTextView =itemView.findViewById(R.id.txtView_date);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the day that is already selected returns early, so the listener is
                    // not called again.
                    if (selectedItem == getLayoutPosition()){
                        return ;
                    }
                    // The old position is notified before selectedItem changes so that both rows
                    // rebind against the new selection.
                    notifyItemChanged(selectedItem);
                    selectedItem = getLayoutPosition();
                    notifyItemChanged(selectedItem);
                  if (onItemClickListener!=null){
                      onItemClickListener.onItemClick(v,getLayoutPosition());
                  }
                }
            });
        }
    }
}
