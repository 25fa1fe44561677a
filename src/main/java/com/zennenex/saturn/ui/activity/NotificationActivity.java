/*
 * Shows a static notification screen with a title and back navigation, and offers a static
 * launcher.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennenex.saturn.R;

public class NotificationActivity extends BaseActivity {
    String audits;
    /**
     * Starts the screen with no extras, since onCreate reads none.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setBackNavigation();
        setTitle("Notification");
    }
}
