/*
 * process checks the link and calls exactly one callback method, while open only starts the
 * browser and reports nothing. The extra argument is not read.
 */
package app.client.core.link.handler;

import android.content.Context;

import com.nortanex.androidutils.feature.browser.TioBrowserActivity;

/**
 * Handles links: web addresses open in the in-app browser; anything else is not handled.
 */
public class LinkProcessor {

    public void process(Context context, String link, String extra, LinkProcessCallback callback) {
        if (isWebLink(link)) {
            open(context, link);
            // Success is reported as soon as the browser is started.
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    public void open(Context context, String link) {
        if (isWebLink(link)) {
            TioBrowserActivity.start(context, link);
        }
    }

    private static boolean isWebLink(String link) {
        return link != null && (link.startsWith("http://") || link.startsWith("https://"));
    }
}
