/*
 * Robolectric tests that drive the app's newsfeed screens against a local StubServer and check
 * both what the views show and what the server's store recorded. setUp starts the server, points
 * every NewsfeedApi address at it, creates two users and one post, and logs the first user in.
 * Screens are built through open or next, which record each controller so tearDown can destroy
 * them once no request is in flight. await runs the main looper until a condition on the views or
 * the store holds. FacebookApp registers a fake Facebook package and provider so the share tests
 * can reach the SDK's share dialog.
 */
package com.cyvalia.vinchat.feature.newfeed;

import static com.cyvalia.account.Stand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.account.Stand;
import com.cyvalia.vinchat.R;
import com.facebook.FacebookSdk;
import com.facebook.internal.NativeProtocol;
import com.cyvalia.vinchat.feature.main.MainActivity;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedPost;
import com.nortanex.httpclient.model.response.UserCurrResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import app.lib.account.session.UserSession;
import app.main.tab.MainTab;
import app.newsfeed.api.NewsfeedApi;
import app.utils.NewsfeedSession;
import server.Newsfeed;
import server.Store;
import server.StubServer;

import android.Manifest;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.cyvalia.vinchat.widget.TioRefreshView;
import org.robolectric.shadows.ShadowToast;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import app.newsfeed.dialog.EditCommentDialog;

