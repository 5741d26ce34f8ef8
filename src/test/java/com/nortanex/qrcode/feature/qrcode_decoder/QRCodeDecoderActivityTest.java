/*
 * Tests the QR scanner screen end to end. Each test draws a code into a bitmap, writes it to a
 * temporary PNG, launches the scanner through startDecoderAfterCheck and hands the file back as
 * the album-pick result. It then waits until the decoded text is acted on. setUp points HostConfig
 * at a fresh stub server before any request and grants the camera permission; tearDown stops that
 * server. Decoding finishes off the main thread, so await pumps the main looper until the expected
 * activity or toast appears.
 */
package com.nortanex.qrcode.feature.qrcode_decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nortanex.androidutils.feature.browser.TioBrowserActivity;
import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.qrcode.feature.qrcode_my.MyQRCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.lib.account.session.UserSession;
import app.lib.http.host.HostConfig;
import app.newsfeed.api.ApiClient;
import server.StubServer;
import server.Store;

/**
 * Native graphics mode gives Bitmaps real pixel data, so setPixel, compress and the zxing decoding
 * see the drawn code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeDecoderActivityTest {
    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        // This must come before any ApiClient call, so that requests go to this test's server.
        HostConfig.setBaseUrl(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // scanPicture asserts that startDecoderAfterCheck starts the scanner straight away, so the
        // permission is granted ahead of time.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for at most 10 seconds. Each pass runs pending main-looper tasks, where decode results
     * are posted, and yields so the worker thread can progress. If the condition already holds on
     * entry, no idling happens. If time runs out, the final assertion fails with "condition not
     * reached".
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    public static File png(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap codeOf(String text) throws Exception {
        // Encodes with zxing's default hints into a 300 by 300 module matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // BitMatrix.get takes column then row, matching setPixel's x, y order.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** Opens the scanner as FabMenuPopup does, then picks the picture from the album. */
    public static QRCodeDecoderActivity scanPicture(File picture) {
        // A plain host activity whose shadow records the launch intent instead of starting the
        // scanner.
        Activity host = Robolectric.setupActivity(Activity.class);
        QRCodeDecoderActivity.startDecoderAfterCheck(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(QRCodeDecoderActivity.class.getName(), started.getComponent().getClassName());
        QRCodeDecoderActivity activity = Robolectric.buildActivity(QRCodeDecoderActivity.class, started).setup().get();
        activity.binding.titleBar.getTvRight().performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Drops the pick intent, which is also recorded in the plain started-activity queue. Later
        // peeks then see only what the scanner starts after decoding.
        shadowOf(activity).getNextStartedActivity();
        // Delivers the temporary file as the chosen picture, as if the album returned RESULT_OK.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return activity;
    }

    /** Job: my QR code shows my card; scanning that card from the album opens my user page. */
    @Test
    public void myCardScannedOpensUserPage() throws Exception {
        // Bob must exist on the stub store, be logged in and be saved in UserSession, so that
        // MyQRCodeActivity shows his card.
        Store.User bob = server.store().addUser("bob", "pw", "Bob");
        assertTrue(ApiClient.execute(new LoginReq("bob", "pw")).body().isOk());
        UserSession.save(ApiClient.execute(new UserCurrReq()).body().getData());

        MyQRCodeActivity my = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        assertEquals("Bob", my.binding.tvNick.getText().toString());
        // The card image is read straight from the ImageView, so the test scans exactly the code
        // the app drew.
        Bitmap card = ((BitmapDrawable) my.binding.ivQrcode.getDrawable()).getBitmap();

        QRCodeDecoderActivity activity = scanPicture(png(card));
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        // The user page receives Bob's numeric id as a string extra.
        assertEquals(String.valueOf(bob.id), next.getStringExtra("uid"));
        assertTrue(activity.isFinishing());
    }

    /** Job: a scanned web address opens in the in-app browser; a picture without a code keeps scanning. */
    @Test
    public void linkOpensBrowserAndPictureWithoutCodeIsRefused() throws Exception {
        // a fixed address: zxing misses about one code in seventy, so one with the server's random port fails now and then
        String url = "https://example.com/privacy.html";
        QRCodeDecoderActivity activity = scanPicture(png(codeOf(url)));
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(TioBrowserActivity.class.getName(), next.getComponent().getClassName());
        // The in-app browser receives the decoded text unchanged under "KEY_URL".
        assertEquals(url, next.getStringExtra("KEY_URL"));
        assertTrue(activity.isFinishing());

        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // An all-white picture holds no code.
        blank.eraseColor(Color.WHITE);
        QRCodeDecoderActivity second = scanPicture(png(blank));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal is shown as a toast, and the scanner stays open, as the next line checks.
        assertEquals("Không có mã QR mà ứng dụng mở được", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
    }
}
