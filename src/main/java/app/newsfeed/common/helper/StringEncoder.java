package app.newsfeed.common.helper;

import android.view.View;

import com.nortanex.androidutils.feature.browser.TioBrowserActivity;

/**
 * Turns resource paths into full URLs (encode) and opens an image at its full URL when its view
 * is tapped.
 */
public abstract class StringEncoder {
    public abstract String encode(String text);

    /**
     * A tap on the view previews the image at url.
     */
    public void bind(View view, String url) {
        view.setOnClickListener(v -> previewImage(v, url));
    }

    public void previewImage(View view, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        TioBrowserActivity.start(view.getContext(), encode(url));
    }
}
