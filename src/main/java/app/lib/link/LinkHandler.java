package app.lib.link;

import android.content.Context;

/**
 * Opens a link (a scanned code, a tapped URL) the app knows how to handle.
 */
public interface LinkHandler {
    void handle(Context context, String link, String extra, Callback callback);

    void open(Context context, String link);

    interface Callback {
        void onSuccess();

        void onFailure();
    }
}
