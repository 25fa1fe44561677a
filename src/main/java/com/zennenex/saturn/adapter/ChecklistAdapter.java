/*
 * Shows an audit checklist as one RecyclerView list that mixes section headers (CheckListHeader)
 * and questions (CheckListQuestion), with the current section's header pinned at the top by
 * StickHeaderItemDecoration. The adapter keeps two lists: checkListQuestions is the full data set,
 * and checkListQuestionsFiltered is what rows, view types and sticky-header lookups read. The two
 * are one list until a text filter or setFilteredDataFromFilterOption assigns another. Question
 * rows show answer state and open AuditQuestionActivity on tap, and headers show pending and
 * answered counts from the full list. updateData, updateItem and updateItemByQuestionId write
 * changes into both lists and refresh the row and its header.
 */
package com.zennenex.saturn.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.StickHeaderItemDecoration;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.ui.activity.AuditQuestionActivity;
import com.zennenex.saturn.ui.activity.CheckListActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements Filterable for text search over question text, and the sticky-header interface, whose
 * callbacks all index into the filtered list.
 */
public class ChecklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
        ,StickHeaderItemDecoration.StickyHeaderInterface{

    private static final int VIEWHOLDER_CONTENT_LAYOUT = 0;
    private static final int VIEWHOLDER_HEADER_LAYOUT = 1;

    /**
     * Full data set in display order: each CheckListHeader is followed by the questions of its
     * section. Header counts, completion checks, getDataSet and getCheckListQuestionDataSet read
     * this list.
     */
    private ArrayList<Object> checkListQuestions;
    /**
     * List the rows are drawn from. It is the same object as checkListQuestions after construction
     * and initializeDataSet, so a write to one shows in the other until publishResults or
     * setFilteredDataFromFilterOption assigns a separate list.
     */
    private ArrayList<Object> checkListQuestionsFiltered;
    private  RecyclerView recyclerView;

    /**
     * The decoration calls back into this adapter for header positions, the header layout and
     * header binding.
     */
    public ChecklistAdapter(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        // initialize data set
        checkListQuestions = new ArrayList<>();
        // Both fields point to one empty list here, not to a copy.
        checkListQuestionsFiltered = checkListQuestions;

        // attach an item decoration
        recyclerView.addItemDecoration(new StickHeaderItemDecoration(this));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates a question row; any other type, which getItemViewType only gives as
        // 1, inflates a header row.
        if(viewType == VIEWHOLDER_CONTENT_LAYOUT){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_quesion_layout,parent,false);
            return new MyHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_header_layout, parent, false);
        return new HeaderViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // The holder class picks the branch, and it matches getItemViewType because each view type
        // creates its own holder class.
        if (holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;
            CheckListQuestion checklistQuestion = (CheckListQuestion) checkListQuestionsFiltered.get(position);
            myHolder.questionNumberTextView.setText(checklistQuestion.getSr_no() + ".");
            myHolder.tvquestion.setText(checklistQuestion.getQuestion());
            // checkAnswerState
            final CheckListQuestionAnswer checkListQuestionAnswer = checklistQuestion.getCheckListQuestionAnswer();
            // Any answer object marks the question as answered: a green status bar and a visible
            // hidden layout, else red and collapsed. The comment and image icons are selected only
            // when the answer has a response or a first image (img1).
            myHolder.status.setBackgroundColor(holder.itemView.getResources().getColor(checkListQuestionAnswer != null ? android.R.color.holo_green_light : android.R.color.holo_red_light));
            myHolder.hiddenLinearLayout.setVisibility(checkListQuestionAnswer != null ? View.VISIBLE : View.GONE);
            myHolder.commentStatus.setSelected(checkListQuestionAnswer != null && checkListQuestionAnswer.getResponse() != null);
            myHolder.imageStatus.setSelected(checkListQuestionAnswer != null && checkListQuestionAnswer.getImg1() != null);
            // The click reads the question again from the filtered list at the bound position. The
            // hosting context must be a CheckListActivity, because its bundledScheduleAudit is
            // passed with the question id, its serial number and REQUEST_CODE_FOR_AUDIT_QUESTION.
            myHolder.itemView.setOnClickListener(v -> {
                CheckListQuestion checkListQuestion = (CheckListQuestion) checkListQuestionsFiltered.get(position);
                AuditQuestionActivity.openActivityForResult(myHolder.itemView.getContext(),
                        checkListQuestion.getId(),
                        ((CheckListActivity)holder.itemView.getContext()).bundledScheduleAudit
                        ,checkListQuestion.getSr_no(),
                        CheckListActivity.REQUEST_CODE_FOR_AUDIT_QUESTION);
            });

            //help button on question
            myHolder.helpImgBtn.setOnClickListener(view -> {
            });


        } else {
            CheckListHeader header = (CheckListHeader) checkListQuestionsFiltered.get(position);
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerTextView.setText(header.getTitle());
            headerViewHolder.headerSrNoTextView.setText(String.valueOf(header.getPosition()));
            // Counts come from the full list, so a header shows its whole section's totals even
            // when a search hides some of its questions. Index 0 holds pending, index 1 answered.
            Integer[] pendingAndAnsweredCount = getPendingAndAnswered(header);
            headerViewHolder.answeredQuestionTextView.setText(String.valueOf(pendingAndAnsweredCount[1]));
            headerViewHolder.pendingQuestionTextView.setText(String.valueOf(pendingAndAnsweredCount[0]));
        }

    }

    @Override
    public int getItemCount() {
        // An empty or null filtered list gives zero rows.
        return checkListQuestionsFiltered != null ? checkListQuestionsFiltered.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                ArrayList<Object> filteredList = new ArrayList<>();
                for (Object item : checkListQuestions) {
                    if (item instanceof CheckListQuestion) {
                        if (((CheckListQuestion) item).getQuestion().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(item);
                        }
                    } else {
                        filteredList.add(item);
                    }
                }

                // contains array of header position
                ArrayList<Integer> headerPositions = new ArrayList<>();

                // find header position and add it to array.
                for (Object object : filteredList) {
                    if (object instanceof CheckListHeader) {
                        // indexOf finds the header by equals, which CheckListHeader does not
                        // override, so this is that header's own position.
                        int index = filteredList.indexOf(object);
                        headerPositions.add(index);
                    }
                }

                // remove headers directly followed by another header (no questions left under them)
                for (int i = 0; i < headerPositions.size() - 1; i++) {
                    // Headers are nulled instead of removed so the recorded positions stay valid
                    // inside the loop. Example: [H1, Q1, H2, H3] gives positions 0, 2, 3; H2 sits
                    // right before H3 and is cleared.
                    if (headerPositions.get(i + 1) - headerPositions.get(i) == 1) {
                        filteredList.set(headerPositions.get(i), null);
                    }
                }

                // remove all null from List
                filteredList.removeAll(Collections.singleton(null));

                // remove header if it is last element in list
                if (!filteredList.isEmpty() && filteredList.get(filteredList.size() - 1) instanceof CheckListHeader) {
                    // The final header has no next header to compare with, so an empty last
                    // section is caught here: [H1, Q1, H3] ends on H3 and becomes [H1, Q1].
                    filteredList.remove(filteredList.size() - 1);
                }

                // return list
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list with the new one, ending its aliasing with
                // checkListQuestions; the full list is untouched.
                checkListQuestionsFiltered = (ArrayList<Object>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks back from the item to the nearest header at or above it. With headers at 0 and 3,
        // item 5 gives 3 and item 2 gives 0; if no header is found the result is 0.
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
    public void bindHeaderData(View header, final int datasetPosition) {
        // Called by the sticky decoration to fill the pinned header view with the same fields a
        // header row gets in onBindViewHolder. If the position holds a question, the view is left
        // as it was.
        if(checkListQuestionsFiltered.get(datasetPosition) instanceof CheckListHeader) {
            CheckListHeader checkListHeader = (CheckListHeader) checkListQuestionsFiltered.get(datasetPosition);
            TextView headerTextView = header.findViewById(R.id.txtView_check_list_header);
            TextView headerSrnoTextView = header.findViewById(R.id.txtView_check_list_header_sr_no);
            TextView pendingQuestion = header.findViewById(R.id.txtView_pending_question);
            TextView answeredQuestion = header.findViewById(R.id.txtView_answered_question);
            Integer[] pendingAndAnsweredCount = getPendingAndAnswered(checkListHeader);
            pendingQuestion.setText(String.valueOf(pendingAndAnsweredCount[0]));
            answeredQuestion.setText(String.valueOf(pendingAndAnsweredCount[1]));
            headerTextView.setText(checkListHeader.getTitle());
            headerSrnoTextView.setText(String.valueOf(checkListHeader.getPosition()));
        }
    }


    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_checklist_header_layout;
    }

    /** function return true if item at position on dataset is a header*/
    @Override
    public boolean isHeader(int itemPosition) {
        return checkListQuestionsFiltered.get(itemPosition) instanceof CheckListHeader;
    }

    /**return adapter position type*/
    @Override
    public int getItemViewType(int position) {
        return (this.checkListQuestionsFiltered.get(position) instanceof CheckListHeader) ? VIEWHOLDER_HEADER_LAYOUT : VIEWHOLDER_CONTENT_LAYOUT;
    }

    /** this method update  items */
    public  void updateItem(int position, Object object){
        //update new object in filtered array on its position
        checkListQuestionsFiltered.set(position, object);
        // The row is redrawn first. The same object then goes into the full list at the index
        // found by serial number, and the section header is refreshed so its counts are redrawn.
        // The object must be a CheckListQuestion, because getOriginalIndex casts it.
        notifyItemChanged(position);

        // update object in original data set
        int indexInCheckListQuestion = getOriginalIndex(object);
        // With no filter applied both fields are one list, so this writes the same slot a second
        // time.
        checkListQuestions.set(indexInCheckListQuestion, object);

        // update header when data set is changed
         int index = getHeaderPositionForItem(position);
        notifyItemChanged(index);
    }

    /**
     * Counts a section by finding the header with the same title in the full list and scanning up
     * to the next header or the list end. Example: for [H1, Q1, Q2, H2, Q3], H1 gives start 1 and
     * end 3, counting Q1 and Q2; H2 gives start 4 and end 5, counting Q3.
     */
    private Integer[] getPendingAndAnswered(CheckListHeader checkListHeader) {
        // start is the position right after the matching header
        int start = 1;
        // end stays -1, giving zero counts, when start is at or past the list size, as for a
        // header with nothing after it.
        int end = -1;
        int pendingCount = 0;
        int answeredCount = 0;
        for (int i = 0; i < checkListQuestions.size(); i++) {
            if (checkListQuestions.get(i) instanceof CheckListHeader) {
                if (((CheckListHeader) checkListQuestions.get(i)).getTitle().equals(checkListHeader.getTitle())) {
                    start = start + i;
                }
            }
        }
        Log.i("CHECKLIST HEADER INDEX", "" + start);
        // map end position.
        for (int j = start; j < checkListQuestions.size(); j++) {
            if (checkListQuestions.get(j) instanceof CheckListHeader) {
                end = j;
                break;
            }
            // On reaching the last element without meeting a header, end is set one past it so the
            // counting loop includes that element.
            if (j == checkListQuestions.size() - 1) {
                end = j + 1;
            }
        }

        // find pending and answered.
        for (int position = start; position < end ; position++) {
            Object item = checkListQuestions.get(position);
            // Only the presence of an answer object decides answered versus pending, the same test
            // that sets the row's status colour.
            if (item instanceof CheckListQuestion) {
                CheckListQuestionAnswer checkListQuestionAnswer = ((CheckListQuestion) item).getCheckListQuestionAnswer();
                if (checkListQuestionAnswer != null) {
                    answeredCount += 1;
                } else {
                    pendingCount += 1;
                }
            }
        }

        // Pending goes first and answered second, the order both callers read.
        Integer[] resultSet = new Integer[2];
        resultSet[0] = pendingCount;
        resultSet[1] = answeredCount;
        return resultSet;
    }

    // this method return actual index of object in unfiltered array
    private int getOriginalIndex(Object object){
        // Matches by serial number among questions only. If none matches, the loop leaves index at
        // the last position, or -1 for an empty list.
        int index = -1;
        int counter = 0;
        for(Object object1: checkListQuestions){
            if(object1 instanceof  CheckListQuestion){
                if(((CheckListQuestion) object1).getSr_no() == ((CheckListQuestion) object).getSr_no()){
                    return counter;
                }
            }
            index = counter;
            counter ++;
        }
        return  index;
    }

    /** this method initializes the data set of the adapter*/
    public void initializeDataSet(ArrayList<Object> objectArrayList){
        // The given list is used as is, not copied, and becomes both the full and the displayed
        // list, which drops any filter in effect.
        this.checkListQuestions = objectArrayList;
        this.checkListQuestionsFiltered = this.checkListQuestions;
        // notify data is changed
        notifyDataSetChanged();
    }


    // this method sets data when filter is applied to data set
    public void setFilteredDataFromFilterOption(ArrayList<Object> filteredDataSet){
        // Only the displayed list changes; header counts and completion still come from the full
        // list.
        this.checkListQuestionsFiltered = filteredDataSet;
        notifyDataSetChanged();
    }


    /**
     * Finds the question by id, ignoring case, replaces the first match in the displayed list and
     * refreshes it and its header, then replaces the first match in the full list. If the question
     * is filtered out, only the full list changes.
     */
    public  void updateData(CheckListQuestion checkListQuestion){
        int index = -1;
        for(int i=0;i<checkListQuestionsFiltered.size();i++){
            if(checkListQuestionsFiltered.get(i) instanceof CheckListQuestion) {
                if(checkListQuestion.getId().toLowerCase().equals(((CheckListQuestion)checkListQuestionsFiltered.get(i)).getId().toLowerCase())){
                    index = i;
                    break;
                }
            }
        }

        Log.i("INDEX", "" + index);
        if(index!=-1) {
            this.checkListQuestionsFiltered.set(index, checkListQuestion);
            notifyItemChanged(index);
            notifyItemChanged(getHeaderPositionForItem(index));
        }

        for(int i=0;i<checkListQuestions.size();i++){
            if(checkListQuestions.get(i) instanceof CheckListQuestion){
                if(((CheckListQuestion)checkListQuestions.get(i)).getId().toLowerCase().equals(checkListQuestion.getId().toLowerCase())){
                    checkListQuestions.set(i, checkListQuestion);
                    break;
                }
            }
        }
    }


    /**
     * Unlike updateData, this sets the answer on the existing question objects and compares ids
     * with case. In the full list every question with that id gets the answer, since that loop
     * does not stop at the first match.
     */
    public void updateItemByQuestionId(String questionId,CheckListQuestionAnswer checkListQuestionAnswer){
        // update question in filter if exist.
        for(int i=0;i<checkListQuestionsFiltered.size();i++){
            Object object = checkListQuestionsFiltered.get(i);
            // check object is CheckListQuestion
            if(object instanceof  CheckListQuestion){
                CheckListQuestion checkListQuestion = (CheckListQuestion)object;
                if(checkListQuestion.getId().equals(questionId)){
                    checkListQuestion.setCheckListQuestionAnswer(checkListQuestionAnswer);
                    this.checkListQuestionsFiltered.set(i, checkListQuestion);
                    notifyItemChanged(i);
                    // update header when data set is changed
                    notifyItemChanged(getHeaderPositionForItem(i));
                    break;
                }
            }
        }


        // update question in original data set.
        for(int i=0;i<checkListQuestions.size();i++){
            if(checkListQuestions.get(i) instanceof  CheckListQuestion){
                CheckListQuestion checkListQuestion = (CheckListQuestion)checkListQuestions.get(i);
                if(checkListQuestion.getId().equals(questionId)){
                    checkListQuestion.setCheckListQuestionAnswer(checkListQuestionAnswer);
                    this.checkListQuestions.set(i,checkListQuestion);
                }
            }
        }
    }

    /**
     * Returns true only when every question has an answer object. Headers are skipped, so an empty
     * or header-only list also counts as complete.
     */
    public boolean isCheckListCompleted(){
        // this method check checklist is completed or not
        for(Object object: checkListQuestions){
            if(object instanceof CheckListQuestion){
                CheckListQuestion checkListQuestion = (CheckListQuestion)object;
                if(checkListQuestion.getCheckListQuestionAnswer() == null){
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Section marker in the mixed list. title names the section and is the key
     * getPendingAndAnswered matches on; position is the number shown beside it.
     */
    public static class CheckListHeader{
        String title;
        int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    // this method returns the unfiltered data set
    public  ArrayList<Object> getDataSet(){
        // Returns the live list rather than a copy, so changes made through it alter the adapter's
        // data directly.
        return  checkListQuestions;
    }

    // this method return all CheckList question in data list
    public ArrayList<CheckListQuestion> getCheckListQuestionDataSet(){
        // Builds a new list that holds only the questions, in list order.
        ArrayList<CheckListQuestion> questionList = new ArrayList<>();
        for(Object object: checkListQuestions ){
            if(object instanceof CheckListQuestion){
                questionList.add((CheckListQuestion) object);
            }
        }
        return questionList;
    }

    /**
     * Question row; its views are looked up once per holder and reused across binds.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageButton helpImgBtn;
        ImageView imageStatus;
        ImageView imgUpload;
        ImageView commentStatus;
        TextView questionNumberTextView;
        TextView tvquestion;
        View status;

        LinearLayout hiddenLinearLayout;

        public MyHolder(View itemView) {
            super(itemView);
            helpImgBtn = itemView.findViewById(R.id.imgBtn_question_help);
            imageStatus = itemView.findViewById(R.id.imgImage_added_status);
            commentStatus = itemView.findViewById(R.id.imgComment_added_status);
            hiddenLinearLayout = itemView.findViewById(R.id.linearLayout_hidden);
            questionNumberTextView = itemView.findViewById(R.id.txtView_question_number);
            tvquestion = itemView.findViewById(R.id.txtView_question_text);
            status = itemView.findViewById(R.id.viewStatus);
            imgUpload = itemView.findViewById(R.id.imgUpload);
        }
    }

    /**
     * Header row inside the scrolling list; the pinned copy is filled by bindHeaderData.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        TextView headerSrNoTextView;
        TextView headerTextView;
        TextView pendingQuestionTextView;
        TextView answeredQuestionTextView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerSrNoTextView = itemView.findViewById(R.id.txtView_check_list_header_sr_no);
            headerTextView = itemView.findViewById(R.id.txtView_check_list_header);
            pendingQuestionTextView = itemView.findViewById(R.id.txtView_pending_question);
            answeredQuestionTextView = itemView.findViewById(R.id.txtView_answered_question);
        }
    }
}
