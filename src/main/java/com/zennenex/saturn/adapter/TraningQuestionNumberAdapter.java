/*
 * Shows a numbered chip for each question: saved questions are activated, flagged ones show an
 * icon, and the current question is selected. Items are appended with addAll. The selection moves
 * only through showSelectedIndicator, and a tap only reports the tapped position to the listener.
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
import com.zennenex.saturn.model.Question;

import java.util.ArrayList;

public class TraningQuestionNumberAdapter extends RecyclerView.Adapter<TraningQuestionNumberAdapter.ViewHolder> {
    private  Context context;
    /**
     * Position of the selected chip; it starts at 0 even before any items exist.
     */
    private int selectedPos=0;
    private ArrayList<Question> questions=new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context=parent.getContext();
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_question_number_layout
                        ,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Activated and selected are separate view states, so a chip can show as saved and current
        // at once.
        holder.itemView.setActivated(questions.get(position).isSaved());
        holder.itemView.setSelected(position == selectedPos);
        holder.flagImageView.setVisibility(questions.get(position).isFlagged() ? View.VISIBLE:View.GONE);
        // Numbers are one-based, so position 0 shows "1".
        holder.questionNumberTextView.setText(""+(position+1));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView flagImageView;
        TextView questionNumberTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            flagImageView=itemView.findViewById(R.id.imageView_flag);
            questionNumberTextView=itemView.findViewById(R.id.txtView_question_number);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        // Passes the layout position on and leaves the selection to whoever
                        // handles the click.
                        onItemClickListener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Appends after the existing items, so with 5 existing and 3 new the notified range starts at
     * 5 with a count of 3. Inside this method, questions refers to the argument, not the field.
     */
    public void addAll(ArrayList<Question>questions){
        int currentItemCount=this.questions.size();
        this.questions.addAll(questions);
        notifyItemRangeInserted(currentItemCount,questions.size());
    }

    /**
     * Redraws the previously selected row and then the new one; passing the current position just
     * rebinds that row twice.
     */
    public void showSelectedIndicator(int position) {
        notifyItemChanged(this.selectedPos);
         this.selectedPos=position;
         notifyItemChanged(this.selectedPos);
    }

    public interface OnItemClickListener{
        void onItemClick(int questionPos);
    }
}
