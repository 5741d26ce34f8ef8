/*
 * Turns on JavaScript, then forwards page start and finish from a WebViewClient, and title and
 * progress from a WebChromeClient, to whatever listener is set at that moment. All four callbacks
 * read the listener field only when they fire, so events that arrive before setListener, or after
 * release clears it, are dropped. The listener can be replaced or set to null at any time.
 */
package com.nortanex.demoshell.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.newsfeed.shell.webview.WebViewListener;

/**
 * WebView that hands its page events (start, progress, title, finish) to one WebViewListener.
 */
public class TWebView extends WebView {
    /**
     * Read by every callback when it fires; null means the event is ignored.
     */
    private WebViewListener listener;

    public TWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scripts are enabled in the constructor, before either client is installed or any page is
        // loaded.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onReceivedTitle(view, title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(view, newProgress);
                }
            }
        });
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the page and frees the view; it is not usable afterwards.
     */
    public void release() {
        // Cleared first, so any callback fired during stopLoading or destroy finds null and does
        // nothing.
        listener = null;
        stopLoading();
        // Only a ViewGroup parent can remove the view; with no parent this step is skipped and
        // destroy still runs.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
