/*
 * Attaches UserFragment to a HostActivity with Alice logged in, and checks what it shows and which
 * screens its rows start. Alice's phone is set on the server's record after SocialStand saved her
 * as the session user, so the shown phone and the one in UserSession can only come from the
 * fragment's own current-user request. Started activities are recorded by Robolectric rather than
 * launched, and each click's intent is read in turn.
 */
package app.user;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.cyvalia.account.feature.account.AccountActivity;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.curr.detail.CurrDetailActivity;
import com.cyvalia.vinchat.feature.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lib.account.session.UserSession;
import app.social.HostActivity;
import app.social.SocialStand;
import app.user.ui.UserFragment;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    private SocialStand stand;
    private HostActivity host;

    @Before
    public void setUp() {
        stand = new SocialStand();
        // Set on the store's record, which the fragment's current-user request reads when the
        // fragment is attached.
        stand.alice.phone = "84901234567";
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    /** Job: the "me" tab shows the current user and keeps it as the session's user. */
    @Test
    public void showsAndKeepsCurrentUser() {
        TextView phone = host.findViewById(R.id.tv_phone);
        // The phone appears only once the fragment's request is answered, so this waits for it
        // before checking the nick and the session.
        await(() -> "84901234567".equals(phone.getText().toString()));
        assertEquals("Alice", ((TextView) host.findViewById(R.id.tv_nick)).getText().toString());
        // SocialStand saved Alice before her phone was set, so a match here shows the fragment
        // saved the newer answer as the session user.
        assertEquals("84901234567", UserSession.getUser().phone);
    }

    /** Job: the rows open settings, personal info (wallet row too) and the account screen. */
    @Test
    public void rowsOpenTheirScreens() {
        host.findViewById(R.id.settings_item).performClick();
        // getNextStartedActivity hands out recorded intents one at a time, so each click is
        // checked against its own intent.
        assertEquals(SettingsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.wallet_item).performClick();
        assertEquals(CurrDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.account_item).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
