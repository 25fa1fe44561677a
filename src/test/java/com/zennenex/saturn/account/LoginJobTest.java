/*
 * Drives the login screen through Robolectric against the test server fixture. typeLogin builds a
 * LoginActivity and fills both fields, and each test then checks the login button, clicks it and
 * waits on the result. A good login must register exactly one device under the auditor's code,
 * store the server's token in shared preferences and start Main. A refused one must leave no
 * stored user and no device.
 */
package com.zennenex.saturn.account;

import android.view.View;

import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.ui.activity.LoginActivity;
import com.zennenex.saturn.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in with mobile and password, then device registration, then Main. */
public class LoginJobTest extends JobTestCase {

    /**
     * Builds and sets up a fresh activity on each call, so tests share no screen state; later type
     * calls overwrite the same fields.
     */
    private LoginActivity typeLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.text_input_et_uname, mobile);
        type(login, R.id.text_input_et_pwd, password);
        return login;
    }

    @Test
    public void loginRegistersDeviceAndOpensMain() {
        LoginActivity login = typeLogin("5876543210", "audit123");
        View button = login.findViewById(R.id.btnlogin);
        // The button stays disabled for the first mobile number even with a full password, and for
        // the valid number with a three-letter password; only the valid pair enables it.
        assertFalse(button.isEnabled());
        type(login, R.id.text_input_et_uname, "9876543210");
        type(login, R.id.text_input_et_pwd, "aud");
        assertFalse(button.isEnabled());
        type(login, R.id.text_input_et_pwd, "audit123");
        assertTrue(button.isEnabled());

        button.performClick();
        // Login and device registration finish asynchronously, so the test waits for the activity
        // to finish before it reads the started intent and the server's device list.
        waitUntil("Main", login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStartedClassName());
        assertEquals(1, server.devices.size());
        assertEquals("AUD001", server.devices.get(0).get("USER_CODE"));
        Map<String, String> auditor = server.auditors.get("AUD001");
        assertEquals(auditor.get("SOLITARY_TOKEN"), new SPrefManager(app).getUserData().getSolitary_token());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = typeLogin("9876543210", "wrong-pass");
        login.findViewById(R.id.btnlogin).performClick();
        waitUntil("the server's message", () -> shows(login, "Invalid mobile number or password"));
        assertFalse(login.isFinishing());
        // After the refusal the button is enabled again, so the user can retry.
        assertTrue(login.findViewById(R.id.btnlogin).isEnabled());
        assertNull(new SPrefManager(app).getUserData());
        assertTrue(server.devices.isEmpty());
    }
}
