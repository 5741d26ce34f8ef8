/*
 * Binds a long post into a ShowMoreTextView the way the newsfeed binds it, then checks the
 * collapse and expand cycle. Collapsed, it shows three lines ending in the more link. One toggle
 * shows the full text with the less link, and a second toggle returns to the collapsed form.
 * Native graphics mode gives real text measurement, which the three-line cut at a 300-pixel width
 * depends on.
 */
package com.cyvalia.vinchat.widget.textview.showmoretextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A long newsfeed post is bound as NewsfeedAdapter binds it: collapsed to three lines with a
 * "see more" link, expanded on tap with "see less", collapsed again on the next tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMoreTextViewTest {

    @Test
    public void longPostCollapsesAndTogglesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShowMoreTextView contentTV = new ShowMoreTextView(activity);
        activity.setContentView(contentTV, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        StringBuilder post = new StringBuilder();
        // 60 words, word0 to word59, each followed by a space: far more than three lines fit at
        // 300 pixels.
        for (int i = 0; i < 60; i++) post.append("word").append(i).append(' ');
        String content = post.toString();

        // Reset, then an empty text, then the real text and settings, in the order the newsfeed
        // binding uses.
        contentTV.resetState();
        contentTV.setText("");
        contentTV.setText(content);
        contentTV.setShowMoreText("See more");
        contentTV.setShowLessText("See less");
        contentTV.setShowingLine(3);
        // The collapsed text is read only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();

        String collapsed = contentTV.getText().toString();
        assertTrue(collapsed, collapsed.endsWith("...See more"));
        // With the suffix removed, the collapsed text must be a prefix of the post, so collapsing
        // only cuts text and never alters it.
        assertTrue(content.startsWith(collapsed.substring(0, collapsed.length() - "...See more".length())));
        assertTrue(collapsed.length() < content.length());

        contentTV.toggleExpanded();
        // Read without idling the looper, so expanding takes effect at once; the less link follows
        // the full text after three dots.
        assertEquals(content + "...See less", contentTV.getText().toString());

        contentTV.toggleExpanded();
        // Collapsing again needs the looper run, like the first collapse.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(contentTV.getText().toString().endsWith("...See more"));
    }
}
