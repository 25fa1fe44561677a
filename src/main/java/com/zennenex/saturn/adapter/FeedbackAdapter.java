/*
 * Binds a list of Feedback items to cards that show the type, the remark, an experience emoji
 * drawable, a relative creation time and, when present, the response with its own relative time.
 * The list can be replaced whole from an ArrayList or an array, appended to, inserted into or
 * trimmed by position, and each change is followed by a RecyclerView notification.
 * onBindViewHolder loads the emoji drawable through the Context captured in onCreateViewHolder, so
 * binding depends on a holder having been created first.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.model.Feedback;

import java.util.ArrayList;
import java.util.Arrays;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {

    ArrayList<Feedback> feedbacks = new ArrayList<>();
    Context context;

    /**
     * Appends at the end and notifies the new last index; for example, a list of 3 becomes 4 and
     * index 3 is announced as inserted.
     */
    public void addFeedback(Feedback feedback) {
        feedbacks.add(feedback);
        notifyItemInserted(feedbacks.size()-1);
    }

    /**
     * position must lie between 0 and the current size, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void addFeedback(int position, Feedback feedback) {
        feedbacks.add(position,feedback);
        notifyItemInserted(0);
        notifyItemChanged(1, feedbacks.size());
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so outside edits change what
     * this adapter shows.
     */
    public void initiateDataSet(ArrayList<Feedback> feedbacks) {
        this.feedbacks = feedbacks;
        notifyItemRangeInserted(0, this.feedbacks.size());
        notifyDataSetChanged();
    }

    /**
     * Wraps the array in a new ArrayList, so later changes to the array are not seen, and the
     * resulting list supports the add and remove calls above.
     */
    public void initiateDataSet(Feedback[] feedbacksArray) {
        feedbacks = new ArrayList<Feedback>(Arrays.asList(feedbacksArray));
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index; notifyItemRemoved lets the row animate out instead of the
     * whole list redrawing.
     */
    public void removeFeedback(int position) {
        feedbacks.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_feedback_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Feedback feedback = feedbacks.get(position);
        holder.feedbackTypeTextView.setText(feedback.getType());
        holder.feedbackDescriptionTextView.setText(feedback.getRemark());
        // The value from getExperienceEmoji goes straight to getDrawable, so it must be a drawable
        // resource id.
        holder.feedbackExperienceEmojiImageView.setImageDrawable(context.getDrawable(feedback.getExperienceEmoji()));
        Log.i("DATA", feedback.getCreatedOn() + " NULL CHECK");
            holder.feedbackTimeAgoTextView.setText(FancyTime.getTimeLine(feedback.getCreatedOn()));

        // The response block shows only for non-null, non-empty text; because holders are
        // recycled, setting GONE here also hides a block left visible by an earlier bind.
        holder.responseLinearLayout.setVisibility(feedback.getResponse() != null && !TextUtils.isEmpty(feedback.getResponse()) ? View.VISIBLE : View.GONE);

        // When there is no response, the response text views keep old text but stay out of sight
        // because their container is GONE.
        if (feedback.getResponse() != null && !TextUtils.isEmpty(feedback.getResponse())) {
            holder.responseMessageTextView.setText(feedback.getResponse());
            holder.feedbackResponseTimeAgoTextView.setText(FancyTime.getTimeLine(feedback.getResponseCreatedOn()));
        }
    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView feedbackTypeTextView;
        TextView feedbackTimeAgoTextView;
        TextView feedbackResponseTimeAgoTextView;
        TextView feedbackDescriptionTextView;
        ImageView feedbackExperienceEmojiImageView;
        TextView responseMessageTextView;
        LinearLayout responseLinearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            feedbackResponseTimeAgoTextView = itemView.findViewById(R.id.txtView_feedback_response_time_ago);
            feedbackTimeAgoTextView = itemView.findViewById(R.id.txtView_feedback_time_ago);
            feedbackExperienceEmojiImageView = itemView.findViewById(R.id.imgView_experience_emoji);
            feedbackDescriptionTextView = itemView.findViewById(R.id.txtView_feedback_description);
            feedbackTypeTextView = itemView.findViewById(R.id.txtView_feedback_type);
            responseMessageTextView = itemView.findViewById(R.id.txtView_feedback_response_message);
            responseLinearLayout = itemView.findViewById(R.id.linearLayout_response);
        }
    }
}
