/*
 * Walks the group info page the way a user reaches it and checks each action against the store and
 * social state of the server that ChatStand sets up. Every screen is built through open, which
 * records its controller so tearDown can pass them all to stand.close. next takes the intent the
 * previous screen fired and builds the screen it names. openPage goes from MainActivity's group
 * tab to the chat and then to GroupInfoActivity. After a child screen such as ModifyActivity
 * closes, back resumes the page so it can show the changes.
 */
package com.cyvalia.vinchat.feature.group.info;

import static com.cyvalia.vinchat.feature.session.ChatStand.await;
import static com.cyvalia.vinchat.feature.session.ChatStand.find;
import static com.cyvalia.vinchat.feature.session.ChatStand.rowShowing;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.curr.modify.ModifyActivity;
import com.cyvalia.vinchat.feature.group.silent.SilentMgrActivity;
import com.cyvalia.vinchat.feature.group.transfergroup.TransferGroupActivity;
import com.cyvalia.vinchat.feature.main.MainActivity;
import com.cyvalia.vinchat.feature.session.ChatStand;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.vo.GroupRoleEnum;
import com.nortanex.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;
import com.nortanex.qrcode.feature.qrcode_decoder.QRCodeDecoderActivityTest;
import com.nortanex.qrcode.feature.qrcode_group.GroupQRCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.home.tab.GroupTabFragment;
import app.lib.account.session.UserSession;
import app.main.tab.MainTab;
import app.newsfeed.api.ApiClient;
import server.Social;
import server.Store;

