/*
 * Receives the push SDK's callbacks and routes them to the app, logging each one through
 * PushLogger. Connection and notification-permission changes are stored in PushFlags and passed to
 * the listener held by PushListenerRegistry. Arrivals go to the MessageListener and clicks to the
 * NotificationListener from PushManager. A click also reads the notification's extras, reports the
 * open to the newsfeed API through trackNotify, and reports it back to the SDK. Tag and alias
 * results are matched by the sequence number of their request.
 */
package com.cyvalia.newjpush.component;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.jiguang.privates.common.component.JCommonReceiver;
import cn.jiguang.privates.core.api.JCorePrivatesApi;
import cn.jiguang.privates.push.api.AliasMessage;
import cn.jiguang.privates.push.api.CustomMessage;
import cn.jiguang.privates.push.api.JPushPrivatesApi;
import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.PlatformTokenMessage;
import cn.jiguang.privates.push.api.TagMessage;

import com.nortanex.httpclient.model.response.Newsfeed.NotifyResponse;

import app.push.PushManager;
import app.push.flags.PushFlags;
import app.push.listener.ConnectionListener;
import app.push.listener.MessageListener;
import app.push.listener.NotificationListener;
import app.push.listener.PushListenerRegistry;
import app.push.log.PushLogger;
import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;
import app.lib.account.session.UserSession;

import java.util.Arrays;

public class UserReceiver extends JCommonReceiver {

    @Override
    public void onTagMessage(Context context, TagMessage message) {
        PushLogger.info("UserReceiver", "onTagMessage:" + message.toString());
        // The code from the SDK goes into every label except the default; cases 1001 to 1006 name
        // the tag operation by its sequence, and any other sequence falls back to the whole
        // message text.
        int tagCode = message.getCode();
        String result = "";
        switch (message.getSequence()) {
            case 1001:
                result = "addTag code:" + tagCode + "\ntag:" + Arrays.toString(message.getTags());
                break;
            case 1002:
                result = "deleteTag code:" + tagCode + "\ntag:" + Arrays.toString(message.getTags());
                break;
            case 1003:
                result = "updateTag code:" + tagCode + "\ntag:" + Arrays.toString(message.getTags());
                break;
            case 1004:
                result = "queryTag code:" + tagCode + "\ntag:" + message.getQueryTag() + ",valid:" + message.isQueryTagValid();
                break;
            case 1005:
                result = "deleteAllTag code:" + tagCode;
                break;
            case 1006:
                result = "queryAllTag code:" + tagCode + "\ntag:" + Arrays.toString(message.getTags());
                break;
            default:
                result = "tagMessage:" + message.toString();
                break;
        }
    }

    /**
     * 设置别名返回的结果
     *
     * @param context      context
     * @param aliasMessage aliasMessage
     */
    @Override
    public void onAliasMessage(Context context, AliasMessage aliasMessage) {
        PushLogger.info("UserReceiver", "onAliasMessage:" + aliasMessage.toString());
        int code = aliasMessage.getCode();
        String result = "";
        // Sequences 1007 to 1009 name set, get and clear alias; any other sequence prints the
        // whole message.
        switch (aliasMessage.getSequence()) {
            case 1007:
                result = "setAlias code:" + code + ",alias:" + aliasMessage.getAlias();
                break;
            case 1008:
                result = "getAlias code:" + code + ",alias:" + aliasMessage.getAlias();
                break;
            case 1009:
                result = "clearAlias code:" + code + ",alias:" + aliasMessage.getAlias();
                break;
            default:
                result = "aliasMessage:" + aliasMessage.toString();
                break;
        }
    }

    /**
     * 通知栏被删除时回调
     *
     * @param context                 context
     * @param notificationMessageBean notificationMessageBean
     */
    @Override
    public void onNotificationDeleted(Context context, NotificationMessage notificationMessageBean) {
        PushLogger.info("UserReceiver", "onNotificationDeleted:" + notificationMessageBean.toString());
    }

    @Override
    public void onNotificationStatus(Context context, boolean disable) {
        PushLogger.info("UserReceiver", "onNotificationStatus:" + disable);
        // notificationDisabled takes the disable value as received, before any listener is told.
        PushFlags.notificationDisabled = disable;
        // The listener is optional; with none registered, only the flag changes.
        if (PushListenerRegistry.getInstance().getListener() != null) {
            PushListenerRegistry.getInstance().getListener().onNotificationStatusChanged(disable);
        }
    }