/**
 * The newsfeed against the server stand-in, from the main screen's newsfeed tab: the tab logs in to
 * the newsfeed and lists the posts; a post is liked, opened, commented on, its comments liked and
 * replied to, its likers listed.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsfeedTest {
    /**
     * Shared fixtures, rebuilt by setUp for each test so no server, user or post carries over
     * between tests.
     */
    private StubServer server;
    private Store.User anna;
    private Store.User ben;
    private Newsfeed.Post post;
    /** the screens opened, destroyed after the test (their presenters leave EventBus) */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Stand.start();
        // The three URLs are static fields shared across the app, so each test points them at the
        // fresh server's address; tearDown puts the defaults back.
        NewsfeedApi.newsfeedUrl = NewsfeedApi.staticUrl = NewsfeedApi.notifyUrl = server.baseUrl();
        // Clearing the token and the cached newsfeed login makes the tab log in to the newsfeed
        // again instead of reusing a previous test's session.
        NewsfeedApi.setToken("");
        NewsfeedSession.loginResp = null;
        anna = server.store().addUser("anna", "pw", "Anna");
        ben = server.store().addUser("ben", "pw", "Ben");
        Stand.login("anna", "pw");
        // The app reads the current user from UserSession, so Anna's id and nick are saved there;
        // the comment rows later expect the name "Anna".
        UserCurrResp me = new UserCurrResp();
        me.id = anna.id;
        me.nick = "Anna";
        UserSession.save(me);
        // Every test starts with exactly this one post, so it is always row 0 of the feed.
        post = server.newsfeed().addPost("Welcome to the newsfeed");
    }

    @After
    public void tearDown() {
        // no answer may reach a destroyed screen: wait for the requests in flight first
        Stand.awaitNoCallRunning();
        // Controllers are destroyed in reverse order of opening, newest screen first.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        server.stop();
        // These defaults undo the redirection from setUp, because the static URLs would otherwise
        // keep pointing at this test's stopped server.
        NewsfeedApi.newsfeedUrl = "https://newsfeed.messenger.example";
        NewsfeedApi.staticUrl = "https://static.messenger.example";
        NewsfeedApi.notifyUrl = "https://notify.messenger.example";
        NewsfeedApi.setToken("");
        NewsfeedSession.loginResp = null;
        UserSession.clear();
    }

    /** The main screen on its newsfeed tab, once the first page is shown: the feed's list. */
    private RecyclerView openFeed() {
        // The tab id extra makes MainActivity open on the newsfeed tab rather than its default
        // tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB_ID, MainTab.NEWSFEED.id);
        MainActivity main = open(MainActivity.class, intent);
        RecyclerView list = main.findViewById(R.id.newsfeed_recycler_view);
        // The feed loads asynchronously, so the list is returned only once row 0 has a bound view
        // holder.
        await(() -> row(list, 0) != null);
        return list;
    }

    /**
     * Returns the bound item view at an adapter position, or null when that row is not laid out,
     * for instance when it lies below the 1920-pixel viewport.
     */
    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at a fixed 1080 by 1920 on every call, so view holders
        // exist for whatever the adapter holds right now; without a layout pass,
        // findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Assumes the view with that id exists and is a TextView; otherwise the cast or the lookup
     * throws and fails the test.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Builds and sets up the activity, records its controller for tearDown, and runs pending
     * main-thread work so that work posted during creation has already run when the activity is
     * returned.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The first post's comment screen, opened from its row's comment action. */
    private NewsfeedCommentActivity openComments() {
        RecyclerView list = openFeed();
        row(list, 0).findViewById(R.id.commentAction).performClick();
        // The feed list's context is the MainActivity that started the comment screen, so its
        // shadow holds the started intent.
        return next((Activity) list.getContext(), NewsfeedCommentActivity.class);
    }

    /**
     * Takes the next intent started by the given activity, asserts that it targets the expected
     * class, and builds that screen from the same intent, as the system would.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // consumed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void feedListsThePostAndLikesIt() {
        RecyclerView list = openFeed();
        View row = row(list, 0);
        assertEquals("Welcome to the newsfeed", text(row, R.id.content));
        // Posts added directly on the server show the author name "System", not a user's name.
        assertEquals("System", text(row, R.id.name));
        // The newsfeed user id is the account id plus 1000; the same offset is used below wherever
        // the store is checked for Anna or Ben.
        assertEquals(1000L + anna.id, NewsfeedSession.loginResp.userId);

        row.findViewById(R.id.likeAction).performClick();

        // The like goes to the server first, so the test waits until the row's counter reads "1"
        // before checking the store.
        await(() -> "1".equals(text(row(list, 0), R.id.like_count)));
        assertTrue(post.likes.containsKey(1000L + anna.id));
        assertTrue(row(list, 0).findViewById(R.id.likeAction).isSelected());

        // the opened post knows the like of the page
        row(list, 0).performClick();
        Intent open = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(post.postId, ((NewsfeedPost) open.getSerializableExtra("POST_DATA")).postId);
        assertTrue(open.getBooleanExtra("IS_USER_LIKE", false));
    }

    /**
     * Liking and then unliking from the post screen must toggle both the button state and the
     * server's like map, ending at zero likes.
     */
    @Test
    public void postScreenLikesAndUnlikes() {
        RecyclerView list = openFeed();
        row(list, 0).performClick();
        NewsfeedPostActivity screen = next((Activity) list.getContext(), NewsfeedPostActivity.class);
        View like = screen.findViewById(R.id.likeAction);

        like.performClick();
        // The button is selected only after the server answers, so the wait doubles as a check
        // that the request finished.
        await(() -> like.isSelected());
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.like_count));
        assertEquals(1, post.likes.size());

        like.performClick();
        await(() -> !like.isSelected());
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.like_count));
        assertTrue(post.likes.isEmpty());
    }

    @Test
    public void commentIsPostedAndShownAtTheBottom() {
        // A comment from Ben exists before the screen opens, so the new comment must be appended
        // after it at position 1.
        server.newsfeed().addComment(post, null, ben, "First!");
        NewsfeedCommentActivity screen = openComments();
        RecyclerView comments = screen.findViewById(R.id.newsfeed_comment_recycler_view);
        await(() -> row(comments, 0) != null);
        assertEquals("First!", text(row(comments, 0), R.id.comment));

        ((EditText) screen.findViewById(R.id.editTextMessage)).setText("Nice post");
        screen.findViewById(R.id.buttonSendMessage).performClick();

        await(() -> row(comments, 1) != null);
        assertEquals("Nice post", text(row(comments, 1), R.id.comment));
        assertEquals("Anna", text(row(comments, 1), R.id.name));
        // The store must hold a comment on this post with the typed text and Anna's newsfeed id,
        // not only a row in the list.
        assertTrue(server.newsfeed().comments.values().stream()
                .anyMatch(c -> c.postId == post.postId && c.content.equals("Nice post") && c.userId == 1000L + anna.id));
        // After a successful send the input is emptied.
        assertEquals("", ((EditText) screen.findViewById(R.id.editTextMessage)).getText().toString());
    }

    @Test
    public void lockedPostTakesNoComment() {
        // A post with status 2 takes no comments: the screen disables both the input and the send
        // button, and the hint shows the blocked-comment text.
        post.status = 2;
        NewsfeedCommentActivity screen = openComments();

        EditText input = screen.findViewById(R.id.editTextMessage);
        assertFalse(input.isEnabled());
        assertFalse(screen.findViewById(R.id.buttonSendMessage).isEnabled());
        assertEquals(screen.getString(R.string.block_comment), input.getHint().toString());
    }

    @Test
    public void commentIsLikedAndRepliedTo() {
        Newsfeed.Comment first = server.newsfeed().addComment(post, null, ben, "First!");
        NewsfeedCommentActivity screen = openComments();
        RecyclerView comments = screen.findViewById(R.id.newsfeed_comment_recycler_view);
        await(() -> row(comments, 0) != null);

        // The comment's like button has its own id, likeAction2, which is distinct from the post's
        // likeAction.
        row(comments, 0).findViewById(R.id.likeAction2).performClick();
        await(() -> "1".equals(text(row(comments, 0), R.id.like_count)));
        assertTrue(first.likes.containsKey(1000L + anna.id));

        // Tapping reply opens the reply thread for that comment, with the parent comment as its
        // first row.
        row(comments, 0).findViewById(R.id.reply).performClick();
        NewsfeedReplyActivity replies = next(screen, NewsfeedReplyActivity.class);
        RecyclerView thread = replies.findViewById(R.id.newsfeed_comment_recycler_view);
        await(() -> row(thread, 0) != null);
        assertEquals("First!", text(row(thread, 0), R.id.comment));

        ((EditText) replies.findViewById(R.id.editTextMessage)).setText("Thanks Ben");
        replies.findViewById(R.id.buttonSendMessage).performClick();

        await(() -> row(thread, 1) != null);
        assertEquals("Thanks Ben", text(row(thread, 1), R.id.comment));
        // No notifications exist before the reply, so the first one is the reply's: type 100,
        // pointing at the parent comment and addressed to Ben, that comment's author.
        Newsfeed.Notification n = server.newsfeed().notifications.values().iterator().next();
        assertEquals(100, n.type);
        assertEquals(first.id, n.parentCommentId);
        assertEquals(1000L + ben.id, n.userId);
    }

    @Test
    public void likersOfThePostAreListed() {
        RecyclerView list = openFeed();
        row(list, 0).findViewById(R.id.likeAction).performClick();
        await(() -> post.likes.size() == 1);

        // Tapping the like counter, not the like button, opens the list of people who liked the
        // post.
        row(list, 0).findViewById(R.id.like_count).performClick();
        NewsfeedLikeShareActivity likers = next((Activity) list.getContext(), NewsfeedLikeShareActivity.class);
        RecyclerView people = likers.findViewById(R.id.recyclerView);

        await(() -> row(people, 0) != null);
        assertEquals("Anna", text(row(people, 0), R.id.name));
        // Anna has no picture, so her avatar shows the first letter of her name.
        assertEquals("A", text(row(people, 0), R.id.avatar_user));
    }

    @Test
    public void commentWithAPictureUploadsItFirst() throws IOException {
        NewsfeedCommentActivity screen = openComments();
        // The album button lives in the extra-functions panel, which must be opened first.
        screen.findViewById(R.id.buttonMoreFunctionInText).performClick();
        screen.findViewById(R.id.btn_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(screen).getNextStartedActivity();
        // The file holds a few bytes, which the server must receive unchanged; they are never
        // decoded.
        File picture = File.createTempFile("IMG", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(picture.getName(), picture.getAbsolutePath()));
        // Returns the picked photo to the screen as the EasyPhotos picker would, through the
        // result of the album intent.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
        shadowOf(Looper.getMainLooper()).idle();
        // The picked picture appears as one entry in the preview strip above the input.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerViewContentPicture)).getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.editTextMessage)).setText("Look at this");
        screen.findViewById(R.id.buttonSendMessage).performClick();

        // The picture is uploaded before the comment is sent, so the comment's arrival means the
        // upload is done.
        await(() -> server.newsfeed().comments.values().stream().anyMatch(c -> c.content.equals("Look at this")));
        // The store held no comments before this send, so its first comment is the one just sent.
        Newsfeed.Comment sent = server.newsfeed().comments.values().iterator().next();
        assertEquals(1, sent.files.size());
        assertTrue(Arrays.equals(bytes, sent.files.get(0).bytes));
        // endsWith is used because the stored name may carry a prefix in front of the picked
        // file's name.
        assertTrue(sent.files.get(0).fileName.endsWith(picture.getName()));
    }

    @Test
    public void ownCommentIsDeletedFromItsMenu() {
        server.newsfeed().addComment(post, null, anna, "Typo here");
        NewsfeedCommentActivity screen = openComments();
        RecyclerView comments = screen.findViewById(R.id.newsfeed_comment_recycler_view);
        await(() -> row(comments, 0) != null);

        row(comments, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();

        await(() -> comments.getAdapter().getItemCount() == 0);
        assertTrue(server.newsfeed().comments.isEmpty());
    }

    /**
     * Stands in for the Facebook app: its package, the share activity and the provider that tells
     * the Facebook SDK which protocol versions it speaks. The SDK trusts an app without Facebook's
     * signature only on an emulator ("generic" brand, debuggable app: the one the SDK was started
     * with, under Robolectric the first test's).
     */
    public static class FacebookApp extends ContentProvider {
        /**
         * Call install before opening any screen, so the SDK finds the Facebook package when the
         * share action is tapped.
         */
        static void install() {
            // The brand "generic" together with the debuggable flag is what makes the SDK accept a
            // package that lacks Facebook's signature, as the class comment explains.
            ShadowBuild.setBrand("generic");
            Application app = RuntimeEnvironment.getApplication();
            FacebookSdk.getApplicationContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            ShadowPackageManager packages = shadowOf(app.getPackageManager());
            ProviderInfo versions = new ProviderInfo();
            versions.authority = "com.facebook.katana.provider.PlatformProvider";
            versions.name = FacebookApp.class.getName();
            versions.packageName = "com.facebook.katana";
            PackageInfo facebook = new PackageInfo();
            facebook.packageName = versions.packageName;
            packages.installPackage(facebook);
            // The provider is registered under the Facebook package's authority and then created,
            // so queries to that authority reach query below.
            packages.addOrUpdateProvider(versions);
            Robolectric.buildContentProvider(FacebookApp.class).create(versions);
            ComponentName share = new ComponentName(facebook.packageName, "ShareActivity");
            // The share activity is declared with the platform action's intent filter, so the SDK
            // finds an activity that can show its dialog.
            packages.addActivityIfNotPresent(share);
            IntentFilter filter = new IntentFilter(NativeProtocol.INTENT_ACTION_PLATFORM_ACTIVITY);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(share, filter);
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores every argument and always answers with the same two protocol versions in a
         * single "version" column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor versions = new MatrixCursor(new String[]{"version"});
            versions.addRow(new Object[]{NativeProtocol.PROTOCOL_VERSION_20140204});
            versions.addRow(new Object[]{NativeProtocol.PROTOCOL_VERSION_20210906});
            return versions;
        }
        /**
         * The remaining provider operations are never used: they store nothing and return null or
         * 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A picture file of a post or comment; it shows only once its bytes are on the file server. */
    private static Newsfeed.File picture() {
        Newsfeed.File picture = new Newsfeed.File();
        picture.id = 100;
        picture.fileName = "100_picture.png";
        return picture;
    }

    @Test
    public void pictureSharedToFacebookRaisesTheShareCount() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 8 by 8 PNG is encoded so the feed can decode the picture; the share action needs
        // a loaded picture.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Newsfeed.File picture = picture();
        picture.bytes = png.toByteArray();
        server.newsfeed().files.put(picture.id, picture);
        post.files.add(picture);
        FacebookApp.install();

        RecyclerView list = openFeed();
        MainActivity main = (MainActivity) list.getContext();
        // Sharing waits on the picture being drawn, so the test waits for the row's image to have
        // a drawable.
        await(() -> ((ImageView) row(list, 0).findViewById(R.id.contentPicture)).getDrawable() != null);

        row(list, 0).findViewById(R.id.shareAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The SDK opens its dialog for a result, so the intent is taken from the results queue
        // rather than the plain started-activity queue.
        ShadowActivity.IntentForResult dialog = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NativeProtocol.INTENT_ACTION_PLATFORM_ACTIVITY, dialog.intent.getAction());
        // A completion gesture of "post" marks the dialog as posted; the result carries the
        // request's extras back along with these method results.
        Bundle posted = new Bundle();
        posted.putString(NativeProtocol.RESULT_ARGS_DIALOG_COMPLETION_GESTURE_KEY, "post");
        shadowOf(main).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtras(dialog.intent).putExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_RESULTS, posted));
        // The counter text starts with the count followed by a space, so "1 " means exactly one
        // share.
        await(() -> text(row(list, 0), R.id.shareCount).startsWith("1 "));
        assertTrue(post.shares.containsKey(1000L + anna.id));
        assertTrue(row(list, 0).findViewById(R.id.shareAction).isSelected());
    }

    // ---- the post screen's share before its picture shows; the comment screen's pages

    private NewsfeedCommentActivity commentScreen(int comments) {
        for (int i = 1; i <= comments; i++) server.newsfeed().addComment(post, null, ben, "Comment " + i + "\n\n\n\n");
        NewsfeedCommentActivity screen = openComments();
        await(() -> screen.commentAdapter.getItemCount() == Math.min(comments, 10));
        return screen;
    }

    @Test
    public void postScreenShareTappedBeforeThePictureShows() {
        // The file is never put in the server's files map, so its picture never loads.
        post.files.add(picture()); // not on the file server: it never shows
        FacebookApp.install();
        RecyclerView list = openFeed();
        row(list, 0).performClick();
        NewsfeedPostActivity screen = next((Activity) list.getContext(), NewsfeedPostActivity.class);
        assertNull(((ImageView) screen.findViewById(R.id.contentPicture)).getDrawable());

        screen.findViewById(R.id.shareAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A share tapped before the picture shows must start no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void commentListScrolledWhileReloadingOnReturn() {
        NewsfeedCommentActivity screen = commentScreen(10);
        RecyclerView list = screen.findViewById(R.id.newsfeed_comment_recycler_view);
        list.scrollToPosition(0);
        // Because the rows are tall, row 0 is laid out while row 9 is off screen.
        assertTrue(row(list, 0) != null && row(list, 9) == null);

        // Pausing and resuming the latest screen, the comment screen, makes it reload its
        // comments; the scroll that follows happens before the reload's answer arrives.
        opened.get(opened.size() - 1).pause().resume();
        list.scrollBy(0, 5000);

        // After the reload the list again holds exactly the first page of 10, in order, with
        // Comment 1 at the top.
        await(() -> screen.commentAdapter.getItemCount() == 10);
        list.scrollToPosition(0);
        assertTrue(text(row(list, 0), R.id.comment).startsWith("Comment 1\n"));
    }

    @Test
    public void failedLoadMoreLosesNoPage() {
        NewsfeedCommentActivity screen = commentScreen(12);
        // Nothing listens on port 1 of the local host, so the next page request fails at once.
        NewsfeedApi.newsfeedUrl = "http://127.0.0.1:1";
        screen.findViewById(R.id.load_more).performClick();
        // A failed page load shows a toast; the wait ensures the failure has been handled before
        // the URL is restored.
        await(() -> ShadowToast.getLatestToast() != null);
        NewsfeedApi.newsfeedUrl = server.baseUrl();

        screen.findViewById(R.id.load_more).performClick();
        // The retry must load the missing page of 2, giving 12 comments with no page lost or
        // duplicated, and keep them in order from Comment 1 to Comment 12.
        await(() -> screen.commentAdapter.getItemCount() == 12);
        assertTrue(screen.commentAdapter.getItem(0).content.startsWith("Comment 1\n"));
        assertTrue(screen.commentAdapter.getItem(11).content.startsWith("Comment 12\n"));
    }

    // ---- the feed's list, its login, its dialogs

    @Test
    public void requestLogKeepsTheTokenOut() {
        StringBuilder log = new StringBuilder();
        // Collects the message of each record logged through the HTTP client's logger while the
        // feed loads.
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { log.append(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("TioHttpClient").addHandler(handler);
        try {
            openFeed();
        } finally {
            // The handler is removed even when openFeed fails, so it does not collect records from
            // later tests.
            Logger.getLogger("TioHttpClient").removeHandler(handler);
        }
        // The feed request shows up in the log, which proves the check below looked at real
        // request lines.
        assertTrue(log.toString().contains("/api/post/list"));
        assertFalse(log.toString().contains(NewsfeedApi.getToken()));
    }

    @Test
    public void refusedLoginEndsTheRefresh() {
        // Saves a session user whose id the server does not know, so the newsfeed login is
        // refused.
        Stand.saveUnknownUser(anna.id + 100);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB_ID, MainTab.NEWSFEED.id));
        // The list's parent is the pull-to-refresh view that wraps the feed.
        TioRefreshView refresh = (TioRefreshView) main.findViewById(R.id.newsfeed_recycler_view).getParent();

        // The refusal must end the refresh spinner and show the generic error toast.
        await(() -> !refresh.isRefreshing());
        assertEquals(main.getString(R.string.random_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listScrolledWhileItReloadsDoesNotCrash() {
        // Eleven more posts make twelve, more than fit on the screen.
        for (int i = 1; i <= 11; i++) server.newsfeed().addPost("Post " + i);
        // The controller is built here rather than through open, so the main looper is not idled
        // before the wait; it is still recorded for tearDown.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                        .putExtra(MainActivity.EXTRA_TAB_ID, MainTab.NEWSFEED.id)).setup();
        opened.add(main);
        RecyclerView list = main.get().findViewById(R.id.newsfeed_recycler_view);
        await(() -> row(list, 0) != null && list.getAdapter().getItemCount() == 12);

        // back from another screen the tab reloads; the list is scrolled before the answer
        main.pause().resume();
        list.scrollBy(0, 3000);

        await(() -> row(list, 0) != null);
        // The last post added shows at the top once the reload has finished.
        assertEquals("Post 11", text(row(list, 0), R.id.content));
    }

    @Test
    public void shareBeforeThePictureLoadedOpensNothing() {
        // The picture is not on the file server, so it never loads, and tapping share must start
        // no activity for result.
        post.files.add(picture());
        FacebookApp.install();
        RecyclerView list = openFeed();

        row(list, 0).findViewById(R.id.shareAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivityForResult());
    }

    @Test
    public void previewOfAPictureNotLoadedSavesNothing() {
        Newsfeed.Comment comment = server.newsfeed().addComment(post, null, ben, "See this");
        comment.files.add(picture());
        // Granting storage permissions lets the tap on download go on without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsfeedCommentActivity screen = openComments();
        RecyclerView comments = screen.findViewById(R.id.newsfeed_comment_recycler_view);
        await(() -> row(comments, 0) != null);

        // Tapping a comment's picture opens a preview dialog, whose download button is pressed
        // next.
        row(comments, 0).findViewById(R.id.contentPicture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_download).performClick();

        // A picture that never loaded must not be saved, so no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentEditGoesOnAfterARotation() {
        Newsfeed.Comment typo = server.newsfeed().addComment(post, null, anna, "Typo here");
        openComments();
        // The most recently opened controller belongs to the comment screen, which recreate needs.
        ActivityController<?> screen = opened.get(opened.size() - 1);
        RecyclerView comments = screen.get().findViewById(R.id.newsfeed_comment_recycler_view);
        await(() -> row(comments, 0) != null);
        row(comments, 0).performLongClick();
        // The long-press menu's edit entry opens the edit dialog as a fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity, as a rotation does; the edit dialog must
        // come back through the fragment manager.
        screen.recreate();

        EditCommentDialog edit = null;
        // The restored dialog is looked up among the new activity's fragments; if none is found,
        // edit stays null and the next line throws.
        for (Fragment f : ((NewsfeedCommentActivity) screen.get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof EditCommentDialog) edit = (EditCommentDialog) f;
        }
        EditText input = edit.getDialog().findViewById(R.id.et_comment);
        assertEquals("Typo here", input.getText().toString());
        input.setText("No typo");
        ((AlertDialog) edit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the edit updates the comment's content in the server's store.
        await(() -> "No typo".equals(typo.content));
    }
}
