/*
 * Opens RedPacketSendPage with a RedPacketData extra for one packet and a message, taps send
 * without typing an amount, and checks what reached the server. The SocialStand is built first,
 * which starts the server and logs Alice in before the page exists.
 */
package app.redpacket;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.cyvalia.vinchat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.model.RedPacketData;
import app.redpacket.action.RedPacketSendPage;
import app.social.SocialStand;

@RunWith(RobolectricTestRunner.class)
public class RedPacketSendTest {
    private SocialStand stand;
    private RedPacketSendPage page;

    @Before
    public void setUp() {
        stand = new SocialStand();
        RedPacketData data = new RedPacketData();
        data.count = 1;
        data.message = "Happy new year";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketSendPage.class);
        intent.putExtra("data", data);
        page = Robolectric.buildActivity(RedPacketSendPage.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    /** Send with no money typed: the server refuses, no packet is made and the page stays. */
    @Test
    public void sendWithoutMoneyIsRefused() {
        page.findViewById(R.id.btn_send).performClick();

        // The server records the request before its answer reaches the page; settle then runs the
        // looper half a second, since the refusal changes nothing one could wait for.
        await(() -> stand.server.lastRequest("/mytio/pay/initRedPacket.tio_x") != null);
        SocialStand.settle();
        // An empty amount field goes out as 0.00.
        assertEquals("0.00", stand.server.lastRequest("/mytio/pay/initRedPacket.tio_x").param("amount"));
        // Fails only when the latest dialog is both showing and has a tv_extra view, so an
        // unrelated dialog does not break the check.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_extra) != null);
        assertFalse(page.isFinishing());
        assertEquals(0, stand.server.social().redPackets.size());
    }
}
