/*
 * Lists date strings as selectable items in a RecyclerView, with at most one selected at a time.
 * The selection is a position index, selectedDate, which the item click handler and selectDate
 * both update. Each redraws the old and new items so onBindViewHolder can set the activated state
 * and text color. Clicks also report the chosen date string to the optional listener.
 */
package com.zennenex.saturn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.Util;

import java.util.ArrayList;

public class AvailableDateAdapter extends RecyclerView.Adapter<AvailableDateAdapter.ViewHolder> {
    private ArrayList<String> dates;
    /**
     * -1 means no date is selected.
     */
    private int selectedDate = -1;
    private OnAvailableDateClickListener onAvailableDateClickListener;

    public AvailableDateAdapter() {
        this.dates = new ArrayList<>();
    }

    public void setOnAvailableDateClickListener(OnAvailableDateClickListener onAvailableDateClickListener) {
        this.onAvailableDateClickListener = onAvailableDateClickListener;
    }

    public AvailableDateAdapter(ArrayList<String> dates) {
        this.dates = dates;
    }

    public void initializeDatesData(ArrayList<String> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_available_date_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Shows Today or Tomorrow when Util matches the string to those days, otherwise the date
        // string as given.
        holder.dateTextView.setText(Util.isTodayDate(dates.get(position)) ? "Today" : Util.isTomorrowDate(dates.get(position)) ? "Tomorrow" : dates.get(position));

        // Only the selected position is activated and drawn in white; the others are dark grey, so
        // rebinding alone moves the highlight.
        holder.itemView.setActivated(selectedDate == position);
        holder.dateTextView.setTextColor(holder.itemView.getContext().getResources().getColor(selectedDate == position ? R.color.white : R.color.darkGrey));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public String getSelectedDate(){
        // Returns null when nothing is selected or the selected position is outside the list.
        return selectedDate >= 0 && selectedDate < dates.size() ? dates.get(selectedDate) : null;
    }

    /**
     * Selects the first item equal to date. A null date clears the index; a date not in the list
     * leaves the selection as it was.
     */
    public void selectDate(String date){
        if(date == null){
            selectedDate = -1;
            return;
        }

        for(int i=0;i<dates.size();i++){
            if(dates.get(i).equals(date)){
                // The range check skips redrawing an old index that is -1 or past the end of a
                // replaced list.
                if(selectedDate >= 0 && selectedDate < dates.size()){
                    notifyItemChanged(selectedDate);
                }
                selectedDate = i;
                notifyItemChanged(i);
                return;
            }
        }
    }

    public interface OnAvailableDateClickListener{
        void onClick(String date);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.txtView_date);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Redraws the previously selected item so it loses its highlight before the
                    // index moves.
                    if(selectedDate != -1){
                        notifyItemChanged(selectedDate);
                    }

                    selectedDate = getLayoutPosition();

                    notifyItemChanged(getLayoutPosition());

                    if(onAvailableDateClickListener != null){
                        onAvailableDateClickListener.onClick(dates.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
