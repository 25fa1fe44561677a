/*
 * Runs password recovery as three fragments swapped in one container: enter mobile number, enter
 * OTP, then reset password. The fragments move the flow forward by calling the public transact
 * methods, passing the mobile number on so each step knows which account it handles. Each swap is
 * a replace without adding to the back stack.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.fragment.PassRecoveryEnterMobileFragment;
import com.zennenex.saturn.ui.fragment.PassRecoveryEnterOTPFragment;
import com.zennenex.saturn.ui.fragment.PassRecoveryResetPassFragment;

public class ForgotPasswordActivity extends BaseActivity{

    FrameLayout container;
    /**
     * Fetched when the activity is constructed and reused for every transaction.
     */
    FragmentManager fragmentManager=getSupportFragmentManager();

    public static void openActivity(Context context){
        Intent i = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        hideToolbar();
        initView();
    }

    private void initView(){
        container=findViewById(R.id.frameLayout_password_recovery_container);
        // After recreation the FragmentManager restores the current step itself, so the first step
        // is only added when the container is empty. This stops a restored OTP or reset step from
        // being reset to the start.
        if (fragmentManager.findFragmentById(R.id.frameLayout_password_recovery_container) == null) {
            Fragment fragment=PassRecoveryEnterMobileFragment.newInstance();
            fragment.setExitTransition(TransitionInflater.from(ForgotPasswordActivity.this)
                    .inflateTransition(R.transition.slide_out_fade_transition));
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.frameLayout_password_recovery_container,fragment)
                    .commit();
        }
        setUpListener();
    }

    private void setUpListener(){

    }

    /**
     * Called by the mobile-number step. The incoming OTP fragment slides in, and its own exit
     * transition is set for when the reset step replaces it.
     */
    public void transactToEnterOtpFragment(String mobileNumber){
        Fragment fragment=PassRecoveryEnterOTPFragment.newInstance(mobileNumber);
        fragment.setExitTransition(TransitionInflater.from(ForgotPasswordActivity.this)
                .inflateTransition(R.transition.slide_out_fade_transition));
        fragment.setEnterTransition(TransitionInflater.from(ForgotPasswordActivity.this)
                .inflateTransition(R.transition.slide_in_fade_transition));
        fragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_password_recovery_container,fragment)
                .commit();
    }

    /**
     * Called by the OTP step with the same mobile number, swapping in the reset-password fragment
     * with the same slide transitions.
     */
    public void transactToResetPasswordFragment(String MobileNumber){
        Fragment fragment=PassRecoveryResetPassFragment.newInstance(MobileNumber);
        fragment.setExitTransition(TransitionInflater.from(ForgotPasswordActivity.this)
                .inflateTransition(R.transition.slide_out_fade_transition));
        fragment.setEnterTransition(TransitionInflater.from(ForgotPasswordActivity.this)
                .inflateTransition(R.transition.slide_in_fade_transition));
        fragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout_password_recovery_container,fragment)
                .commit();
    }

}
