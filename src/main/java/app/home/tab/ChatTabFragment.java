/*
 * Runs the chat tab. It sets up a title bar that shows the connection state, places a
 * ChatListFragment in the chat container through the hosting activity, and updates the title text
 * from ConnectionStateEvent events delivered on the main thread. When a handshake event arrives
 * and a session id is waiting in AppConfig, it opens that session after a short delay.
 */
package app.home.tab;

import android.view.ViewGroup;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
import com.cyvalia.vinchat.widget.titlebar.HomeTitleBar;

import app.core.home.chat.ChatListFragment;
import app.core.BaseActivity;
import app.home.base.BaseTabFragment;
import app.utils.AppConfig;
import lib.base.ui.FragmentHost;
import app.lib.config.AppSettings;
import lib.im.event.ConnectionStateEvent;
import lib.im.state.ConnectionState;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表页面
 */
public class ChatTabFragment extends BaseTabFragment {
    /**
     * Stays null until setupViews runs; setStatusText checks for this.
     */
    public HomeTitleBar titleBar;

    /**
     * Added through the activity's FragmentHost, not through this fragment's child manager.
     */
    public ChatListFragment chatFragment;

    @Override
    public void reload() {
        super.reload();
        if (chatFragment != null) {
            chatFragment.reload();
        }
    }

    @Override
    public void onPageScrolled(int positionOffsetPixels, boolean isLeft) {
        super.onPageScrolled(positionOffsetPixels, isLeft);
        // Sets the status bar to light mode on every scroll step of this page.
        setStatusBarLightMode(true);
    }


    @Override
    public void onHide() {
        // Only delegates to the base class.
        super.onHide();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void setupViews() {
        ViewGroup fl_statusBar = findView(R.id.fl_statusBar);
        fitStatusBar(fl_statusBar);

        titleBar = findView(R.id.homeTitleBar);
        titleBar.setTitle(R.string.talk);
        //查看是否已经连接上
        String connectStatus = AppSettings.getInstance().getConnectionState() == ConnectionState.HANDSHAKE ? null : getActivity().getString(R.string.cant_connect);
        setStatusText(connectStatus);

        chatFragment = new ChatListFragment();
        chatFragment.setContainerId(R.id.chat_fragment_container);

        // The chat list goes into R.id.chat_fragment_container inside this tab's layout, but the
        // activity performs the add.
        FragmentHost currActivity = (BaseActivity) getActivity();
        if (currActivity != null) {
            currActivity.addFragment(chatFragment);
        }
    }

    // Opens the session whose id is waiting in AppConfig, then stops the timer
    private void openPendingSession() {
        String id = AppConfig.pendingSessionId;

        // Both a null id and an empty id are ignored.
        if (id != null && !id.equals("")) {
            // Cleared now, so a later state event, also one within the delay, does not open the
            // same session again.
            AppConfig.pendingSessionId = null;
            final Timer timer = new Timer();
            // First run after 1000 ms; run() cancels the timer, so it fires only once.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The sign chooses the screen: an id of "-12" opens a group session and "34"
                    // opens a one-to-one session. A non-numeric id makes parseLong throw here,
                    // before cancel() is reached.
                    long session = Long.parseLong(id);
                    if (session < 0) {
                        GroupSessionActivity.start(getActivity(), id);
                    } else {
                        P2PSessionActivity.start(getActivity(), id);
                    }
                    timer.cancel();
                }
            }, 1000, 2000);
        }
    }

    /**
     * Callers pass null for the connected states and a string resource for the others.
     */
    private void setStatusText(String statusText) {
        if (titleBar != null) {
            titleBar.setAppendTitle(statusText);
        }
    }

    /**
     * Runs on the main thread because it changes the title bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTioStateEvent(ConnectionStateEvent event) {
        switch (event.state) {
            case CONNECTING: {
                String connecting = getActivity().getString(R.string.connecting);
                setStatusText(connecting);
                break;
            }
            // A failed connection shows the same text as a lost one.
            case DISCONNECT:
            case ERROR: {
                String disconnected = getActivity().getString(R.string.cant_connect);
                setStatusText(disconnected);
                break;
            }
            // A plain connect clears the text but does not open a waiting session; only HANDSHAKE
            // does.
            case CONNECT: {
                setStatusText(null);
                break;
            }
            // The handshake clears the status text and opens any waiting session.
            case HANDSHAKE: {
                setStatusText(null);
                openPendingSession();
                break;
            }
        }
    }
}
