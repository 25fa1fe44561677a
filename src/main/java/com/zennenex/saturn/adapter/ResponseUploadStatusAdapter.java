/*
 * Lists checklist questions with their serial number and text, and shows the upload state of each:
 * a spinner while the answer is pending, or an image marking uploaded versus not. The question
 * list is passed in and shared by reference. updateUploadStatus changes an answer's status in
 * place and refreshes that row, and isAllAnswersUploaded scans the same list to report completion.
 */
package com.zennenex.saturn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.Constant;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.model.CheckListQuestionAnswer;

import java.util.ArrayList;

public class ResponseUploadStatusAdapter extends  RecyclerView.Adapter<ResponseUploadStatusAdapter.ViewHolder> {
    private ArrayList<CheckListQuestion> checkListQuestions;

    public ResponseUploadStatusAdapter(ArrayList<CheckListQuestion> checkListQuestions) {
        this.checkListQuestions = checkListQuestions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checklist_upload_status_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CheckListQuestion question=checkListQuestions.get(position);
        holder.sr_noTextView.setText(String.valueOf(question.getSr_no()));
        holder.questionTextView.setText(question.getQuestion());
        CheckListQuestionAnswer answer=question.getCheckListQuestionAnswer();
        // A question without an answer leaves the progress bar and image as they were in the
        // recycled view.
        if (answer!=null){
            // statuses 1 and 0 are still pending upload, 2 means uploaded
            if (answer.getUploadingStatus() == Constant.ANSWER_STATUS_UPLOAD_STARTED || answer.getUploadingStatus() == Constant.ANSWER_STATUS_UPLOAD_NOT_STARTED) {
                holder.uploadingProgressBar.setVisibility(View.VISIBLE);
                holder.uploadStatusImageView.setVisibility(View.GONE);
            }
            else {
                holder.uploadingProgressBar.setVisibility(View.GONE);
                holder.uploadStatusImageView.setVisibility(View.VISIBLE);
                // Any status that is neither one of the two pending values nor
                // ANSWER_STATUS_UPLOADED gets the not-filled drawable.
                holder.uploadStatusImageView.setImageResource(answer.getUploadingStatus() == Constant.ANSWER_STATUS_UPLOADED?
                        R.drawable.background_education_data_filled:
                        R.drawable.background_education_data_not_filled);
            }
        }
    }

    @Override
    public int getItemCount() {
        return checkListQuestions.size();
    }

    /**
     * Matches by id with equals and keeps going after a match, so every question sharing the id is
     * updated and notified; index tracks the adapter position of each. getCheckListQuestionAnswer
     * is called without a null check, so a matched question must have an answer.
     */
    public void updateUploadStatus(String questionId, int uploadingStatus) {
        int index=0;
        for (CheckListQuestion question:checkListQuestions){
            if (question.getId().equals(questionId)){
                question.getCheckListQuestionAnswer().setUploadingStatus(uploadingStatus);
                notifyItemChanged(index);
            }
            index++;
        }
    }

    /**
     * Returns true for an empty list and stops at the first answer that is not uploaded. With
     * statuses uploaded, uploaded, started, it returns false at the third item.
     */
    public boolean isAllAnswersUploaded() {
        for (CheckListQuestion question:checkListQuestions){
            if (question.getCheckListQuestionAnswer().getUploadingStatus() != Constant.ANSWER_STATUS_UPLOADED)
                return false;
        }
        return true;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView uploadStatusImageView;
        TextView sr_noTextView;
        TextView questionTextView;
        ProgressBar uploadingProgressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            uploadStatusImageView=itemView.findViewById(R.id.imgView_checklist_upload_status);
            sr_noTextView=itemView.findViewById(R.id.txtView_question_number);
            questionTextView =itemView.findViewById(R.id.txtView_question_text);
            uploadingProgressBar=itemView.findViewById(R.id.progress_checklist_uploading);
        }
    }
}
