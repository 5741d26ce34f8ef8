/*
 * Web page screen. onCreate inflates the layout, adds the menu action when a subclass supplies
 * one, sets the title to update after each load, and then loads the URL. Back walks the web view's
 * history before it leaves the screen, and the WebView is destroyed together with the activity. A
 * subclass can also override getUrl to load something other than the intent's URL.
 */
package com.nortanex.androidutils.feature.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Shows the web page at the extra "KEY_URL"; the title bar takes the page's title. A subclass
 * giving getMenuClickListener gets a menu action on the right of the title bar.
 */
public class TioBrowserActivity extends AppCompatActivity {
    public WtTitleBar titleBar;
    public WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, TioBrowserActivity.class);
        // The key is a literal that getUrl repeats, so the two must always change together.
        intent.putExtra("KEY_URL", url);
        context.startActivity(intent);
    }

    public String getUrl() {
        return getIntent().getStringExtra("KEY_URL");
    }

    /**
     * null: no menu action.
     */
    public View.OnClickListener getMenuClickListener() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_browser_activity);
        titleBar = findViewById(R.id.titleBar);
        webView = findViewById(R.id.webView);
        // Read only once, during onCreate. Whatever the method returns later has no effect.
        View.OnClickListener menuClickListener = getMenuClickListener();
        if (menuClickListener != null) {
            TextView menuView = titleBar.getTvRight();
            menuView.setText("···");
            menuView.setOnClickListener(menuClickListener);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including each link followed inside the view, so
                // the title follows the page on screen.
                titleBar.setTitle(view.getTitle());
            }
        });
        webView.loadUrl(getUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited inside the web view. Only on the first page does it
        // close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the WebView when the screen goes away.
        webView.destroy();
        super.onDestroy();
    }
}
