/*
 * A callback that receives a context, message content, title and extras Bundle, stored by
 * PushManager.
 */
package app.push.listener;

import android.content.Context;
import android.os.Bundle;

public interface MessageListener {
    void onMessage(Context context, String content, String title, Bundle extra);
}
