/*
 * Walks both password flows against the test server fixture. Forgot password starts from the login
 * link. It moves through three steps of one ForgotPasswordActivity: mobile, then OTP, then new
 * password. Each step is detected by its field appearing, and the server's last OTP is read back
 * to type it in. The OTP countdown is checked by moving the main looper clock. Change password
 * opens from a More tab row, and each test ends by checking the password stored in the server's
 * auditor map.
 */
package com.zennenex.saturn.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.ChangePasswordActivity;
import com.zennenex.saturn.ui.activity.ForgotPasswordActivity;
import com.zennenex.saturn.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password (mobile, OTP, new password) and change password from the More tab. */
public class PasswordJobTest extends JobTestCase {

    @Test
    public void forgotPasswordResetsItWithTheSmsOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvForgotPwd).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgotPasswordActivity forgot = start(next);

        type(forgot, R.id.edt_mobile, "9876543210");
        assertTrue(forgot.findViewById(R.id.btn_getOtp).isEnabled());
        forgot.findViewById(R.id.btn_getOtp).performClick();
        waitUntil("the OTP step", () -> forgot.findViewById(R.id.edt_enter_otp) != null);
        // Kept so the resend can be shown to produce a different OTP.
        String firstOtp = server.lastOtp();

        // The countdown runs 60 s; only then may the OTP be sent again.
        TextView remaining = forgot.findViewById(R.id.txtView_remaining_sec);
        TextView resend = forgot.findViewById(R.id.txt_resend_otp);
        // The countdown is read from the screen. The looper clock then moves 20 s, and the shown
        // value must have dropped by exactly 20, for example from 60 to 40.
        int left = Integer.parseInt(remaining.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(left - 20, Integer.parseInt(remaining.getText().toString()));
        assertFalse(resend.isEnabled());
        // 41 more seconds makes 61 in all, past the 60 s countdown, so resend is now enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(resend.isEnabled());
        resend.performClick();
        waitUntil("a new OTP", () -> shows(forgot, "An OTP is resent Successfully"));
        assertNotEquals(firstOtp, server.lastOtp());

        String otp = server.lastOtp();
        // Picks a code that cannot equal the real one: 111111 when the real OTP is 000000,
        // otherwise 000000.
        type(forgot, R.id.edt_enter_otp, otp.equals("000000") ? "111111" : "000000");
        forgot.findViewById(R.id.btn_verifyOtp).performClick();
        waitUntil("the wrong OTP refused", () -> shows(forgot, "Incorrect OTP"));
        type(forgot, R.id.edt_enter_otp, otp);
        forgot.findViewById(R.id.btn_verifyOtp).performClick();
        waitUntil("the new password step", () -> forgot.findViewById(R.id.edt_enter_pass) != null);

        type(forgot, R.id.edt_enter_pass, "fresh99");
        type(forgot, R.id.edt_re_enter_pass, "fresh9");
        // fresh9 does not match fresh99, so reset stays disabled until the confirmation matches.
        assertFalse(forgot.findViewById(R.id.btn_reset).isEnabled());
        type(forgot, R.id.edt_re_enter_pass, "fresh99");
        assertTrue(forgot.findViewById(R.id.btn_reset).isEnabled());
        forgot.findViewById(R.id.btn_reset).performClick();
        waitUntil("the reset", forgot::isFinishing);
        // The reset is checked on the server side, where the fixture now holds the new password.
        assertEquals("fresh99", server.auditors.get("AUD001").get("PASSWORD"));
    }

    @Test
    public void changePasswordFromTheMoreTab() {
        signedIn("AUD001");
        Intent next = tapMoreTabRow(startMain(), R.id.linearLayout_menu_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        ChangePasswordActivity change = start(next);

        type(change, R.id.edt_old_pass, "nope");
        type(change, R.id.edt_new_password, "newpass");
        type(change, R.id.edt_login_re_new_password, "newpass");
        // The button is enabled even with a wrong old password, so the check happens on the
        // server. Its message is shown, and the stored password stays audit123.
        assertTrue(change.findViewById(R.id.btn_reset_password).isEnabled());
        change.findViewById(R.id.btn_reset_password).performClick();
        waitUntil("the server's refusal", () -> shows(change, "Old password is incorrect"));
        assertEquals("audit123", server.auditors.get("AUD001").get("PASSWORD"));

        // Only the old password is retyped; both new-password fields still hold newpass from
        // before.
        type(change, R.id.edt_old_pass, "audit123");
        change.findViewById(R.id.btn_reset_password).performClick();
        waitUntil("the change", change::isFinishing);
        // A toast confirms the change when the activity finishes.
        assertEquals("Password Changed Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass", server.auditors.get("AUD001").get("PASSWORD"));
    }
}
