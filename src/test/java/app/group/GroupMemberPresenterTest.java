package app.group;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.cyvalia.vinchat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import app.group.moderation.GroupMemberPresenter;
import app.social.HostActivity;
import app.social.SocialStand;
import server.Social;
import server.Store;

/**
 * The member menu of the group moderation presenter (no screen of the first commit opens it yet).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberPresenterTest {
    private SocialStand stand;
    private Store.Group group;
    private View anchor;
    private final GroupMemberPresenter presenter = new GroupMemberPresenter();

    @Before
    public void setUp() {
        stand = new SocialStand();
        group = stand.server.store().addGroup("Team", stand.alice, stand.bob);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        anchor = new TextView(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(anchor);
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    private void tapMenuItem(String text) {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** Job: the owner opens a member's menu, mutes them for an hour: the member is muted 3600 s. */
    @Test
    public void ownerMutesMemberForAnHour() {
        presenter.loadMemberMenu(String.valueOf(group.groupid), String.valueOf(stand.bob.id), anchor, () -> { });
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tapMenuItem("Mute");
        Dialog durations = ShadowDialog.getLatestDialog();
        // the labels as the dialog makes them (the app may run in another language)
        findText((ViewGroup) durations.getWindow().getDecorView(), "1 " + StringUtils.getString(R.string.hour)).performClick();

        await(() -> "Member muted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Social.Mute mute = stand.server.social().mutes.get(group.groupid).get(stand.bob.id);
        assertEquals("1", mute.mode());
        long left = mute.until() - System.currentTimeMillis();
        assertTrue(left > 3500_000 && left <= 3600_000);
    }

    /** Job: the owner's switch mutes the whole group (mode 4 with the group's id). */
    @Test
    public void switchMutesWholeGroup() {
        CheckBox button = new CheckBox(anchor.getContext());
        button.setChecked(true);
        presenter.toggleForbidden(String.valueOf(group.groupid), button, true);

        await(() -> stand.server.social().mutedGroups.contains(group.groupid));
        assertTrue(button.isChecked());
    }

    private static View findText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
            if (v instanceof ViewGroup) {
                View found = findText((ViewGroup) v, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
