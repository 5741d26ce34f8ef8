package com.cyvalia.vinchat.feature.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.cyvalia.vinchat.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.lib.http.host.HostConfig;
import app.share.ShareBean;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TioShareBrowserActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        HostConfig.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the page of a share, as start(Context, ShareBean) does, and picks WeChat in its share panel. */
    private TioShareBrowserActivity openAndShareToWeChat() {
        Activity host = Robolectric.setupActivity(Activity.class);
        TioShareBrowserActivity.start(host, new ShareBean("Privacy", "Read it", "/appinsert/privacy.html", "/img/logo.png"));
        Intent started = shadowOf(host).getNextStartedActivity();
        TioShareBrowserActivity activity = Robolectric.buildActivity(TioShareBrowserActivity.class, started).setup().get();
        activity.titleBar.getTvRight().performClick();
        AlertDialog panel = (AlertDialog) ShadowDialog.getLatestDialog();
        panel.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Job: the share page shows the shared URL (made full on the server) and its menu opens the share panel. */
    @Test
    public void opensSharedUrlAndSharePanel() {
        TioShareBrowserActivity activity = openAndShareToWeChat();
        assertEquals(server.baseUrl() + "/appinsert/privacy.html", shadowOf(activity.webView).getLastLoadedUrl());
        // No WeChat on this device: the panel's choice says so.
        assertEquals("Chưa cài đặt WeChat", ShadowToast.getTextOfLatestToast());
    }

    /** Job: WeChat's answer to the share reaches WXEntryActivity, which reports it and closes. */
    @Test
    public void weChatAnswerIsReported() {
        openAndShareToWeChat();

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // What WeChat puts around its answer (the SDK checks the token and the checksum).
        String content = "weixin://sendresp?appid=x";
        int sdkVersion = 0x28000000;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdkVersion);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", resp.getType());
        Intent answer = new Intent().putExtras(extras);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertEquals("Chia sẻ thành công", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
