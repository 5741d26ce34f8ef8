/*
 * Sets up the app at startup and installs the callbacks that other modules call back into. init()
 * picks the setup steps by process, and initSdks() fills the static registries (Navigator,
 * UserDetailRouter, LinkHandlerRegistry) before it starts the SDK, library and client-service
 * layers. Each callback reaches a screen through a static start helper or an explicit Intent. The
 * shared state is all static: LoadingDialog's lock, the top activity from ActivityTracker,
 * AppConfig.pendingSessionId and the CallManager callback. One eager instance is exposed through
 * ourInstance and getInstance().
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.pwd.ModifyPwdActivity;
import com.cyvalia.vinchat.feature.main.MainActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedPostActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedReplyActivity;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.cyvalia.webrtc.webrtc.CallActivity;
import com.facebook.FacebookSdk;
import com.nortanex.imclient.model.DeviceType;
import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCallOU_CallNtf;

import app.client.base.NavigationCallback;
import app.client.base.Navigator;
import app.client.base.widget.dialog.LoadingDialog;
import app.rtc.call.ui.model.CallNotify;
import app.main.tab.MainTab;
import app.client.core.link.handler.LinkProcessCallback;
import app.client.core.link.handler.LinkProcessor;
import app.utils.AppConfig;
import app.client.core.state.ClientServices;
import app.push.PushManager;
import app.client.router.UserDetailRouter;
import app.common.android.util.ActivityTracker;
import app.common.android.util.AppContext;
import app.common.android.util.AppProcess;
import app.common.android.util.AppState;
import app.common.android.util.UrlChecker;
import app.lib.android.LibInitializer;
import app.lib.base.utils.LogUtils;
import app.ui.common.view.dialog.alert.AlertDialogBuilder;
import app.lib.call.CallManager;
import app.lib.call.event.CallEventCallback;
import app.lib.config.AppSettings;
import app.lib.config.chat.ChatSettings;
import app.newsfeed.api.ApiClient;
import app.lib.http.host.HostConfig;
import app.lib.link.LinkHandler;
import app.lib.link.LinkHandlerRegistry;
import app.lib.sdk.SdkClient;

/**
 * @description : app 初始化类
 */
public class AppInitializer {

    /**
     * Built when the class loads, so getInstance() returns the same non-null object each time and
     * needs no locking.
     */
    public static final AppInitializer ourInstance = new AppInitializer();


    public static AppInitializer getInstance() {
        return ourInstance;
    }

    /**
     * SDK setup runs only when AppProcess.isMainProcess(). The push handler is registered every time, so
     * notification taps are routed either way.
     */
    public void init(Application application) {
        if (AppProcess.isMainProcess()) {
            initSdks(application);
        }
        initPushHandler(application);
    }

    /**
     * Locks LoadingDialog first, then shows an alert on the top activity. The lock is released at
     * once when no activity is tracked, or later when confirm is tapped, so each lock taken here
     * is paired with one unlock. The text shown is the already_login_other string resource.
     */
    public final void showAlreadyLoginDialog(String msg) {
        LoadingDialog.lock();
        Activity activity = ActivityTracker.getTopActivity();
        // With no activity there is nothing to attach the dialog to, so the lock is dropped before
        // returning.
        if (activity == null) {
            LoadingDialog.unlock();
            return;
        }
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.setMessage(activity.getString(R.string.already_login_other));
        // Back and outside taps cannot close the dialog, which leaves the confirm button as the
        // way to release the lock.
        builder.setCancelable(false);
        builder.setStyle(1);
        builder.setOnConfirmListener((view, dialog) -> {
            dialog.dismiss();
            LoadingDialog.unlock();
        });
        builder.show();
    }

