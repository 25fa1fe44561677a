/*
 * Pages through training questions in a classic ViewPager, adding one inflated view per page to
 * the container and removing it directly. The page count follows the question list, while each
 * page inflates the same layout and no question data is bound here.
 */
package com.zennenex.saturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.Question;

import java.util.ArrayList;

public class TrainingQuestionAdapter extends PagerAdapter {
    Context context;
    ArrayList<Question> questions;

    public TrainingQuestionAdapter(ArrayList<Question> questions) {
        this.questions=questions;
    }

    @Override
    public View instantiateItem(ViewGroup parent, int position) {
        context=parent.getContext();
        // Inflates with attach set to false and then calls addView, because instantiateItem must
        // add the page to the container itself.
        View layout=LayoutInflater.from(context)
                .inflate(R.layout.item_training_question_layout,parent,false);
        parent.addView(layout);
        return layout;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        // Removes the view that instantiateItem returned; the cast holds because that method
        // always returns a View.
        parent.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity comparison is enough because instantiateItem returns the page view itself as
        // its key object.
        return view == object;
    }
}