/**
 * The group page as a user reaches it: groups tab, the group's chat, the chat's title-bar button.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {
    private ChatStand stand;
    private Store.User carol;
    /**
     * Every controller built by open, kept so tearDown can hand all of them to stand.close.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        stand = new ChatStand();
        // Carol is alice's friend but in no group until a test adds her, which the invite test
        // relies on.
        carol = stand.server.store().addUser("carol", "pw", "Carol");
        stand.server.store().addFriends(stand.alice, carol);
    }

    @After
    public void tearDown() {
        stand.close(screens.toArray(new ActivityController<?>[0]));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the full create-start-resume sequence, and intent may be null, as it is for
        // MainActivity.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The screen the activity started last, built from the intent it started. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so a later call reads the next one. The
        // class check fails at once if a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Groups tab -> the group's row -> its chat -> the title bar's button: the group page with its members. */
    private GroupInfoActivity openPage(Store.Group group) {
        MainActivity main = open(MainActivity.class, null);
        // Switches the pager to the group tab, so that tab's fragment builds its group list.
        main.binding.viewPager.setCurrentItem(MainTab.GROUP.id);
        GroupTabFragment tab = (GroupTabFragment) main.adapter.getItem(MainTab.GROUP.id);
        // The tab's groupFragment and its view exist only some time after the switch, so both are
        // awaited before use.
        await(() -> tab.groupFragment != null && tab.groupFragment.getView() != null);
        RecyclerView groups = tab.groupFragment.getView().findViewById(R.id.group_recycler_view);
        await(() -> rowShowing(groups, group.name) != null);
        rowShowing(groups, group.name).performClick();
        // Clicking the group row starts GroupSessionActivity, built here from the intent main
        // fired.
        GroupSessionActivity chat = next(main, GroupSessionActivity.class);
        chat.titleBar.getMoreBtn().performClick();
        GroupInfoActivity page = next(chat, GroupInfoActivity.class);
        // tv_loading turning GONE marks the group info as loaded, and the tests act on the page
        // only after that.
        await(() -> page.findViewById(R.id.tv_loading).getVisibility() == View.GONE);
        return page;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Back on the page from the screen that closed. */
    private void back(GroupInfoActivity page, Activity closed) {
        await(closed::isFinishing);
        // Finds the page's own controller and runs pause, stop, restart and resume on it, as when
        // returning to it from the closed screen.
        screens.stream().filter(c -> c.get() == page).findFirst().get().pause().stop().restart().resume();
    }

    /** Taps the item of the page's "more" sheet, then confirms what it asks, if it asks. */
    private static void more(GroupInfoActivity page, int item) {
        page.findViewById(R.id.tv_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(item).performClick();
        // A new latest dialog means the item asked for confirmation, so its positive button is
        // pressed. If the sheet is still the latest dialog, the item acted without asking.
        if (ShadowDialog.getLatestDialog() != sheet) ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
    }

    /** Job: the owner edits the intro and their nick from the page's rows and invites a friend: the page shows all three. */
    @Test
    public void ownerEditsRowsAndInvites() {
        Store.Group team = stand.server.store().addGroup("Team", stand.alice, stand.bob);
        GroupInfoActivity page = openPage(team);
        // tv_my_nick shows alice's own nick while no group nick is set.
        assertEquals("Alice", text(page, R.id.tv_my_nick));

        page.findViewById(R.id.tv_intro).performClick();
        ModifyActivity intro = next(page, ModifyActivity.class);
        // The intro row opens the editor with type GROUP_INTRO.
        assertEquals("GROUP_INTRO", intro.getModifyType().name());
        intro.holder.editText.setText("We walk every Sunday");
        intro.holder.saveButton.performClick();
        // Resuming the page after each editor closes is what lets it show the saved intro and
        // nick.
        back(page, intro);
        page.findViewById(R.id.tv_my_nick).performClick();
        ModifyActivity nick = next(page, ModifyActivity.class);
        nick.holder.editText.setText("Ali");
        nick.holder.saveButton.performClick();
        back(page, nick);
        await(() -> "Ali".equals(text(page, R.id.tv_my_nick)));
        assertEquals("We walk every Sunday", team.intro);
        assertEquals("We walk every Sunday", text(page, R.id.tv_intro));

        RecyclerView grid = page.findViewById(R.id.rv_members);
        // The invite cell is found by its label text in the members grid, not by position.
        rowShowing(grid, page.getString(R.string.group_invite)).performClick();
        Activity invite = next(page, com.cyvalia.vinchat.feature.group.invitemember.InviteMemberActivity.class);
        RecyclerView friends = invite.findViewById(R.id.recyclerView);
        await(() -> rowShowing(friends, "Carol") != null);
        rowShowing(friends, "Carol").performClick();
        invite.findViewById(R.id.tv_confirm).performClick();
        back(page, invite);
        // Carol shows in the grid only once the resumed page has reloaded its members.
        await(() -> rowShowing(grid, "Carol") != null);
    }

    /** Job: the owner removes a ticked member from the page's remove cell: the stand-in drops them, back on the page the grid does too. */
    @Test
    public void ownerRemovesMember() {
        Store.Group team = stand.server.store().addGroup("Team", stand.alice, stand.bob, carol);
        GroupInfoActivity page = openPage(team);
        RecyclerView grid = page.findViewById(R.id.rv_members);
        await(() -> rowShowing(grid, "Carol") != null);
        rowShowing(grid, page.getString(R.string.group_remove)).performClick();
        Activity remove = next(page, com.cyvalia.vinchat.feature.group.removemember.RemoveMemberActivity.class);
        RecyclerView members = remove.findViewById(R.id.recyclerView);
        await(() -> rowShowing(members, "Carol") != null);
        rowShowing(members, "Carol").performClick();
        remove.findViewById(R.id.tv_confirm).performClick();
        back(page, remove);
        // The store drops carol as soon as the remove screen finishes, and the grid follows after
        // the page reloads.
        assertFalse(team.members.containsKey(carol.id));
        await(() -> rowShowing(grid, "Carol") == null);
        assertTrue(rowShowing(grid, "Bob") != null);
    }

    /** Job: the owner mutes a member for an hour from the member's cell, unmutes them from the muted list, mutes everyone. */
    @Test
    public void ownerMutesUnmutesAndMutesAll() {
        Store.Group team = stand.server.store().addGroup("Team", stand.alice, stand.bob);
        GroupInfoActivity page = openPage(team);
        rowShowing(page.findViewById(R.id.rv_members), "Bob").performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The member's popup is a list: the view showing the mute text is found and its parent
        // taken as the ListView, whose first item must be mute.
        ListView menu = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), page.getString(R.string.mute)).getParent();
        assertEquals(page.getString(R.string.mute), menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1 " + page.getString(R.string.hour)).getParent()).performClick();
        Map<Integer, Map<Integer, Social.Mute>> mutes = stand.server.social().mutes;
        await(() -> mutes.containsKey(team.groupid) && mutes.get(team.groupid).containsKey(stand.bob.id));
        // Time left is until minus now. An hour is 3600_000 ms, and the lower bound 3500_000
        // allows 100 s for the time the test itself takes.
        long left = mutes.get(team.groupid).get(stand.bob.id).until() - System.currentTimeMillis();
        assertTrue(left > 3500_000 && left <= 3600_000);

        page.findViewById(R.id.tv_forbidden_list).performClick();
        SilentMgrActivity muted = next(page, SilentMgrActivity.class);
        await(() -> rowShowing(muted.binding.recyclerView, "Bob") != null);
        rowShowing(muted.binding.recyclerView, "Bob").performClick();
        // Tapping bob in the muted list unmutes him: the adapter empties and his entry leaves the
        // group's mutes.
        await(() -> muted.adapter.getData().isEmpty());
        assertFalse(mutes.get(team.groupid).containsKey(stand.bob.id));

        // The switch mutes the whole group, which puts its id into mutedGroups.
        page.findViewById(R.id.sw_forbidden).performClick();
        await(() -> stand.server.social().mutedGroups.contains(team.groupid));
    }

    /** Jobs: the owner's "more" sheet transfers the group to a member found by the search box; back on the page, the sheet is a member's and leaving closes the page. */
    @Test
    public void ownerTransfersThenLeavesFromMore() {
        Store.Group team = stand.server.store().addGroup("Team", stand.alice, stand.bob, carol);
        GroupInfoActivity page = openPage(team);
        more(page, R.id.tv_transferGroup);
        TransferGroupActivity transfer = next(page, TransferGroupActivity.class);
        RecyclerView list = transfer.findViewById(R.id.recyclerView);
        await(() -> rowShowing(list, "Carol") != null);
        ((EditText) transfer.findViewById(R.id.et_input)).setText("car");
        await(() -> list.getAdapter().getItemCount() == 1);
        rowShowing(list, "Carol").performClick();
        // Confirming the dialog sends the transfer. The role checks follow once back on the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();

        back(page, transfer);
        // Carol now has role 1, the role alice held as creator.
        assertEquals(1, team.members.get(carol.id).grouprole);
        // page.role turns to MEMBER once the page reloads, after which the sheet hides the
        // transfer item.
        await(() -> page.role == GroupRoleEnum.MEMBER);
        page.findViewById(R.id.tv_more).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_transferGroup).getVisibility());
        // As a member, alice uses the sheet's exit item, and after the confirmation she is removed
        // and the page closes.
        more(page, R.id.tv_exitGroup);
        await(page::isFinishing);
        assertFalse(team.members.containsKey(stand.alice.id));
    }

    /** Job: the owner dissolves the group from the "more" sheet, after confirming. */
    @Test
    public void ownerDissolvesFromMore() {
        Store.Group team = stand.server.store().addGroup("Team", stand.alice, stand.bob);
        GroupInfoActivity page = openPage(team);
        // more also confirms the dissolve prompt, after which the page closes and the group leaves
        // the store.
        more(page, R.id.tv_dissolveGroup);

        await(page::isFinishing);
        assertFalse(stand.server.store().groups.containsKey(team.groupid));
    }

    /** Job: the owner picks a picture for the group's avatar from the album: uploaded as the group's, then the page reloads. */
    @Test
    public void ownerChangesAvatar() throws Exception {
        Store.Group team = stand.server.store().addGroup("Team", stand.alice, stand.bob);
        GroupInfoActivity page = openPage(team);
        page.findViewById(R.id.iv_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pickPhoto).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // The album picker is started with request code 1333, and receiveResult below answers with
        // that same intent.
        assertEquals(1333, picker.requestCode);

        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picture.getName(), picture.getPath()));
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));

        // team.avatar being set means the upload is stored under that key in the server's files.
        await(() -> team.avatar != null);
        assertArrayEquals(new byte[]{1, 2, 3}, stand.server.social().files.get(team.avatar).bytes());
        // Exactly two info.tio_x requests: the page's first load and one reload after the avatar
        // change.
        await(() -> stand.server.requests().stream().filter(r -> r.path.equals("/mytio/group/info.tio_x")).count() == 2);
    }

    /** Job: the group page's QR code, scanned: a member gets the group's chat, another user joins it first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupCodeOpensOrJoinsTheGroup() throws Exception {
        // Camera permission is granted before the scanner screens are opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Store.Group team = stand.server.store().addGroup("Team", stand.alice, stand.bob);
        GroupInfoActivity page = openPage(team);
        page.findViewById(R.id.tv_qrcode).performClick();
        GroupQRCodeActivity code = next(page, GroupQRCodeActivity.class);
        assertEquals("Team", code.binding.tvName.getText().toString());
        // The QR bitmap that the code screen draws is written out as a PNG, and the scanner is
        // given that picture.
        File picture = QRCodeDecoderActivityTest.png(((BitmapDrawable) code.binding.ivQrcode.getDrawable()).getBitmap());

        QRCodeDecoderActivity scanner = QRCodeDecoderActivityTest.scanPicture(picture);
        await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        // Alice is already a member, so her scan goes straight to the group's chat.
        assertEquals(GroupSessionActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());

        // Logs carol in through the API and saves her as the session user, so the next scan is
        // made by someone outside the group.
        assertTrue(ApiClient.execute(new LoginReq("carol", "pw")).body().isOk());
        UserSession.save(ApiClient.execute(new UserCurrReq()).body().getData());
        QRCodeDecoderActivity other = QRCodeDecoderActivityTest.scanPicture(picture);
        // Carol is not a member, so a dialog is awaited and confirmed before the chat opens.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
        await(() -> shadowOf(other).peekNextStartedActivity() != null);
        assertEquals(GroupSessionActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        // Carol joined with role 2, the same role a plain member has in the other tests.
        assertEquals(2, team.members.get(carol.id).grouprole);
    }
}