    /**
     * 初始化三方库
     */
    public final void initSdks(Application application) {
        if (!UrlChecker.isSame("https://server.example", "https://server.example")) {
            HostConfig.setBaseUrl("https://server.example");
        }

        // 1. 注册跳转
        registerNavigation();
        // 2. 用户详情 Router
        initUserDetailRouter();
        // 3. 协议处理
        initLinkHandler();
        // 4. SdkClient 初始化
        SdkClient.init(application);
        // 5. LibInitializer 初始化
        LibInitializer.init(application);
        // 6. 其他设备登录监听
        AppSettings.getInstance().setOnAlreadyLoginListener(message -> showAlreadyLoginDialog(message));
        // Both the settings layer and the newsfeed API's event hub can report a login from
        // elsewhere, and both route to the same dialog method.
        ApiClient.getInstance().getEventHub().setOnAlreadyLoginListener(message -> showAlreadyLoginDialog(message));
        // 7. 呼叫初始化
        initCallListener();
        // 8. ClientServices 启动
        ClientServices.getInstance().init();
        // The call callback was installed just above, so it is already in place when the services
        // start.
        ClientServices.getInstance().start();
        // 9. 重置设置参数
        resetPreferences();
        // Facebook's init provider runs only where the system creates the manifest's providers
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(application);
        }
    }

    /**
     * 重置设置参数
     */
    public final void resetPreferences() {
        // Turns debug output off in the API client, chat settings, call manager, logging and SDK
        // client. In initSdks() this runs after those parts are set up, so these false values are
        // the last ones set there.
        ApiClient.getInstance().setDebug(false);
        ChatSettings.setDebug(false);
        CallManager.setDebug(false);
        LogUtils.setEnabled(false);
        SdkClient.setDebug(false);
    }

    /**
     * 初始化跳转
     */
    public final void registerNavigation() {
        // Installs the callback that Navigator forwards to; each method only starts the matching
        // activity with the context it is given.
        Navigator.register(new NavigationCallback() {
            @Override
            public void openMain(Context context) {
                MainActivity.start(context);
            }

            @Override
            public void openModifyPwd(Context context) {
                ModifyPwdActivity.start(context);
            }

        });
    }

    /**
     * 初始化协议
     */
    public final void initLinkHandler() {
        // Registers one LinkHandler whose LinkProcessor is created with it and reused for every
        // handle() and open() call.
        LinkHandlerRegistry.register(new LinkHandler() {
            public final LinkProcessor processor = new LinkProcessor();

            @Override
            public void handle(Context context, String link, String extra, LinkHandler.Callback callback) {
                // Maps the processor's result onto the registry's callback one-to-one: success to
                // onSuccess, failure to onFailure, with nothing added.
                this.processor.process(context, link, extra, new LinkProcessCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void open(Context context, String link) {
                processor.open(context, link);
            }
        });
    }

    /**
     * 初始化用户资料
     */
    public final void initUserDetailRouter() {
        // Lets UserDetailRouter open a profile by user id; the id string is passed through
        // unchanged.
        UserDetailRouter.setHandler(new UserDetailRouter.Handler() {
            @Override
            public void openUserDetail(Context context, String toUserId) {
                UserDetailActivity.start(context, toUserId);
            }

        });
    }

    /**
     * 处理推送消息,点击通知栏后回调
     */
    public final void initPushHandler(Application application) {
        // PushManager is initialized before its listener is set.
        PushManager.getInstance().init(application);
        PushManager.getInstance().setNotificationListener((context, params) -> {
            // A tap that carries no extras opens the main screen on the notifications tab.
            if (params == null) {
                MainActivity.startOnTab(context, MainTab.NOTIFICATIONS.id);
            } else {
                // A Type value marks a newsfeed push; without one, the extras are treated as a
                // chat push keyed by chatlinkid.
                String type = params.getString("Type");

                if (type != null) {
                    // Type must be a decimal integer string, since parseInt throws
                    // NumberFormatException otherwise. 100 opens a comment reply, 200 opens a
                    // post, and any other number opens the notifications tab. Example: Type "100",
                    // PostId "7" and ParentCommentId "3" start NewsfeedReplyActivity with POST_ID
                    // 7L and COMMENT_ID 3L.
                    if (Integer.parseInt(type) == 100) {
                        // PostId and ParentCommentId must both be present and parse as longs, or
                        // parseLong throws before any screen opens.
                        long post_id = Long.parseLong(params.getString("PostId"));
                        long comment_id = Long.parseLong(params.getString("ParentCommentId"));
                        // The screen is started from the callback's context, which is there even
                        // when no activity has started yet; outside an activity it takes a new task.
                        Intent intent = new Intent(context, NewsfeedReplyActivity.class);
                        intent.putExtra("POST_ID", post_id);
                        intent.putExtra("COMMENT_ID", comment_id);
                        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (Integer.parseInt(type) == 200) {
                        long post_id = Long.parseLong(params.getString("PostId"));
                        Intent intent = new Intent(context, NewsfeedPostActivity.class);
                        intent.putExtra("POST_ID", post_id);
                        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        MainActivity.startOnTab(context, MainTab.NOTIFICATIONS.id);
                    }
                } else {
                    // Before AppSettings is ready, no session is opened. The chat tab is shown and
                    // the id is kept in AppConfig.pendingSessionId.
                    if (!AppSettings.getInstance().isReady()) {
                        MainActivity.startOnTab(context, MainTab.CHAT.id);
                        AppConfig.pendingSessionId = params.getString("chatlinkid");
                    } else {
                        String id = params.getString("chatlinkid");
                        // The sign of the id picks the session kind: "-12" opens a group session,
                        // while "34" or "0" opens a one-to-one session. The id must parse as a
                        // long, so a missing chatlinkid makes parseLong throw.
                        if (Long.parseLong(id) < 0) {
                            GroupSessionActivity.start(context, id);
                        } else {
                            P2PSessionActivity.start(context, id);
                        }
                    }
                }
            }
        });
    }

    /**
     * 呼叫初始化
     */
    public final void initCallListener() {
        // Installs one callback for incoming call notifications. Each handler lets the base class
        // act first. It then drops notifications from the same user's Android device, and drops
        // anything while AppState reports the app inactive. Only after both checks does it open
        // CallActivity from the application context.
        CallManager.getInstance()
                .setCallEventCallback(
                        new CallEventCallback() {
                            @Override
                            public void onOuCallNtf(WxCallOU_CallNtf wxCallOU_callNtf) {
                                super.onOuCallNtf(wxCallOU_callNtf);
                                int fromdevice = wxCallOU_callNtf.fromdevice;
                                // The cast keeps only the low 8 bits, so a fromdevice of 258 is
                                // looked up as 2.
                                DeviceType deviceType = DeviceType.fromByte((byte) fromdevice);

                                // 同一用户从 Android 设备发出的通知不处理
                                if (wxCallOU_callNtf.fromuid == wxCallOU_callNtf.touid
                                        && deviceType == DeviceType.ANDROID) {
                                    return;
                                }

                                // An inactive app gets no call screen here, but the base handling
                                // from super has already run.
                                if (!AppState.isActive()) {
                                    return;
                                }

                                // 呼叫界面
                                CallActivity.startWithOuCallNtf(AppContext.getApp(), wxCallOU_callNtf);
                            }

                            @Override
                            public void onCall02Ntf(WxCall02Ntf wxCall02Ntf) {
                                super.onCall02Ntf(wxCall02Ntf);
                                int fromdevice = wxCall02Ntf.fromdevice;
                                // The same low-byte truncation as in onOuCallNtf applies before
                                // the device lookup.
                                DeviceType deviceType = DeviceType.fromByte((byte) fromdevice);

                                // 同一用户从 Android 设备发出的通知不处理
                                if (wxCall02Ntf.fromuid == wxCall02Ntf.touid
                                        && deviceType == DeviceType.ANDROID) {
                                    return;
                                }

                                if (!AppState.isActive()) {
                                    return;
                                }

                                // 呼叫界面
                                CallNotify callNotify = new CallNotify(wxCall02Ntf.fromuid, wxCall02Ntf.type);
                                // For this notification kind, only the caller id and the call type
                                // go into the call screen.
                                CallActivity.startWithCallNtf(AppContext.getApp(), callNotify);
                            }

                        }
                );
    }

}
