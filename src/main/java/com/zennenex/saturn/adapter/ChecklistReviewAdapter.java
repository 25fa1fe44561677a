/*
 * Shows a read-only review of an answered checklist: the same mixed list of
 * ChecklistAdapter.CheckListHeader and CheckListQuestion items, with section headers pinned by
 * StickHeaderItemDecoration. Each question row shows the answer's type and response and a nested
 * AddImageAdapter fed from the answer's ten image fields; tapping an image opens
 * ViewImageDialogFragment. The edit button reopens AuditQuestionActivity for that question, and
 * updateData puts the edited question back into its row. There is one list and no filtering, and
 * headers show only number and title.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.StickHeaderItemDecoration;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.ui.activity.AuditQuestionActivity;
import com.zennenex.saturn.ui.activity.ChecklistReviewActivity;
import com.zennenex.saturn.ui.dialog.ViewImageDialogFragment;

import java.util.ArrayList;

public class ChecklistReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickHeaderItemDecoration.StickyHeaderInterface {

    private static final int VIEWHOLDER_CONTENT_LAYOUT = 0;
    private static final int VIEWHOLDER_HEADER_LAYOUT = 1;
    /**
     * Headers and questions in display order; initializeDataSet replaces it with the caller's
     * list.
     */
    private ArrayList<Object> data;
    /**
     * Parent context captured when views are created. Image taps cast it to
     * ChecklistReviewActivity to reach its fragment manager.
     */
    private Context context;

    public ChecklistReviewAdapter(RecyclerView recyclerView) {
        data = new ArrayList<>();
        // attach an decoration
        recyclerView.addItemDecoration(new StickHeaderItemDecoration(this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == VIEWHOLDER_CONTENT_LAYOUT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_review_layout, parent, false);
            return new ChecklistReviewQuestionViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_review_header_layout, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChecklistReviewQuestionViewHolder) {
            ChecklistReviewQuestionViewHolder viewHolder = (ChecklistReviewQuestionViewHolder) holder;
            // Every question in this list must carry an answer, since the answer's fields are read
            // without a null check.
            CheckListQuestion checkListQuestion = (CheckListQuestion) this.data.get(position);
            viewHolder.questionSrNo.setText(String.valueOf(checkListQuestion.getSr_no()));
            viewHolder.questionTextView.setText(checkListQuestion.getQuestion());
            //bind data
            CheckListQuestionAnswer answer = checkListQuestion.getCheckListQuestionAnswer();
            viewHolder.responseTextView.setText(answer.getResponse());
            viewHolder.optionSelectedTextView.setText(answer.getAns_type());
            // A new image adapter is made on each bind, so a recycled row does not keep images
            // from an earlier question.
            AddImageAdapter addImageAdapter = new AddImageAdapter();
            addImageAdapter.setOnImageViewClickListener(url -> {
                ViewImageDialogFragment imageDialogFragment = ViewImageDialogFragment.createDialog(url);
                imageDialogFragment.show(((ChecklistReviewActivity) context).getSupportFragmentManager(),imageDialogFragment.getTag());
            });
            addImageAdapter.setALLOW_ADD_IMAGE(false);
            viewHolder.imageRecyclerView.setAdapter(addImageAdapter);
            //set adapter images
            addImageAdapter.addItem(answer.getImg1());
            addImageAdapter.addItem(answer.getImg2());
            addImageAdapter.addItem(answer.getImg3());
            addImageAdapter.addItem(answer.getImg4());
            addImageAdapter.addItem(answer.getImg5());
            addImageAdapter.addItem(answer.getImg6());
            addImageAdapter.addItem(answer.getImg7());
            addImageAdapter.addItem(answer.getImg8());
            addImageAdapter.addItem(answer.getImg9());
            addImageAdapter.addItem(answer.getImg10());

            viewHolder.editResponseImgBtn.setOnClickListener(view -> {
                // The question is read again at click time from the list. Its own request code
                // separates results from this screen from those of the checklist screen.
                CheckListQuestion checkListQuestion1 = (CheckListQuestion) data.get(position);
                AuditQuestionActivity.openActivityForResult(view.getContext(),checkListQuestion1.getId(),
                        ((ChecklistReviewActivity)holder.itemView.getContext()).bundledScheduleAudit, checkListQuestion1.getSr_no(),ChecklistReviewActivity.REQUEST_CODE_FOR_EDITING_RESPONSE);

            });
        } else {
            // Header rows reuse ChecklistAdapter's header type but show only number and title,
            // with no counts.
            ChecklistAdapter.CheckListHeader header = (ChecklistAdapter.CheckListHeader) this.data.get(position);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerTextView.setText(header.getTitle());
            headerViewHolder.headerSrNoTextView.setText(String.valueOf(header.getPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Same backward walk as ChecklistAdapter: the nearest header at or above the item, or 0 if
        // none is found.
        int headerPosition = 0;
        int position = itemPosition;
        do {
            if (this.isHeader(position)) {
                headerPosition = position;
                break;
            }
            position -= 1;
        } while (position >= 0);

        return headerPosition;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // Fills the pinned header view for the decoration. If the position holds a question, the
        // view is left unchanged.
        if (data.get(headerPosition) instanceof ChecklistAdapter.CheckListHeader) {
            ChecklistAdapter.CheckListHeader checkListHeader = (ChecklistAdapter.CheckListHeader) data.get(headerPosition);
            TextView headerTextView = header.findViewById(R.id.txtView_check_list_header);
            TextView headerSrnoTextView = header.findViewById(R.id.txtView_check_list_header_sr_no);
            headerSrnoTextView.setText(String.valueOf(checkListHeader.getPosition()));
            headerTextView.setText(checkListHeader.getTitle());
        }
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_checklist_review_header_layout;
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return data.get(itemPosition) instanceof ChecklistAdapter.CheckListHeader;
    }

    @Override
    public int getItemViewType(int position) {
        return (this.data.get(position) instanceof ChecklistAdapter.CheckListHeader) ? VIEWHOLDER_HEADER_LAYOUT : VIEWHOLDER_CONTENT_LAYOUT;
    }

    /**
     * Replaces the first question whose id matches, ignoring case, and refreshes only that row;
     * headers here show no counts, so they need no refresh. An id that is not in the list changes
     * nothing.
     */
    public void updateData(CheckListQuestion checkListQuestion) {
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof CheckListQuestion) {
                if (checkListQuestion.getId().toLowerCase().equals(((CheckListQuestion) data.get(i)).getId().toLowerCase())) {
                    index = i;
                    break;
                }
            }
        }

        if (index != -1) {
            this.data.set(index, checkListQuestion);
            notifyItemChanged(index);
        }
    }


    /**
     * Uses the given list itself, not a copy, and redraws every row.
     */
    public void initializeDataSet(ArrayList<Object> objects) {
        this.data = objects;
        notifyDataSetChanged();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTextView, headerSrNoTextView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerSrNoTextView = itemView.findViewById(R.id.txtView_check_list_header_sr_no);
            headerTextView = itemView.findViewById(R.id.txtView_check_list_header);
        }
    }

    /**
     * Question row holding a nested RecyclerView for the answer's images and an edit button.
     */
    public class ChecklistReviewQuestionViewHolder extends RecyclerView.ViewHolder {
        TextView questionSrNo, questionTextView, optionSelectedTextView, responseTextView, imageHeaderTextView;
        RecyclerView imageRecyclerView;
        ImageButton editResponseImgBtn;

        public ChecklistReviewQuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            imageHeaderTextView = itemView.findViewById(R.id.txtView_checklist_review_header_images_header);
            questionSrNo = itemView.findViewById(R.id.txtView_cl_review_question_number);
            questionTextView = itemView.findViewById(R.id.txtView_cl_review_question_text);
            optionSelectedTextView = itemView.findViewById(R.id.txtView_cl_review_option_selected);
            responseTextView = itemView.findViewById(R.id.txtView_cl_review_response);
            imageRecyclerView = itemView.findViewById(R.id.viewPager_cl_review_photos);
            editResponseImgBtn = itemView.findViewById(R.id.imgBtn_edit_response);
        }
    }
}
