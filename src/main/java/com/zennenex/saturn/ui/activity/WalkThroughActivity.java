/*
 * Runs a three-slide introduction, then hands off to the permission screen. A ViewPager shows one
 * inflated layout per slide. The page-change listener redraws the dot indicator and turns Next
 * into Start on the last slide. Skip and the final Next both call launchHomeScreen, which records
 * that the intro has been seen. If preferences report permission as already granted, the login
 * screen is opened and this activity is finished instead.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;

public class WalkThroughActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private WalkThroughViewPagerAdapter introViewPagerAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] layouts;
    private Button btnSkip, btnNext;
    private SPrefManager prefManager;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, WalkThroughActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefManager = new SPrefManager(this);
        // Checked before super.onCreate, so a user whose permission is already recorded is sent to
        // login and this activity is finished.
        if (prefManager.isPermissionGranted()) {
            LoginActivity.openActivity(this);
            finish();
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_walk_through);

        viewPager = findViewById(R.id.view_pager);
        // A limit of 3 is at least the slide count, so once created every slide stays in memory
        // and is not inflated again when paging back.
        viewPager.setOffscreenPageLimit(3);
        dotsLayout = findViewById(R.id.layoutDots);
        btnSkip = findViewById(R.id.btn_skip);
        btnNext = findViewById(R.id.btn_next);

        // The order here is also the page index used by the adapter's switch and by the dot
        // indicator, whose array is fixed at three.
        layouts = new int[]{
                R.layout.welcome_slide_one,
                R.layout.welcome_slide_two,
                R.layout.welcome_slide_three};
        // Draws the dots with the first one selected here, because the listener is attached only
        // afterwards.
        showActiveDotIndicator(0);
        changeStatusBarColor();

        introViewPagerAdapter = new WalkThroughViewPagerAdapter();
        viewPager.setAdapter(introViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last slide (index 2) this gives 3, which is not below the length 3, so
                // Next ends the intro instead of paging.
                int nextPage = getItem(+1);
                if (nextPage < layouts.length) {
                    viewPager.setCurrentItem(nextPage);
                } else {
                    launchHomeScreen();
                }
            }
        });
    }

    private void changeStatusBarColor() {
        // setStatusBarColor exists only from API 21, and the colour applies only when the window
        // draws the system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    private void launchHomeScreen() {
        // Marks first launch as done before leaving, and finishes this activity so back does not
        // return to the slides.
        prefManager.setFirstTimeLaunch(false);
        PermissionActivity.openActivity(this);
        finish();
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            showActiveDotIndicator(position);

            // The last slide swaps Next for Start and hides Skip; paging back restores both.
            if (position == layouts.length - 1) {
                btnNext.setText(getString(R.string.start));
                btnSkip.setVisibility(View.GONE);
            } else {
                btnNext.setText(getString(R.string.next));
                btnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };


    /**
     * Fixed at three entries to match layouts; the array is refilled with new views on every page
     * change.
     */
    ImageView[] dotViews = new ImageView[3];

    /**
     * Rebuilds the indicator from scratch: it clears the container, creates one dot per entry and
     * marks only the dot at the given position as selected, so dot_selector picks the drawable
     * state. The margins are 4 pixels, not dp.
     */
    public void showActiveDotIndicator(int deviationFramePosition) {

        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }

        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new ImageView(this);
            dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.dot_selector));
            dotViews[i].setSelected(i == deviationFramePosition);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            dotViews[i].setLayoutParams(params);
            dotsLayout.addView(dotViews[i]);

        }
    }

    public class WalkThroughViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public WalkThroughViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false and added below, because the pager expects
            // instantiateItem to add the page itself.
            View view = layoutInflater.inflate(layouts[position], container, false);

            // Each slide's picture is loaded by Glide into the ImageView whose id belongs to that
            // slide's layout, since the ids differ per layout.
            switch (position) {
                case 0:
                    ImageView imgView_1 = view.findViewById(R.id.imgView_welcome_1);
                    Glide.with(WalkThroughActivity.this).load(R.drawable.new_saturn_pages_01).into(imgView_1);
                    break;
                case 1:
                    ImageView imgView_2 = view.findViewById(R.id.imgView_welcome_2);
                    Glide.with(WalkThroughActivity.this).load(R.drawable.new_saturn_pages_02).into(imgView_2);
                    break;
                case 2:
                    ImageView imgView_3 = view.findViewById(R.id.imgView_welcome_3);
                    Glide.with(WalkThroughActivity.this).load(R.drawable.new_saturn_pages_03).into(imgView_3);
                    break;

            }

            container.addView(view);
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
