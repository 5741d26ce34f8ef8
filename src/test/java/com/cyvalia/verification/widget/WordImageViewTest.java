package com.cyvalia.verification.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.cyvalia.account.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The click-word captcha view: the n-th tap hands all taps (in dp, tap order) on as JSON, each
 * tap gets a numbered badge, later taps hand nothing on.
 */
@RunWith(RobolectricTestRunner.class)
public class WordImageViewTest {

    @Test
    public void nthTapSubmitsAllTapsOnce() {
        WordImageView view = new WordImageView(RuntimeEnvironment.getApplication());
        view.setUp(Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888));
        List<String> submitted = new ArrayList<>();
        view.setWordListener(submitted::add);

        // no size set: taps are never submitted
        Stand.tap(view, 5, 5);
        assertTrue(submitted.isEmpty());
        view.resetViews();

        view.setSize(2);
        Stand.tap(view, 10, 20);
        assertTrue(submitted.isEmpty());
        Stand.tap(view, 30, 40);
        assertEquals(List.of("[{\"x\":10,\"y\":20},{\"x\":30,\"y\":40}]"), submitted);
        // image, tip, and the badges 1 and 2
        assertEquals(4, view.container.getChildCount());
        assertEquals("2", ((TextView) view.container.getChildAt(3)).getText().toString());

        Stand.tap(view, 50, 60);
        assertEquals(1, submitted.size());
        assertEquals(4, view.container.getChildCount());
    }
}
