package app.push.listener;

import android.content.Context;
import android.os.Bundle;

/**
 * PushManager stores this listener. getPushCallback returns null until one is set.
 */
public interface NotificationListener {
    void onNotification(Context context, Bundle notification);
}
