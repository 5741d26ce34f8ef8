/*
 * Shows a push notification message: onCreate and onNewIntent pass their intent to showMessage,
 * which toasts, reads the NotificationMessage stored under the "message" extra and writes its text
 * into messageText.
 */
package com.cyvalia.newjpush.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvalia.vinchat.R;

import cn.jiguang.privates.push.api.NotificationMessage;

import app.push.log.PushLogger;

public class UserActivity400 extends Activity {
    public TextView messageText;


    public final void showMessage(Intent event) {
        try {
            // The toast appears on every call, before the null checks, so an empty intent still
            // shows it.
            Toast.makeText(getApplicationContext(), "UserActivity400", Toast.LENGTH_SHORT).show();
            if (event == null) {
                return;
            }

            NotificationMessage notificationMessage = event.getParcelableExtra("message");
            if (notificationMessage == null) {
                return;
            }
            PushLogger.debug("UserActivity400", "notificationMessage:" + notificationMessage.toString());
            messageText.setText(notificationMessage.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user400);
        // Must run before showMessage, which writes into this view.
        messageText = findViewById(R.id.message_text);

        showMessage(getIntent());

        PushLogger.debug("UserActivity400", "onCreate");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showMessage(intent);
        PushLogger.debug("UserActivity400", "onNewIntent");
    }
}
