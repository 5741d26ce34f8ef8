/*
 * Drives BrowserActivity under Robolectric through one page load. It starts the activity with a
 * "URL" extra, then calls the WebView's client and chrome-client callbacks by hand through the
 * WebView shadow, so no real page is fetched. It checks the loaded address, the text zoom, the
 * loading title, the progress bar, the page title, and that Up finishes the activity.
 */
package com.nortanex.demoshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /** Job: the page of the "URL" extra is loaded; progress and the page's title show; Up closes. */
    @Test
    public void loadsUrlShowsProgressAndTitle() {
        String url = "http://localhost/demo.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("URL", url);
        // setup() runs the activity through create, start and resume, so the address is already
        // handed to the WebView when the next line reads it back.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(50, activity.webView.getSettings().getTextZoom());
        assertEquals("加载中...", activity.getTitle().toString());

        // The shadow keeps the clients the activity installed, so calling them directly stands in
        // for the web engine reporting progress.
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, url, null);
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "Demo page");
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, url);
        // The bar must be GONE, not only INVISIBLE, once onPageFinished has run.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("Demo page", activity.getTitle().toString());

        // A RoboMenuItem with android.R.id.home imitates a tap on the Up arrow.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
