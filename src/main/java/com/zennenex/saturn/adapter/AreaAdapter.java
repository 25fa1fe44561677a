/*
 * RecyclerView adapter listing areas from a map of area name to audits. Each row shows the name,
 * the number of audits and the sum of their amounts. One row at a time is marked activated as the
 * selection, and clicks are reported through DayAdapter.OnDayClickListener. Row order follows the
 * HashMap's key iteration order, and initiateDataSet swaps in a new map and redraws every row.
 */
package com.zennenex.saturn.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.AuditOnMap;

import java.util.HashMap;
import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    List<String> areaList;
    /**
     * The first row starts out activated until another row is clicked.
     */
    int selectedItem = 0;
    DayAdapter.OnDayClickListener onDayClickListener;
    HashMap<String, List<AuditOnMap>> areaWiseAuditHashmap;

    public AreaAdapter(DayAdapter.OnDayClickListener onDayClickListener) {
        areaWiseAuditHashmap = new HashMap<>();
        this.onDayClickListener = onDayClickListener;
    }

    public AreaAdapter(DayAdapter.OnDayClickListener onDayClickListener, HashMap<String, List<AuditOnMap>> auditList) {
        this.onDayClickListener = onDayClickListener;
        this.areaWiseAuditHashmap = auditList;
    }

    public AreaAdapter(DayAdapter.OnDayClickListener onDayClickListener, List<String> areaList) {
        this.onDayClickListener = onDayClickListener;
        this.areaList = areaList;
    }

    public void initiateDataSet(HashMap<String, List<AuditOnMap>> areaWiseList) {
        this.areaWiseAuditHashmap = areaWiseList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_wise_site_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The key set is turned into an array on every bind and indexed by position, so row order
        // is whatever order the HashMap iterates in. That order can change when the map is
        // replaced.
        Object key = areaWiseAuditHashmap.keySet().toArray()[position];
        Log.d("onBindViewHolder: ", String.valueOf(key));
        holder.itemView.setActivated(position == selectedItem);
        List<AuditOnMap> auditList = areaWiseAuditHashmap.get(key);
        holder.areaNameTextView.setText(key + "");

        int total = 0;
        for (int i = 0; i < auditList.size(); i++) {
            Log.d("total ", String.valueOf(total));
            Log.d("amount ", auditList.get(i).getAmount());
            // Each amount string is parsed with Integer.valueOf, so a non-numeric amount throws
            // NumberFormatException. For example, amounts "150" and "250" give a total of 400 and
            // a badge of 2.
            total = total + Integer.valueOf(auditList.get(i).getAmount());
        }
        holder.txtBadge.setText(auditList.size() + "");
        holder.rupeeTextView.setText(total+"");
    }

    @Override
    public int getItemCount() {
        return areaWiseAuditHashmap.keySet().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView areaNameTextView, rupeeTextView, txtBadge;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            areaNameTextView = itemView.findViewById(R.id.txtView_area_name);
            rupeeTextView = itemView.findViewById(R.id.txtView_rupee);
            txtBadge = itemView.findViewById(R.id.txt_badge);
            // The listener is told about every click, even on the row that is already selected.
            // The two notifyItemChanged calls are only made when the selection moves, so the old
            // row loses its activated state and the new row gains it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDayClickListener != null) {
                        onDayClickListener.onClick(getLayoutPosition());
                    }
                    if (selectedItem == getLayoutPosition())
                        return;
                    notifyItemChanged(selectedItem);
                    selectedItem = getLayoutPosition();
                    notifyItemChanged(selectedItem);
                }
            });
        }
    }

    public int getItemPosition(Object object) {
        return -2;
    }
}
