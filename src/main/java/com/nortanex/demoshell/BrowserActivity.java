/*
 * Shows one web page in a TWebView. The address comes from the launching intent's "URL" extra. A
 * progress bar is visible only while a page loads, and the activity title follows the page's
 * title. findViews must run before setupViews, because setupViews uses both view fields that
 * findViews assigns. The toolbar home button steps back through the web history before it closes
 * the screen, and onDestroy releases the web view.
 */
package com.nortanex.demoshell;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.nortanex.demoshell.webview.TWebView;

import app.newsfeed.shell.BaseActivity;
import app.newsfeed.shell.R;
import app.newsfeed.shell.webview.WebViewListener;

public class BrowserActivity extends BaseActivity {
    public TWebView webView;
    public ProgressBar progressBar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_browser;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The base setup runs first, then the fields filled by findViews are used; if they were
        // still null, the zoom call below would throw a NullPointerException.
        super.setupViews(savedInstanceState);
        // 网页字体大小
        webView.getSettings().setTextZoom(50);
        // 绑定监听器
        bindListener(webView, progressBar);
        // 加载链接
        String url = getIntent().getStringExtra("URL");
        // With no "URL" extra nothing is loaded, so the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.web_view);
    }

    // 绑定监听器
    public final void bindListener(TWebView webView, final ProgressBar progressBar) {
        webView.setListener(new WebViewListener() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The value is passed to the bar unchanged, so the bar tracks whatever scale the
                // listener reports.
                progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The release happens after super.onDestroy and the field is then cleared, so the null
        // check keeps a second call from touching a released view.
        if (webView != null) {
            webView.release();
            webView = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 返回
            case android.R.id.home: {
                // If the page has history it goes back one step; otherwise the activity closes.
                // Either way true is returned so the home press counts as handled, while other
                // items fall through to the base class.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Placeholder title until onReceivedTitle passes the page's own title to setTitle.
     */
    @Override
    public CharSequence getDefaultTitle() {
        return "加载中...";
    }
}
