/*
 * Drives the current user's detail page against the server that SocialStand starts, with
 * stand.alice as the user shown. Each test builds CurrDetailActivity, waits for the first profile
 * load, then acts through the page's rows and dialogs. One test picks a sex in the picker dialog
 * and checks the stored user, the sent parameter and the new label. The other hands an album
 * result back to the page and checks the uploaded bytes and the later profile fetches.
 */
package com.cyvalia.vinchat.feature.curr;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.curr.detail.CurrDetailActivity;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.social.SocialStand;

@RunWith(RobolectricTestRunner.class)
public class CurrDetailActivityTest {
    private SocialStand stand;

    @Before
    public void setUp() {
        // A new stand for each test, so users, files and recorded requests from one test never
        // reach the next.
        stand = new SocialStand();
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    /** Job: personal info shows the user; picking a sex saves it and the page shows the new one. */
    @Test
    public void pickSexSavesAndReloads() {
        CurrDetailActivity page = Robolectric.buildActivity(CurrDetailActivity.class).setup().get();
        TextView nick = page.findViewById(R.id.nick_view);
        TextView sex = page.findViewById(R.id.sex_view);
        // The nick appearing shows that the first profile fetch has finished, so the sex label is
        // checked only after that.
        await(() -> "Alice".equals(nick.getText().toString()));
        assertEquals("Bí mật", sex.getText().toString());

        page.findViewById(R.id.sex_item).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The woman choice maps to code 2: the store's alice.sex and the sent "sex" parameter are
        // both checked as 2, and the label as "Nữ".
        picker.findViewById(R.id.tv_woman).performClick();

        await(() -> "Nữ".equals(sex.getText().toString()));
        assertEquals(2, stand.alice.sex);
        assertEquals("2", stand.server.lastRequest("/mytio/user/updateSex.tio_x").param("sex"));
    }

    /** Job: a picture picked from the album becomes the avatar (uploaded, then the page reloads). */
    @Test
    public void pickedPictureBecomesAvatar() throws Exception {
        CurrDetailActivity page = Robolectric.buildActivity(CurrDetailActivity.class).setup().get();
        await(() -> "Alice".equals(((TextView) page.findViewById(R.id.nick_view)).getText().toString()));
        page.findViewById(R.id.avatar_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pickPhoto).performClick();
        // The pick-photo choice starts the album picker for a result, and its intent is reused
        // below to deliver the answer.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(EasyPhotosActivity.class.getName(), picker.getComponent().getClassName());

        // A three-byte temp file is passed as the picked photo, so the upload can be compared byte
        // for byte.
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picture.getName(), picture.getPath()));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));

        // alice.avatar becoming non-null marks the upload as done, and it is then the key into the
        // server's stored files.
        await(() -> stand.alice.avatar != null);
        assertArrayEquals(new byte[]{1, 2, 3}, stand.server.social().files.get(stand.alice.avatar).bytes());
        // The test waits until curr.tio_x has been requested at least three times, which is how it
        // checks that the page fetched the user again after the upload.
        await(() -> stand.server.requests().stream().filter(r -> r.path.equals("/mytio/user/curr.tio_x")).count() >= 3);
    }
}
