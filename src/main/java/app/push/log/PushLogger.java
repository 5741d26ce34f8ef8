/*
 * Writes debug and info log lines under one fixed log tag, with the caller's TAG in brackets
 * before each message.
 */
package app.push.log;

import android.util.Log;

public class PushLogger {

    /**
     * For TAG "Net" and message "up", it logs " [Net] up", including the leading space.
     */
    public static void debug(String TAG, String message) {
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(" [");
        messageBuilder.append(TAG);
        messageBuilder.append("] ");
        messageBuilder.append(message);

        Log.d("JIGUANG-PRIVATES-APP", messageBuilder.toString());
    }

    public static void info(String TAG, String message) {
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(" [");
        messageBuilder.append(TAG);
        messageBuilder.append("] ");
        messageBuilder.append(message);

        Log.i("JIGUANG-PRIVATES-APP", messageBuilder.toString());
    }
}
