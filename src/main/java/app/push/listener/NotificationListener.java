package app.push.listener;

import android.content.Context;
import android.os.Bundle;

/**
 * PushManager stores this listener. getNotificationListener returns null until one is set.
 */
public interface NotificationListener {
    void onNotification(Context context, Bundle notification);
}