    @Override
    public void onNotificationClicked(Context context, NotificationMessage notificationMessageBean) {
        PushLogger.info("UserReceiver", "onNotificationClicked:" + notificationMessageBean.toString());
        // Everything up to the open report sits in one try block: a null extras bundle or a
        // non-numeric id throws, which skips both trackNotify and reportNotificationOpened, while
        // the listener call after the block still runs.
        try {
            Bundle data = notificationMessageBean.getExtras();

            String typestr = data.getString("Type");
            int type = 0;
            long postId = 0;
            long commentId = 0;
            long commentParentId = 0;
            if (typestr == null) {
                // default type when the push carries none
                type = 300;
            } else {
                // A Type that is not a decimal integer throws NumberFormatException and ends the
                // try block early.
                type = Integer.parseInt(typestr);
            }
            String fromuid = String.valueOf(UserSession.getUid());
            String title = "";
            if (data.getString("Content") != null) {
                title = data.getString("Content");
            }
            // Title resolution: text wins over Content, and with neither the title stays empty.
            // For example, extras with Content "Hi" and no text give title "Hi"; adding text "Yo"
            // gives "Yo".
            String source = title;

            if (data.getString("text") != null) {
                source = data.getString("text");
            }

            String sourceid = data.getString("SourceID");
            if (sourceid == null) {
                sourceid = "0";
            }

            // The title sent below is always this resolved source, not the Content value alone.
            title = source;

            // Missing ids default to "0", so the parses below give 0 rather than throwing; PostId
            // "42" with no comment ids sends postId 42 and both comment ids 0.
            String post_id = data.getString("PostId");
            if (post_id == null) {
                post_id = "0";
            }
            String comment_id = data.getString("CommentId");
            if (comment_id == null) {
                comment_id = "0";
            }
            String comment_parent_id = data.getString("ParentCommentId");
            if (comment_parent_id == null) {
                comment_parent_id = "0";
            }
            // All ids are parsed before the request is built, so one bad value stops the request
            // entirely.
            commentId = Long.parseLong(comment_id);
            commentParentId = Long.parseLong(comment_parent_id);
            postId = Long.parseLong(post_id);


            // fromuid is the uid from UserSession as text; SourceID is parsed as an int, so a
            // value beyond the int range throws here.
            NewsfeedApi.trackNotify(fromuid, type, Integer.parseInt(sourceid), title,
                    postId,
                    commentId,
                    commentParentId,
                    new ApiCallback<NotifyResponse>() {
                        @Override
                        public void onSuccess(NotifyResponse item) {
                            // Only success is handled here; the result is logged at error level
                            // with an empty tag.
                            Log.e("", item.toString());
                        }
                    });
            // The open is reported to the SDK with the message id, platform and platform message
            // id of the clicked notification.
            JPushPrivatesApi.reportNotificationOpened(context, notificationMessageBean.getMessageId(), notificationMessageBean.getPlatform(), notificationMessageBean.getPlatformMessageId());
        } catch (Exception e) {

        }

        // Runs outside the try, so the listener hears about the click even when tracking failed;
        // it gets the raw extras bundle.
        NotificationListener notificationListener = PushManager.getInstance().getNotificationListener();
        if (notificationListener != null) {
            notificationListener.onNotification(
                    context,
                    notificationMessageBean.getExtras());
        }


    }

    @Override
    public void onNotificationArrived(final Context context, NotificationMessage notificationMessageBean) {
        PushLogger.info("UserReceiver", "onNotificationArrived:" + notificationMessageBean.toString());
        String title = notificationMessageBean.getTitle();
        String content = notificationMessageBean.getContent();
        MessageListener messageListener = PushManager.getInstance().getMessageListener();
        if (messageListener != null) {
            // The argument order is content before title, with the extras bundle last.
            messageListener.onMessage(context, content, title, notificationMessageBean.getExtras());
        }


    }

    @Override
    public void onCustomMessage(Context context, CustomMessage customMessage) {
        PushLogger.info("UserReceiver", "onCustomMessage:" + customMessage.toString());
    }

    @Override
    public void onConnectStatus(Context context, boolean connect) {

        PushLogger.info("UserReceiver", "onConnectState:" + connect);
        // connected follows the connection state on every change.
        PushFlags.connected = connect;
        // The registry listener hears every change, both connect and disconnect.
        if (PushListenerRegistry.getInstance().getListener() != null) {
            PushListenerRegistry.getInstance().getListener().onConnectStatusChanged(connect);
        }
        // The ConnectionListener is called and the registration id logged only on connect.
        if (connect) {
            ConnectionListener connectionListener = PushManager.getInstance().getConnectionListener();
            if (connectionListener != null) {
                connectionListener.onConnected();
            }
            PushLogger.info("UserReceiver", "registrationId:" + JCorePrivatesApi.getRegistrationId(context));
        }
    }

    @Override
    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {


        // The platform token is only logged; nothing here stores it.
        PushLogger.info("UserReceiver", "onPlatformToken:" + platformTokenMessage.toString());
    }
}
