package app.newsfeed.shell.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What a TWebView reports about the page it loads.
 */
public interface WebViewListener {
    void onReceivedTitle(WebView view, String title);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onProgressChanged(WebView view, int newProgress);
}
