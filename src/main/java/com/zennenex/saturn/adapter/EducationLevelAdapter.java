/*
 * Lists four fixed education levels as cards, each marked filled or not filled depending on
 * whether its Education has a year of passing. Cards start hidden: only positions stored in
 * showPos are visible, and showCardTill decides how many of the leading cards that is. Tapping a
 * card opens FillEducationDetailActivity for that entry. updateData replaces an entry and rebinds
 * its card once the caller has new details.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.Education;
import com.zennenex.saturn.ui.activity.FillEducationDetailActivity;

import java.util.ArrayList;

public class EducationLevelAdapter extends RecyclerView.Adapter<EducationLevelAdapter.ViewHolder> {
    private ArrayList<Education> education_level = new ArrayList<>();
    private Context context;
    /**
     * Positions whose cards are visible; this stays empty until showCardTill runs, so every card
     * binds as GONE before that.
     */
    ArrayList<Integer> showPos = new ArrayList<>();

    public EducationLevelAdapter() {
        initAdapter();
    }

    /**
     * Clears and refills the list, so calling it again discards any entries replaced through
     * updateData.
     */
    public void initAdapter() {
        education_level.clear();
        Education diploma = new Education("Diploma", "2");
        education_level.add(diploma);
        Education grad = new Education("Graduation", "3");
        education_level.add(grad);
        Education post_grad = new Education("Post Graduation", "4");
        education_level.add(post_grad);
        Education phd = new Education("PHD", "5");
        education_level.add(phd);
        notifyItemRangeInserted(0,5);
    }

    public void initFilterDataSet() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_education_level_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Hidden cards keep their position and still count in getItemCount; they are only
        // collapsed with GONE.
        holder.itemView.setVisibility( showPos.contains(position) ? View.VISIBLE : View.GONE);


        holder.textView.setText(education_level.get(position).getEducation_level());
        holder.statusImageView.setImageResource(education_level.get(position).getYear_of_passing() == null ? R.drawable.background_education_data_not_filled : R.drawable.background_education_data_filled);
    }

    @Override
    public int getItemCount() {
        return education_level.size();
    }

    /**
     * pos must be an existing index, because ArrayList.set throws IndexOutOfBoundsException
     * otherwise.
     */
    public void updateData(int pos, Education education) {
        education_level.set(pos, education);
        notifyItemChanged(pos);
    }

    /**
     * Shows the first size minus max cards by leaving out the last max. With four levels lastIndex
     * is 3, so max 1 gives lastShown 2 and positions 0 to 2 show. max 0 shows all four, max 4 or
     * more shows none, and a negative max still stops at the list size.
     */
    public void showCardTill(int max) {
        showPos.clear();
        int lastIndex = education_level.size()-1;

        int lastShown = lastIndex-max;


        for (int i=0; i<education_level.size(); i++) {
           if (lastShown < i) break;

            showPos.add(i);
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView statusImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtView_education_level);
            statusImageView = itemView.findViewById(R.id.imgView_education_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the context saved in onCreateViewHolder and the entry at the row's
                    // current layout position.
                    FillEducationDetailActivity.openActivityForResult(context, education_level.get(getLayoutPosition()));
                }
            });
        }
    }
}
