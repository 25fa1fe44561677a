/*
 * Hosts the signed-in home screen, where a bottom navigation bar switches among five tab fragments
 * that share one container and are shown or hidden rather than replaced. onCreate builds
 * everything in a fixed order: it drops restored fragments, creates the tab instances, then wires
 * the bar, whose first selection shows the dashboard. fragmentStack records the order in which
 * tabs were shown, so a back press returns to the dashboard before leaving. Each resume sends two
 * GET requests: one refreshes the stored user's status and may raise a blocking dialog, the other
 * checks for feedback replies to notify about. A Play in-app update check runs once at creation.
 */
package com.zennenex.saturn.ui.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.zennenex.saturn.R;
import com.zennenex.saturn.audit_availability_reminder.AuditAvailabilityScheduler;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.NotificationHelper;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Feedback;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.User;
import com.zennenex.saturn.model.UserMetaData;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.zennenex.saturn.ui.fragment.AuditorHistoryFragment;
import com.zennenex.saturn.ui.fragment.DashboardFragment;
import com.zennenex.saturn.ui.fragment.MapFragment;
import com.zennenex.saturn.ui.fragment.MoreFragment;
import com.zennenex.saturn.ui.fragment.ProfileFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    /**
     * A call with no extra arguments resolves to this overload rather than the varargs one.
     */
    public static void openActivity(Context activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void openActivity(Context activity, int ...flags) {
        Intent i = new Intent(activity, MainActivity.class);
        // Each flag is OR-ed into the intent by addFlags, so passing none behaves like the
        // single-argument overload, and passing two flags sets both bits.
        for (int j = 0; j < flags.length; j++) {
            i.addFlags(flags[j]);
        }
        activity.startActivity(i);
    }

    private NotificationHelper notificationHelper;
    /**
     * The tab fragment now on screen. showFragment compares against it to skip redundant
     * transactions and hides it when another tab is shown; it stays null until the first
     * selection.
     */
    public Fragment activeFragment;
    private ViewPager2 viewPager;
    private ApiRequest apiRequest;
    private BottomNavigationView bottomNavigationView;
    private DashboardFragment dashboardFragment;
    private MapFragment mapFragment;
    private AuditorHistoryFragment auditorHistoryFragment;
    private ProfileFragment profileFragment;
    private MoreFragment moreFragment;
    private FragmentManager fragmentManager;
    /**
     * Once initViews has selected the dashboard this list is never empty, which onBackPressed
     * relies on when it reads the last element.
     */
    private ArrayList<Fragment> fragmentStack; // fragments in the order they were shown
    private SPrefManager sPrefManager;

    /**
     * Identifies the in-app update flow so onActivityResult can pick out its result.
     */
    public final static int UPDATE_REQUEST_CODE = 321;
    AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The home button only selects the dashboard tab through the bar. bottomNavigationView is
        // assigned later in onCreate, which works because the lambda runs only on click.
        setHomeButton(Build.VERSION.SDK_INT < 23 ? R.drawable.navigation_saturn_icon : R.drawable.nav_home_logo , v -> {
            navigateTo(0);
        });

        sPrefManager = new SPrefManager(this);

        apiRequest = new ApiRequest(this);

        fragmentManager = getSupportFragmentManager();

        notificationHelper = new NotificationHelper(this);

        /**
         * set up audit availability reminder alarm
         */
        setUpAuditAvailabilityAlarm();

        checkForUpdate();

        // Must run after fragmentManager is set and before new tabs are added. Fragments the
        // FragmentManager restored from saved state are then dropped instead of sitting beside the
        // fresh instances.
        removePreviousFragmentsIfExists();

        createFragments();

        // The bar has to be looked up before initViews attaches its listener and makes the first
        // selection.
        initBottomNavigationLayout();

        initViews();

        mockMapLoad();

    }

    private void setUpAuditAvailabilityAlarm() {
        // Scheduling happens only when a user is stored, and the scheduler is called for two fixed
        // times of day.
        SPrefManager sPrefManager = new SPrefManager(getApplicationContext());
        if(sPrefManager.getUserData() != null) {
            AuditAvailabilityScheduler.cancelAndRescheduleDaily(this, "8:00 AM");
            AuditAvailabilityScheduler.cancelAndRescheduleDaily(this, "2:00 PM");
        }
    }

    private void removePreviousFragmentsIfExists() {
        // Commits are queued and executed in order, so these removals run before the dashboard
        // transaction committed later in initViews.
        for(Fragment f : fragmentManager.getFragments()) {
            fragmentManager.beginTransaction().remove(f).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).commit();
        }
    }

    private void initViews() {

        // Each recognised item shows its fragment. The listener returns true even for an
        // unrecognised id, so the bar marks that item selected while the content stays unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                Log.i("MENU", item.toString());

                if(item.getItemId() == R.id.menu_dashboard) {
                    showFragment(dashboardFragment);
                } else if(item.getItemId() == R.id.menu_map) {
                    showFragment(mapFragment);
                } else if(item.getItemId() == R.id.menu_audit_history) {
                    showFragment(auditorHistoryFragment);
                } else if(item.getItemId() == R.id.menu_profile) {
                    showFragment(profileFragment);
                } else if(item.getItemId() == R.id.menu_more) {
                    showFragment(moreFragment);
                }

                return true;
            }

        });

        // Setting the selected id invokes the listener above, which shows the dashboard and puts
        // it first on fragmentStack.
        bottomNavigationView.setSelectedItemId(R.id.menu_dashboard);

    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only from the dashboard. From any other tab it selects the
        // dashboard instead, so two presses are needed from elsewhere.
        if(fragmentStack.get(fragmentStack.size() - 1) instanceof DashboardFragment) {
            super.onBackPressed();
        } else {
            navigateTo(0);
        }
    }

    public BottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    /**
     * This is public, but it must run before initViews and navigateTo, which dereference the bar.
     */
    public void initBottomNavigationLayout() {
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
    }

    private void createFragments() {
        // Instances are created once and reused for the activity's lifetime. Because the same
        // objects are shown and hidden, their state persists between tab switches.
        fragmentStack = new ArrayList<>();
        dashboardFragment = DashboardFragment.newInstance();
        mapFragment = MapFragment.newInstance();
        auditorHistoryFragment = AuditorHistoryFragment.newInstance();
        profileFragment = ProfileFragment.newInstance();
        moreFragment = MoreFragment.newInstance();
    }

    public void showFragment(Fragment f) {

        // A null fragment or the already active one returns early, so reselecting the current tab
        // does nothing.
        if(f == null) {
            return;
        }

        if(f == activeFragment) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Membership in fragmentStack is used as the test for already being in the container. A
        // fragment seen before is only shown again, while a new one is first added to
        // frameLayout_fragments_container.
        if(fragmentStack.contains(f)) {
            fragmentTransaction
                    .show(f);
        } else {
            fragmentTransaction
                    .add(R.id.frameLayout_fragments_container, f)
                    .show(f);
        }

        // Hiding rather than removing keeps the previous tab's views and state alive.
        if (activeFragment != null) {
            fragmentTransaction.hide(activeFragment);
        }

        activeFragment = f;

        // Tab switches stay off the FragmentManager back stack, because back navigation is handled
        // by onBackPressed with fragmentStack.
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();

        addToStack(f);
    }

    private void addToStack(Fragment f) {
        // This moves f to the end, but a fragment whose only occurrence is at index 0 is not
        // removed first. Trace: [Dashboard] plus Map gives [Dashboard, Map]. Dashboard then finds
        // last index 0 and gives [Dashboard, Map, Dashboard]. Map finds last index 1, removes its
        // occurrence and gives [Dashboard, Dashboard, Map].
        if(fragmentStack.contains(f) && fragmentStack.lastIndexOf(f) > 0) {
            fragmentStack.remove(f);
        }
        fragmentStack.add(f);
    }

    /**
     * Drops the top entry and returns the new top. It needs at least two entries, because get on
     * an emptied list throws.
     */
    private Fragment popStack() {
        fragmentStack.remove(fragmentStack.size() - 1);
        return fragmentStack.get(fragmentStack.size() - 1);
    }

    public void removeAllFromStack() {
        // Clears the FragmentManager's own back stack, which is separate from fragmentStack and
        // leaves it untouched.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Maps a tab fragment's type to its menu id, the inverse of the listener in initViews, and
     * returns -1 for any other fragment.
     */
    private int getSelectedMenuItemId(Fragment f) {

        if(f instanceof DashboardFragment) {
            return R.id.menu_dashboard;
        }

        if(f instanceof MapFragment) {
            return R.id.menu_map;
        }

        if(f instanceof AuditorHistoryFragment) {
            return R.id.menu_audit_history;
        }

        if(f instanceof ProfileFragment) {
            return R.id.menu_profile;
        }

        if(f instanceof MoreFragment) {
            return R.id.menu_more;
        }

        return -1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is displayed for this activity.
        return false;
    }

    private void setCheck(int id) {
        // Changes only the item's checked state without going through the selection listener, so
        // the shown fragment stays the same. findItem returns null for an id missing from the
        // menu, which makes this call throw.
        this.bottomNavigationView.getMenu().findItem(id).setChecked(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public void navigateTo(int index) {
        // Selection goes through the listener, so the fragment matching the position is shown as
        // well.
        bottomNavigationView.setSelectedItemId(getSelectedMenuItemIdByPosition(index));
    }

    private int getSelectedMenuItemIdByPosition(int position) {
        // Positions follow this order: 0 dashboard, 1 map, 2 audit history, 3 profile, 4 more.
        if(position == 0) {
            return R.id.menu_dashboard;
        } else if (position == 1) {
            return R.id.menu_map;
        } else if (position == 2) {
            return R.id.menu_audit_history;
        } else if (position == 3) {
            return R.id.menu_profile;
        } else if (position == 4) {
            return R.id.menu_more;
        } else {
            // Any other position yields -1, which is none of the five menu ids.
            return -1;
        }

    }

    /**
     * Queries Google Play for an update asynchronously, and the listener runs on completion. An
     * available update that allows the immediate type starts the update flow with
     * UPDATE_REQUEST_CODE; otherwise a toast only announces the update.
     */
    private void checkForUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Returns a task that you use to check for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnCompleteListener(task -> {
            if(task.isSuccessful()) {
                AppUpdateInfo appUpdateInfo = task.getResult();
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        // Request the update.
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                    // Pass the info that is returned by 'getAppUpdateInfo()'.
                                    appUpdateInfo,
                                    // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                                    AppUpdateType.IMMEDIATE,
                                    // The current activity making the update request.
                                    this,
                                    // Include a request code to later monitor this update request.
                                    UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "A new update is available", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // A failed query is only logged, and the screen carries on normally.
                Log.i("UPDATE FAILED", task.getException().toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the in-app update result is handled. Any result other than RESULT_OK, such as the
        // user cancelling the flow, shows a snackbar anchored to the bottom bar.
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                showSnackbar("Update failed", -1, bottomNavigationView);
            }
        }
    }

    /**
     * Lets fragments show a snackbar anchored to the navigation bar with a length of their choice.
     */
    public void showMainActivitySnackBar(String s, int length) {
        showSnackbar(s, length, bottomNavigationView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ACTIVE FRAG", "" + activeFragment);
        // Both requests run on every resume, including the first after onCreate, so changes are
        // picked up whenever the user returns. Both need a stored user, because getId() is called
        // on it directly.
        callGetUserMetaDataApi();
        isRepliedToFeedback();
    }

    private void callGetUserMetaDataApi() {
        apiRequest.genericGet("https://api.example/universal_api/User_Status.svc/GetUserStatus/" + sPrefManager.getUserData().getId(), new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // Only a "200" code in the first response entry with non-null data is acted on.
                // The first UserMetaData element is saved into the stored user before any dialog
                // is considered, so the stored copy is refreshed even when no dialog appears.
                if(response.getResponse()[0].getCode().equals("200")) {
                    if(response.getData() != null) {
                        UserMetaData userMetaData = ((UserMetaData[]) response.getData())[0];
                        User user = sPrefManager.getUserData();
                        user.setUserMetaData(userMetaData);
                        sPrefManager.setUserData(user);
                        // The checks are ordered and exclusive: a technical issue flag of "1"
                        // wins, then a token mismatch, then a verification status of "0". At most
                        // one dialog is shown per response, and each one is non-cancelable so a
                        // button must be pressed.
                        if(userMetaData.getTechnical_issue() != null && userMetaData.getTechnical_issue().equals("1")) {
                            CustomBottomSheetDialog dialog = CustomBottomSheetDialog.createDialog("There's some technical issue from our side",
                                    "Note: " + userMetaData.getTechnical_issue_message(),
                                    "Okay", null);
                            dialog.setCancelable(false);
                            dialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onPositiveClick(CustomBottomSheetDialog dialog) {
                                    // Finishing every activity in the task is the only way out of
                                    // the technical issue dialog.
                                    finishAffinity();
                                }

                                @Override
                                public void onNegativeClick(CustomBottomSheetDialog dialog) {

                                }
                            });
                            dialog.show(getSupportFragmentManager(), dialog.getTag());
                        } else if(userMetaData.getSolitary_token() != null && !userMetaData.getSolitary_token().equals(sPrefManager.getUserData().getSolitary_token())) {
                            CustomBottomSheetDialog dialog = CustomBottomSheetDialog.createDialog("Someone has logged-in as you in another device!",
                                    "Note: You'll have to logged-in again and it's better to change your password if it was not you.",
                                    "Login Again", null);
                            dialog.setCancelable(false);
                            dialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onPositiveClick(CustomBottomSheetDialog dialog) {
                                    // The stored user is removed before login opens and the task
                                    // is finished, so reopening the app does not resume the old
                                    // session.
                                    sPrefManager.removeUserData();
                                    LoginActivity.openActivity(MainActivity.this);
                                    finishAffinity();
                                }

                                @Override
                                public void onNegativeClick(CustomBottomSheetDialog dialog) {

                                }
                            });
                            dialog.show(getSupportFragmentManager(), dialog.getTag());
                        } else if(userMetaData.getVerification_status() != null && userMetaData.getVerification_status().equals("0")) {
                            CustomBottomSheetDialog dialog = CustomBottomSheetDialog.createDialog("Please complete your kyc",
                                    "Note: In order to use this app you have to complete your KYC.",
                                    "Complete KYC", "Logout");
                            dialog.setCancelable(false);
                            dialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onPositiveClick(CustomBottomSheetDialog dialog) {
                                    KYCActivity.openActivity(MainActivity.this);
                                    finishAffinity();
                                }

                                @Override
                                public void onNegativeClick(CustomBottomSheetDialog dialog) {
                                    new SPrefManager(MainActivity.this).removeUserData();
                                    LoginActivity.openActivity(MainActivity.this);
                                    finishAffinity();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), dialog.getTag());
                        }
                    }
                }
            }

            // Errors are ignored, so nothing changes on screen until the next resume sends the
            // request again.
            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        }, UserMetaData[].class);
    }

    /**
     * Notifies about at most one feedback reply per call, because the loop stops at the first
     * feedback with a non-empty response time. It notifies only when that time differs from the
     * stored one, or none is stored, and then saves the new time. For example, if the stored value
     * equals the first replied item's time, nothing is shown and later items are not examined.
     */
    private void isRepliedToFeedback() {
        apiRequest.genericGet("https://api.example/universal_api//User_Feedback.svc/get_feedback/a/" + new SPrefManager(this).getUserData().getId(), new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                if(response.getResponse()[0].getCode().equals("200")) {
                    Feedback[] feedback = (Feedback[]) response.getData();
                    for(Feedback feedBack : feedback) {
                        if(feedBack.getResponseCreatedOn() != null && !feedBack.getResponseCreatedOn().isEmpty()) {
                            String lastNotifierCreatedOn = sPrefManager.getShownFeedbackReplyNotificationDate();
                            // createdOn must match the pattern MM/dd/yyyy hh:mm:ss a. It is
                            // reduced to the start of that day and rendered as dd MMM yyyy for the
                            // message.
                            String feedbackCreatedOnDate = FancyTime.formatDate(Util.get12AMCalanderFromDateString(feedBack.getCreatedOn(), "MM/dd/yyyy hh:mm:ss a"), "dd MMM yyyy");
                            if(lastNotifierCreatedOn == null) {
                                Intent resultIntent = new Intent(MainActivity.this, ViewMyFeedbackActivity.class);

                                Notification notificationTemp = notificationHelper.buildNotification("Feedback update",
                                        "Our team has replied you for: '" + feedBack.getRemark() + "' given on " + feedbackCreatedOnDate + ".",
                                        true, resultIntent);

                                // Both branches use the same notification id, so a newer reply
                                // replaces an earlier feedback notification instead of stacking.
                                notificationHelper.getNotificationManager().notify(NotificationHelper.NOTIFICATION_ID_FEEDBACK_UPDATE, notificationTemp);

                                sPrefManager.setShownFeedbackReplyNotificationDate(feedBack.getResponseCreatedOn());

                            } else {
                                if (!feedBack.getResponseCreatedOn().equals(sPrefManager.getShownFeedbackReplyNotificationDate())) {
                                    Intent resultIntent = new Intent(MainActivity.this, ViewMyFeedbackActivity.class);

                                    Notification notificationTemp = notificationHelper.buildNotification("Feedback update",
                                            "Our team has replied you for the feedback: '" + feedBack.getRemark() + "' given on " + feedbackCreatedOnDate + ".",
                                            true, resultIntent);

                                    notificationHelper.getNotificationManager().notify(NotificationHelper.NOTIFICATION_ID_FEEDBACK_UPDATE, notificationTemp);

                                    sPrefManager.setShownFeedbackReplyNotificationDate(feedBack.getResponseCreatedOn());
                                }
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        }, Feedback[].class);
    }

    /**
     * Creates and destroys a MapView once so the map loads faster when it is first shown.
     */
    private void mockMapLoad() {
        // run() is invoked directly, so the body executes synchronously on the thread calling
        // mockMapLoad during onCreate.
        new Thread() {
            @Override
            public void run() {
                super.run();
                MapView mapView = new MapView(MainActivity.this);
                // The lifecycle calls go create, pause, destroy so the view is torn down after
                // initialising, and the null Bundle means no saved map state is restored.
                mapView.onCreate(null);
                mapView.onPause();
                mapView.onDestroy();
            }
        }.run();
    }
}
