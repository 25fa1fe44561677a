/*
 * Provides a common frame for every screen that extends it. A coordinator layout holds a toolbar,
 * an app bar, progress views and a no-internet placeholder, and the subclass's own layout is
 * placed inside a container. setContentView builds this frame, and every other helper reaches the
 * views it found. For that reason setContentView must run before setTitle, the navigation, scroll,
 * snackbar or progress helpers. The helpers toggle visibility, elevation state, scrolling behavior
 * and window touch flags on those shared views.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

public abstract class BaseActivity extends AppCompatActivity {

    private CoordinatorLayout mCoordinatorLayout;
    private AppBarLayout mAppBarLayout;
    private FrameLayout containerLayout;
    private MaterialToolbar toolbar;
    private ProgressBar progressBar;
    private View toolbarDivider;
    private MaterialButton goToInternetSetting;
    private FrameLayout noInternetPlaceHolderFrameLayout;
    private MaterialCardView circularProgressCardView;

    /**
     * Inflates the base frame, finds its parts, then inflates the subclass layout into the
     * container. Calls that go through the activity, such as findViewById, therefore find the
     * subclass's views.
     */
    @Override
    public void setContentView(int layoutResID) {
        mCoordinatorLayout = (CoordinatorLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        containerLayout = mCoordinatorLayout.findViewById(R.id.container_base_layout);
        toolbar = mCoordinatorLayout.findViewById(R.id.toolbar);
        // Registering the toolbar as the action bar here is what makes getSupportActionBar
        // non-null, which setTitle depends on.
        setSupportActionBar(toolbar);

        mAppBarLayout = mCoordinatorLayout.findViewById(R.id.appBarLayout);


        disableAppBarLayoutDrag();

        progressBar = mCoordinatorLayout.findViewById(R.id.progressBar);
        circularProgressCardView = mCoordinatorLayout.findViewById(R.id.cardView_circular_progress);
        initNoInternetPlaceHolder();

        // attachToRoot is true, so the subclass views become children of containerLayout before
        // the whole frame is handed to the window.
        getLayoutInflater().inflate(layoutResID, containerLayout, true);
        super.setContentView(mCoordinatorLayout);
    }

    private void initNoInternetPlaceHolder() {
        noInternetPlaceHolderFrameLayout = mCoordinatorLayout.findViewById(R.id.frameLayout_no_internet);
        goToInternetSetting = mCoordinatorLayout.findViewById(R.id.btn_go_to_internet_setting);
        goToInternetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Starts Wi-Fi settings only when some activity can handle the intent, which
                // avoids a crash on devices that have none.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    public void setHomeButton(int drawableRes, View.OnClickListener onClickListener) {
        toolbar.setNavigationIcon(drawableRes);
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    public void setHomeButton(Drawable drawable, View.OnClickListener onClickListener) {
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    public void setBackNavigation(int drawable) {
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.onBackPressed();
            }
        });
    }

    public void setBackNavigation() {
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.onBackPressed();
            }
        });

    }


    /**
     * Replaces the app bar's behavior with one whose drag callback always refuses. Touches on the
     * app bar itself then cannot drag it, while scrolling content still can.
     */
    private void disableAppBarLayoutDrag() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behavior);
    }

    /**
     * Sets the title on both the window and the support action bar, so setContentView must already
     * have run.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        getSupportActionBar().setTitle(getResources().getString(titleId));
    }

    public void setToolbarVisibility(int visible) {
        mAppBarLayout.setVisibility(visible);
        toolbar.setVisibility(visible);
    }

    public CoordinatorLayout getParentLayout() {
        return mCoordinatorLayout;
    }

    /**
     * Marks the app bar as selected whenever the list can still scroll up, which means it is not
     * at the top. Scrolling back to the top clears the selection.
     */
    public void elevateOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mAppBarLayout.setSelected(recyclerView.canScrollVertically(-1));
            }
        });
    }

    public void elevateOnScroll(final ScrollView scrollView) {
        // View.setOnScrollChangeListener exists only from API 23 (M). On older devices the app
        // bar's selected state never changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    mAppBarLayout.setSelected(scrollView.canScrollVertically(-1));
                }
            });
        }
    }

    public void elevateOnScroll(final NestedScrollView scrollView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    mAppBarLayout.setSelected(scrollView.canScrollVertically(-1));
                }
            });
        }
    }

    public AppBarLayout getmAppBarLayout() {
        return mAppBarLayout;
    }

    /**
     * ScrollingViewBehavior lays the container out below the app bar. Passing false removes any
     * behavior, and requestLayout applies the change.
     */
    public void setLayoutBelowAppScrolling(boolean yesNo) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) containerLayout.getLayoutParams();

        params.setBehavior(yesNo ? new AppBarLayout.ScrollingViewBehavior() : null);
        containerLayout.requestLayout();
    }

    public void hideAppBar() {
        getmAppBarLayout().setVisibility(View.GONE);
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Every variant attaches the snackbar to the base coordinator layout, so it shows inside the
     * frame built in setContentView.
     */
    public Snackbar showSnackbar(String message, int length) {
        Snackbar sn = Snackbar.make(getParentLayout(), message, length);
        sn.show();
        return sn;
    }

    public Snackbar showSnackbar(String message, int length, String buttonText, View.OnClickListener onClickListener) {
        Snackbar sn = Snackbar.make(getParentLayout(), message, length).setAction(buttonText, onClickListener);
        sn.show();
        return sn;
    }

    public Snackbar showSnackbar(String message, int length, View anchor) {
        Snackbar sn = Snackbar.make(getParentLayout(), message, length).setAnchorView(anchor);
        sn.show();
        return sn;
    }

    public Snackbar showSnackbar(String message, int length, View anchor, String buttonText, View.OnClickListener onClickListener) {
        Snackbar sn = Snackbar.make(getParentLayout(), message, length).setAnchorView(anchor).setAction(buttonText, onClickListener);
        sn.show();
        return sn;
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches until the flag is cleared again by
     * calling with true.
     */
    public void setActivityTouchable(boolean touchable) {
        if (touchable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE, so hiding the bar keeps its space and the layout does not shift.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void showCircularProgress() {
        Util.showView(circularProgressCardView);
    }

    public void hideCircularProgress() {
        Util.hideView(circularProgressCardView);
    }

    public void hideCircularProgress(boolean animate) {
        Util.hideView(circularProgressCardView, animate);
    }

    /**
     * Swaps the screen content for the placeholder. hideNoInternetPlaceHolderFrameLayout reverses
     * both visibility changes.
     */
    public void showNoInternetPlaceHolderFrameLayout() {
        noInternetPlaceHolderFrameLayout.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.GONE);
    }

    public void hideNoInternetPlaceHolderFrameLayout() {
        noInternetPlaceHolderFrameLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
    }
}
