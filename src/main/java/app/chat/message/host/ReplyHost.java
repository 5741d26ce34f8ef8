/*
 * Bundles the activity, root view and session for the screen's parts, plus the callback they use
 * to reach back.
 */
package app.chat.message.host;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.kit.im.entity.Session;
import message.model.MessageModel;

/**
 * What the session screen shares with its message list, pinned bar and reply preview.
 */
public class ReplyHost {
    /**
     * Called by the parts on scrolling and on avatar clicks and long clicks for a message.
     */
    public interface Callback {
        void onScrolling();

        View.OnClickListener onAvatarClicked(MessageModel message);

        boolean onAvatarLongClicked(View view, MessageModel message);
    }

    public final Activity activity;
    public final Context context;
    public final View rootView;
    public final Session session;
    public final Callback callback;

    public ReplyHost(Activity activity, View rootView, Session session, Callback callback) {
        this.activity = activity;
        // The activity itself serves as context, so both fields hold the same object.
        this.context = activity;
        this.rootView = rootView;
        this.session = session;
        this.callback = callback;
    }
}
