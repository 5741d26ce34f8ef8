/*
 * Checks the home title bar. The connection state is appended to the tab title in brackets, and
 * the search button leads through the search screen to a chat. The second test uses the chat
 * fixture's server and users and searches with the prefix bo. Picking the single result must start
 * a one-to-one chat carrying the friend's id.
 */
package com.cyvalia.vinchat.widget.titlebar;

import static com.cyvalia.vinchat.feature.session.ChatStand.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.search.curr.SearchActivity;
import com.cyvalia.vinchat.feature.session.ChatStand;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTitleBarTest {

    /** Job: the tab title shows the connection state in brackets, and drops it again. */
    @Test
    public void appendedStatusShowsInBrackets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bar takes the activity as context and is never attached to a window; its child views
        // are read directly.
        HomeTitleBar bar = new HomeTitleBar(activity);
        TextView title = bar.findViewById(R.id.title_text);

        bar.setTitle("Chats");
        bar.setAppendTitle("connecting");
        // Title and appended state are joined with no space; passing null drops the brackets
        // altogether.
        assertEquals("Chats(connecting)", title.getText().toString());
        bar.setAppendTitle(null);
        assertEquals("Chats", title.getText().toString());
    }

    /** Job: search from the title bar: a friend found by name opens the chat with him. */
    @Test
    public void searchFindsFriendAndOpensChat() {
        ChatStand stand = new ChatStand();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The bar starts the search screen on the host activity, so the intent is read from that
        // activity's shadow.
        new HomeTitleBar(home).findViewById(R.id.search_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());

        // The controller is kept so the screen can be handed to the fixture's close at the end.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, next).setup();
        SearchActivity search = controller.get();
        ((EditText) search.findViewById(R.id.et_input)).setText("bo");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Exactly one row: among the fixture's friends, bo matches only Bob.
        await(() -> list.getAdapter().getItemCount() == 1);
        // A measure and layout pass is needed before the RecyclerView has row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View row = list.getChildAt(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(P2PSessionActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the friend's id as a String extra named id.
        assertEquals(String.valueOf(stand.bob.id), chat.getStringExtra("id"));
        stand.close(controller);
    }
}
