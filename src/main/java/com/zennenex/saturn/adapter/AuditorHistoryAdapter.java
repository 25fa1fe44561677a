/*
 * Shows a mixed list in a RecyclerView where AuditHistory entries become site rows and every other
 * object becomes a date header drawn from its toString. The adapter keeps a full source list and a
 * displayed list. The constructors, initializeDataSet and an empty filter query make them the same
 * reference, while a non-empty filter and setFilterDataSet put a different list on display.
 * getItemViewType picks the row kind from the displayed list, and onCreateViewHolder and
 * onBindViewHolder follow that choice. Clicking a site row hands its AuditHistory to the optional
 * listener.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.AuditHistory;

import java.util.ArrayList;
import java.util.Collections;

public class AuditorHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type codes returned by getItemViewType; any value other than DATE_VIEW_HOLDER is
     * inflated as a site row.
     */
    private final int SITE_DETAIL_VIEW_HOLDER = 1;
    private final int DATE_VIEW_HOLDER = 0;

    /**
     * Full list that each non-empty filter pass scans.
     */
    private ArrayList<Object> auditHistory;
    /**
     * List that the adapter counts, types and binds from; it may be the same object as
     * auditHistory.
     */
    private ArrayList<Object> auditHistoryFiltered;
    private OnAuditorHistoryItemClickListener onAuditorHistoryItemClickListener;
    private Context context;

    public AuditorHistoryAdapter() {
        this.auditHistory = new ArrayList<>();
        auditHistoryFiltered = auditHistory;
    }

    public void setOnAuditorHistoryItemClickListener(OnAuditorHistoryItemClickListener onAuditorHistoryItemClickListener) {
        this.onAuditorHistoryItemClickListener = onAuditorHistoryItemClickListener;
    }

    public AuditorHistoryAdapter(ArrayList<Object> auditHistory) {
        this.auditHistory = auditHistory;
        auditHistoryFiltered = auditHistory;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        if (viewType == DATE_VIEW_HOLDER) {
            return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_audit_date_layout,
                    parent, false));
        } else {
            return new SiteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_audit_layout,
                    parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SiteViewHolder) {
            SiteViewHolder siteViewHolder = (SiteViewHolder) holder;
            // The cast holds because getItemViewType gives the site view type only to positions
            // holding an AuditHistory.
            final AuditHistory auditHistory = (AuditHistory) auditHistoryFiltered.get(position);
            siteViewHolder.siteNameTextView.setText(auditHistory.getName());
            siteViewHolder.siteAddressTextView.setText(auditHistory.getAddress());
            siteViewHolder.statusTextView.setText(auditHistory.getStatus());

            // The listener is replaced on each bind and captures the row bound at that moment, so
            // a recycled view reports its current item.
            siteViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAuditorHistoryItemClickListener != null) {
                        onAuditorHistoryItemClickListener.onClick(auditHistory);
                    }
                }
            });
        } else {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            dateViewHolder.dateTextView.setText(auditHistoryFiltered.get(position).toString());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (auditHistoryFiltered.get(position) instanceof AuditHistory) {
            return SITE_DETAIL_VIEW_HOLDER;
        } else {
            return DATE_VIEW_HOLDER;
        }
    }

    @Override
    public int getItemCount() {
        return (auditHistoryFiltered != null) ? auditHistoryFiltered.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Object> filteredList;
                if (charString.isEmpty()) {
                    // An empty query returns the source list itself, so the display goes back to
                    // every item, headers included.
                    filteredList = auditHistory;
                } else {
                    filteredList = new ArrayList<>();
                    // A row is kept when its name contains the query, ignoring case, or when its
                    // res_id as a string equals the query; every non-AuditHistory item is kept for
                    // now.
                    for (Object item : auditHistory) {
                        if (item instanceof AuditHistory) {
                            AuditHistory row = (AuditHistory) item;
                            if (row.getName().toLowerCase().contains(charString.toLowerCase()) || String.valueOf(row.getRes_id()).equals(charSequence)) {
                                filteredList.add(item);
                            }
                        } else {
                            filteredList.add(item);
                        }
                    }

                    // Headers are the String items. A header followed straight by another header
                    // has no rows left under it, so it is marked null and then removed. Example:
                    // [H1, H2, r, H3] gives positions 0, 1, 3; since 1 - 0 == 1, H1 becomes null,
                    // and removal leaves [H2, r, H3].
                    ArrayList<Integer> headerPositions = new ArrayList<>();

                    for (Object object : filteredList) {
                        if (object instanceof String) {
                            headerPositions.add(filteredList.indexOf(object));
                        }
                    }

                    for (int i = 0; i < headerPositions.size() - 1; i++) {
                        if (headerPositions.get(i + 1) - headerPositions.get(i) == 1) {
                            filteredList.set(headerPositions.get(i), null);
                        }
                    }

                    filteredList.removeAll(Collections.singleton(null));

                    // A header in last place has no rows after it, so it is dropped. In the
                    // example, [H2, r, H3] becomes [H2, r]. This step is skipped when no items are
                    // left.
                    if (!filteredList.isEmpty() && filteredList.get(filteredList.size() - 1) instanceof String) {
                        filteredList.remove(filteredList.size() - 1);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs this on the main thread; the unchecked cast matches the ArrayList
                // built in performFiltering.
                auditHistoryFiltered = (ArrayList<Object>) filterResults.values;

                notifyDataSetChanged();
            }
        };
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateTextView;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.txtView_date);
        }
    }

    public class SiteViewHolder extends RecyclerView.ViewHolder {

        TextView statusTextView;
        TextView siteNameTextView;
        TextView siteAddressTextView;

        public SiteViewHolder(View itemView) {
            super(itemView);

            statusTextView = itemView.findViewById(R.id.txtView_site_status);
            statusTextView.setSelected(true);   //for marquee animation
            siteNameTextView = itemView.findViewById(R.id.txtView_site_name);
            siteAddressTextView = itemView.findViewById(R.id.txtView_site_address);

        }
    }

    public void initializeDataSet(ArrayList<Object> auditHistory) {
        this.auditHistory = auditHistory;
        auditHistoryFiltered = auditHistory;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the displayed list; the source stays, so a later empty filter query brings
     * back the full list.
     */
    public void setFilterDataSet(ArrayList<Object> auditHistoryFiltered) {
        this.auditHistoryFiltered = auditHistoryFiltered;
        notifyDataSetChanged();
    }

    public interface OnAuditorHistoryItemClickListener {
        void onClick(AuditHistory auditHistory);
    }
}
