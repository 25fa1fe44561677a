/*
 * Shows a flat list that mixes PaymentDetailsHeaderDTO date headers with the Payment rows under
 * them, and picks the header or body layout for each item by its runtime type. list holds the full
 * data and filteredList holds what is displayed. Both point at the same list until the Filter
 * narrows the payments by name. Filtering keeps every header at first, then drops headers with no
 * payment left under them, and publishResults swaps in the result and redraws. Body rows show the
 * name with its id, the remark, a signed amount and a status icon, and they pass taps to the
 * optional OnItemClickListener.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.Constant;
import com.zennenex.saturn.model.Payment;
import com.zennenex.saturn.model.PaymentDetailsHeaderDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyEarningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    private List<Object> list; //list of object -> PaymentDetailsHeaderDTO or Payment
    /**
     * The list that getItemCount, getItemViewType and binding all read; getItemCount treats null
     * as empty.
     */
    private List<Object> filteredList;

    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder; any type other
     * than TYPE_HEADER gets a body holder.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_BODY = 2;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(Payment payment);
    }

    /**
     * BodyHolder loads its status drawables through the context kept here.
     */
    public MyEarningAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        filteredList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears any active filter: filteredList goes back to the whole new list until filtering runs
     * again.
     */
    public void initiateData(List<Object> dataSet) {
        list = dataSet;
        filteredList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;


        if (viewType == TYPE_HEADER) {
            View header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_profile_payment_header, parent, false);
            holder = new HeaderHolder(header);
        } else {
            View body = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_profile_payment_body, parent, false);
            holder = new BodyHolder(body);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            PaymentDetailsHeaderDTO paymentHeader = (PaymentDetailsHeaderDTO) filteredList.get(position);
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.tvDate.setText(paymentHeader.getDate());
            headerHolder.tvTotalAmount.setText(paymentHeader.getTotalAmt());
            // getTotalAmt must be numeric text or Double.valueOf throws; a total above zero
            // activates the header, and zero or less deactivates it.
            headerHolder.linearLayout.setActivated(Double.valueOf(paymentHeader.getTotalAmt()) > 0 ? true : false);
        } else {
            Payment payment = (Payment) filteredList.get(position);
            BodyHolder bodyHolder = (BodyHolder) holder;
            bodyHolder.tvName.setText(payment.getName() + " (" + payment.getRes_id() + ")");
            bodyHolder.tvStatus.setText(payment.getRemark());

            double totalAmount = 0.000;
            // An amount is chosen only when both credits and debits are non-empty: a positive
            // credit wins and selects the amount view, otherwise the debit is used. If either is
            // missing, the amount stays 0 and unselected.
            if (payment.getCredits() != null && !TextUtils.isEmpty(payment.getCredits()) &&
                    payment.getDebits() != null && !TextUtils.isEmpty(payment.getDebits())) {

                double creditAmount = Double.parseDouble(payment.getCredits());
                double debitAmount = Double.parseDouble(payment.getDebits());

                if (creditAmount > 0) {
                    totalAmount = creditAmount;
                    bodyHolder.tvAmount.setSelected(true);
                } else {
                    totalAmount = debitAmount;
                    bodyHolder.tvAmount.setSelected(false);
                }
            } else {
                bodyHolder.tvAmount.setSelected(false);
            }

            // Positive values get a plus sign: credits "150" parse to 150.0 and show "+150.0", a
            // debit of "-40" shows "-40.0", and zero shows just "0".
            bodyHolder.tvAmount.setText(totalAmount == 0 ? "0" : (totalAmount > 0 ? "+" + totalAmount : String.valueOf(totalAmount)));

            bodyHolder.setPaymentStatusImageDrawable(payment.getStatusId());


            // Set on every bind so the listener captures the payment this recycled holder is
            // showing now.
            bodyHolder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(payment);
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String constStr = constraint.toString();
                List<Object> result;

                // An empty query returns the full list itself, not a copy.
                if (constStr.isEmpty()) {
                    result = list;
                } else {
                    // Every header is kept on this first pass; only Payment rows are checked,
                    // matching case-insensitively on the name.
                    List<Object> filtered = new ArrayList<>();
                    for (Object object : list) {
                        if (object instanceof Payment) {
                            if (((Payment) object).getName().toLowerCase().contains(constStr.toLowerCase())) {
                                filtered.add(object);
                            }
                        } else filtered.add(object);
                    }

                    result = filtered;

                    // Records where each header ended up after filtering; a header directly
                    // followed by another header has no matching payment under it.
                    List<Integer> headerPos = new ArrayList<>();
                    for (Object obj : filtered) {
                        if (obj instanceof PaymentDetailsHeaderDTO) {
                            headerPos.add(filtered.indexOf(obj));
                        }
                    }

                    // drop headers left without any payment below them
                    for (int i=0; i<headerPos.size()-1; i++) {
                        // For example, [H1, H2, P2] gives header positions 0 and 1; their gap is
                        // 1, so H1 is nulled and later removed, leaving [H2, P2].
                        if (headerPos.get(i+1) - headerPos.get(i) == 1) {
                            filtered.set(headerPos.get(i), null);
                        }
                    }

                    // Nulling in the loop and removing afterwards keeps the recorded positions
                    // valid while the loop runs.
                    filtered.removeAll(Collections.singleton(null));

                    // The last header has no next header to compare with, so it is dropped here if
                    // nothing follows it; for example, [H1, P1, H2] becomes [H1, P1].
                    if (!filtered.isEmpty() && filtered.get(filtered.size()-1) instanceof  PaymentDetailsHeaderDTO) {
                        filtered.remove(filtered.size()-1);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Filter delivers this on the main thread; replacing filteredList and then calling
                // notifyDataSetChanged rebinds every row from the new result.
                filteredList = (ArrayList<Object>) filterResults.values;
                Log.i("CHAR SEQ", constraint.toString());
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredList != null ? filteredList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by the item's class, so the list may hold only headers and payments for the
        // casts in onBindViewHolder to succeed.
        if (filteredList.get(position) instanceof PaymentDetailsHeaderDTO) {
            return TYPE_HEADER;
        } else return TYPE_BODY;
    }

    public class BodyHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvStatus, tvAmount;
        public ImageView paymentStatusImageView;

        public BodyHolder(@NonNull View itemView) {
            super(itemView);
            paymentStatusImageView = itemView.findViewById(R.id.imgView_payment_status);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvStatus.setSelected(true);
            tvAmount = itemView.findViewById(R.id.tvAmount);
        }

        /**
         * Compares the upper-cased status id with the six Constant payment statuses and sets the
         * matching icon and tooltip; an id that matches none of them leaves the current icon and
         * tooltip in place.
         */
        public void setPaymentStatusImageDrawable(String paymentStatusId) {
            Log.i("PAYMENT STATUS", paymentStatusId);
            switch (paymentStatusId.toUpperCase()) {
                case Constant.PAYMENT_APPROVED://approved
                    paymentStatusImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.background_payment_status_payment_approved));
                    TooltipCompat.setTooltipText(paymentStatusImageView, "Payment approved");
                    break;
                case Constant.PAYMENT_PENDING://pending
                    paymentStatusImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.background_payment_status_payment_pending));
                    TooltipCompat.setTooltipText(paymentStatusImageView, "Payment pending");
                    break;
                case Constant.PAYMENT_REJECTED://rejected
                    paymentStatusImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.background_payment_status_payment_rejected));
                    TooltipCompat.setTooltipText(paymentStatusImageView, "Payment rejected");
                    break;
                case Constant.PAYMENT_VERIFIED://verified
                    paymentStatusImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.background_payment_status_payment_verified));
                    TooltipCompat.setTooltipText(paymentStatusImageView, "Payment verified");
                    break;
                case Constant.PAYMENT_PAID://paid
                    paymentStatusImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.background_payment_status_payment_paid));
                    TooltipCompat.setTooltipText(paymentStatusImageView, "Payment paid");
                    break;
                case Constant.PAYMENT_ONHOLD://hold
                    paymentStatusImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.background_payment_status_payment_onhold));
                    TooltipCompat.setTooltipText(paymentStatusImageView, "Payment on hold");
                    break;
            }

        }
    }

    /**
     * Header row: the date text, the total amount, and the layout whose activated state shows
     * whether the total is positive.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView tvDate, tvTotalAmount;
        public LinearLayout linearLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linearLayout_earning_rs_header);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
        }
    }

}
