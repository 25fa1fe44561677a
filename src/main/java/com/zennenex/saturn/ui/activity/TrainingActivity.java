/*
 * Shows training cards as swipeable pages in a ViewPager2, filled by TrainingCardAdapter;
 * openActivity starts it with no extras.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.TrainingCardAdapter;

public class TrainingActivity extends AppCompatActivity {
    private ViewPager2 trainingCardViewPager;

    public static void openActivity(Context context) {
        Intent i = new Intent(context, TrainingActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        initViews();
    }

    private void initViews() {
        trainingCardViewPager = findViewById(R.id.viewPager_training_cards);
        // The adapter receives this activity's fragment manager and lifecycle, which tie its pages
        // to this screen.
        TrainingCardAdapter adapter = new TrainingCardAdapter(getSupportFragmentManager(), getLifecycle());
        trainingCardViewPager.setAdapter(adapter);
    }
}
