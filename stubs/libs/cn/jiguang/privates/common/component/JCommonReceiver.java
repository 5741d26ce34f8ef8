/*
 * Stand-in for the callback receiver of the JIGUANG private-cloud push SDK (cn.jiguang.privates),
 * which no registry serves. Plain stand-in: there is no push server, so nothing sends these
 * broadcasts but a test; each action below carries its message in the extra "message" (or a
 * boolean in "state") and is handed to the matching callback.
 */
package cn.jiguang.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.privates.push.api.AliasMessage;
import cn.jiguang.privates.push.api.CustomMessage;
import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.PlatformTokenMessage;
import cn.jiguang.privates.push.api.TagMessage;

public abstract class JCommonReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jiguang.privates.intent.RECEIVER_MESSAGE";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String TYPE_NOTIFICATION_DELETED = "notification_deleted";
    public static final String TYPE_NOTIFICATION_STATUS = "notification_status";
    public static final String TYPE_CONNECT_STATUS = "connect_status";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (type == null) {
            return;
        }
        // In this stub only these five types reach a callback, so onTagMessage, onAliasMessage,
        // onCustomMessage and onPlatformToken are never called, unlike the SDK, which calls them
        // with its results; a broadcast without a type or with another type is dropped.
        switch (type) {
            case TYPE_NOTIFICATION_CLICKED:
                onNotificationClicked(context, intent.getParcelableExtra("message"));
                break;
            case TYPE_NOTIFICATION_ARRIVED:
                onNotificationArrived(context, intent.getParcelableExtra("message"));
                break;
            case TYPE_NOTIFICATION_DELETED:
                onNotificationDeleted(context, intent.getParcelableExtra("message"));
                break;
            case TYPE_NOTIFICATION_STATUS:
                onNotificationStatus(context, intent.getBooleanExtra("state", false));
                break;
            case TYPE_CONNECT_STATUS:
                onConnectStatus(context, intent.getBooleanExtra("state", false));
                break;
            default:
                break;
        }
    }

    public void onTagMessage(Context context, TagMessage message) {
    }

    public void onAliasMessage(Context context, AliasMessage message) {
    }

    public void onNotificationDeleted(Context context, NotificationMessage message) {
    }

    public void onNotificationStatus(Context context, boolean disable) {
    }

    public void onNotificationClicked(Context context, NotificationMessage message) {
    }

    public void onNotificationArrived(Context context, NotificationMessage message) {
    }

    public void onCustomMessage(Context context, CustomMessage message) {
    }

    public void onConnectStatus(Context context, boolean connect) {
    }

    public void onPlatformToken(Context context, PlatformTokenMessage message) {
    }
}
