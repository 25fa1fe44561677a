/*
 * Runs a paged quiz screen: a ViewPager shows one question per page, and a RecyclerView strip of
 * question numbers tracks the current page and can jump to another. Both adapters are built from
 * arrayList, and each button handler changes the flagged or saved state of the question at the
 * pager's current index. After each change the handler calls notifyItemChanged for that index so
 * the number strip redraws the entry. Selecting a page decides which of the flag and unflag
 * buttons is visible. init must run after setContentView because it looks up views, and the
 * adapters and buttons must exist before setUpListeners attaches handlers to them.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.TrainingQuestionAdapter;
import com.zennenex.saturn.adapter.TraningQuestionNumberAdapter;
import com.zennenex.saturn.model.Question;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class TrainingTestActivity extends BaseActivity {

    private RecyclerView questionNumberRecyclerView;
    private TraningQuestionNumberAdapter traningQuestionNumberAdapter;
    private ViewPager questionViewPager;
    private TrainingQuestionAdapter trainingQuestionAdapter;
    private MaterialButton flagButton,unflagButton,saveButton,submitButton;

    /**
     * Filled during field initialization, before onCreate runs, with ten default questions.
     * onPageSelected and the click handlers read and change flag state through this same list.
     */
    ArrayList<Question> arrayList = getQuestion();


    /**
     * Starts the screen with no extras, so the question set is always the one built by
     * getQuestion.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, TrainingTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_test);
        setTitle("Test");
        setBackNavigation();
        init();
    }

    /**
     * unflagButton is looked up before setUpListeners runs, because that method registers a click
     * handler on it.
     */
    private void init(){
        flagButton = findViewById(R.id.btn_flag);
        saveButton = findViewById(R.id.btn_save);
        submitButton = findViewById(R.id.btn_submit);
        questionViewPager = findViewById(R.id.viewPager_questions);
        questionNumberRecyclerView = findViewById(R.id.recyclerView_question_numbers);
        traningQuestionNumberAdapter = new TraningQuestionNumberAdapter();
        traningQuestionNumberAdapter.addAll(arrayList);
        questionNumberRecyclerView.setAdapter(traningQuestionNumberAdapter);
        trainingQuestionAdapter = new TrainingQuestionAdapter(arrayList);
        questionViewPager.setAdapter(trainingQuestionAdapter);
        unflagButton = findViewById(R.id.btn_un_flag);
        setUpListeners();
    }

    private void setUpListeners(){

        questionViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one of flag and unflag ends up visible, based on the selected question's
                // stored flag. For example, flagging page 3 and later swiping back to it shows
                // unflag.
                traningQuestionNumberAdapter.showSelectedIndicator(position);
                if(!arrayList.get(position).isFlagged()){
                    flagButton.setVisibility(View.VISIBLE);
                    unflagButton.setVisibility(View.GONE);
                }else{
                    flagButton.setVisibility(View.GONE);
                    unflagButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        unflagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unflagButton.setVisibility(View.GONE);
                flagButton.setVisibility(View.VISIBLE);
                // Indexing by getCurrentItem applies the change to the question that is on screen,
                // and the matching notifyItemChanged redraws only that number.
                arrayList.get(questionViewPager.getCurrentItem()).setFlagged(false);
                traningQuestionNumberAdapter.notifyItemChanged(questionViewPager.getCurrentItem());
            }
        });



        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save clears any flag, marks the question saved, then moves one page ahead.
                // ViewPager keeps the index in range, so on the last page the pager stays where it
                // is.
                arrayList.get(questionViewPager.getCurrentItem()).setFlagged(false);
                arrayList.get(questionViewPager.getCurrentItem()).setSaved(true);
                unflagButton.setVisibility(View.GONE);
                flagButton.setVisibility(View.VISIBLE);
                traningQuestionNumberAdapter.notifyItemChanged(questionViewPager.getCurrentItem());
                // When the page changes, onPageSelected runs and resets flag/unflag visibility for
                // the new question. The visibility set above therefore shows only when the pager
                // cannot advance.
                questionViewPager.setCurrentItem(questionViewPager.getCurrentItem()+1);
            }
        });


        flagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unflagButton.setVisibility(View.VISIBLE);
                flagButton.setVisibility(View.GONE);
                arrayList.get(questionViewPager.getCurrentItem()).setFlagged(true);
                traningQuestionNumberAdapter.notifyItemChanged(questionViewPager.getCurrentItem());
                // Flagging also moves to the next page, so the unflag button set above is replaced
                // by the next question's own state.
                questionViewPager.setCurrentItem(questionViewPager.getCurrentItem()+1);
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            }
        });

        traningQuestionNumberAdapter.setOnItemClickListener(new TraningQuestionNumberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Jumping the pager fires onPageSelected, which moves the selected indicator in
                // the number strip.
                questionViewPager.setCurrentItem(index);
            }
        });
    }

    private ArrayList<Question> getQuestion(){
        ArrayList<Question> list  = new ArrayList<Question>();
        list.add(new Question());
        list.add(new Question());
        list.add(new Question());
        list.add(new Question());
        list.add(new Question());
        list.add(new Question());
        list.add(new Question());
        list.add(new Question());
        list.add(new Question());
        list.add(new Question());

        return list;
    }
}
