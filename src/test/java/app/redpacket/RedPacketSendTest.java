package app.redpacket;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import server.StubServer;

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

    /** Job: send a red packet: the money goes with two decimals, the made packet's number is shown. */
    @Test
    public void sendShowsPacketNumberThenCloses() {
        ((EditText) page.findViewById(R.id.et_money)).setText("5");
        page.findViewById(R.id.btn_send).performClick();

        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_extra) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("5.00", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("No. 1", ((TextView) done.findViewById(R.id.tv_extra)).getText().toString());
        StubServer.Request sent = stand.server.lastRequest("/mytio/pay/initRedPacket.tio_x");
        assertEquals("Happy new year", sent.param("remark"));
        assertEquals("1", sent.param("packetcount"));
        assertEquals("5.00", sent.param("amount"));

        done.findViewById(R.id.tv_positiveBtn).performClick();
        await(page::isFinishing);
    }

    /** No money typed: the server refuses, no packet is made and the page stays. */
    @Test
    public void sendWithoutMoneyIsRefused() {
        page.findViewById(R.id.btn_send).performClick();

        await(() -> stand.server.lastRequest("/mytio/pay/initRedPacket.tio_x") != null);
        SocialStand.settle();
        assertEquals("0.00", stand.server.lastRequest("/mytio/pay/initRedPacket.tio_x").param("amount"));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_extra) != null);
        assertFalse(page.isFinishing());
        assertEquals(0, stand.server.social().redPackets.size());
    }
}
