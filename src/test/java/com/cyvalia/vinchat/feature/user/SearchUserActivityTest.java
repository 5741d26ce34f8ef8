/*
 * Checks user search against the social fixture, which gets one extra user with searchflag 2. A
 * search for bob must list exactly one row, named Bob. Tapping that row must start the user detail
 * page with bob's id. The result list is measured and laid out by hand so its rows exist as views.
 */
package com.cyvalia.vinchat.feature.user;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.search.user.SearchUserActivity;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.social.SocialStand;

@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {
    private SocialStand stand;

    @Before
    public void setUp() {
        stand = new SocialStand();
        // bobby's nick, Hidden Bob, also contains bob, so the single result expected below shows
        // that searchflag 2 keeps a user out of search results.
        stand.server.store().addUser("bobby", "pw", "Hidden Bob").searchflag = 2;
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    /** Job: search by nick finds searchable users only; a tap opens the user's page. */
    @Test
    public void searchFindsAndOpensUser() {
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ((EditText) screen.findViewById(R.id.et_input)).setText("bob");
        screen.findViewById(R.id.tv_search).performClick();

        // One row means Bob was found and Hidden Bob was not.
        await(() -> list.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView has no row views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View row = list.getChildAt(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        // The uid extra carries the id as a String, the form FriendRequestTest uses to open
        // UserDetailActivity.
        assertEquals(String.valueOf(stand.bob.id), next.getStringExtra("uid"));
    }
}
