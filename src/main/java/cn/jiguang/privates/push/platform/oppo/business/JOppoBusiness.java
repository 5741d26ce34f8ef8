/*
 * Sets up OPPO push through HeytapPushManager from manifest meta-data and reports each outcome to
 * the main process. init checks three credentials, initializes the SDK, confirms support,
 * registers with a JOppoCallback and also reads any register ID available straight away. Token and
 * status events go through onToken and onNode, which tag them with platform byte 4 and send them
 * to the main process as messages 3021 and 3022. The isSupport flag set by init gates the
 * permission request and pause or resume calls, so they do nothing until init has succeeded. All
 * callers share one lazily created singleton.
 */
package cn.jiguang.privates.push.platform.oppo.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.privates.common.api.JCommonPrivatesApi;
import cn.jiguang.privates.common.global.JGlobal;
import cn.jiguang.privates.common.log.JCommonLog;
import cn.jiguang.privates.push.api.JPushPrivatesApi;
import cn.jiguang.privates.push.api.PlatformTokenMessage;
import cn.jiguang.privates.push.platform.oppo.callback.JOppoCallback;

import com.heytap.msp.push.HeytapPushManager;

public class JOppoBusiness {

    private static final String TAG = "JOppoBusiness";
    /**
     * Volatile so that double-checked locking in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile JOppoBusiness instance;
    private static final String OPPO_APPID = "OPPO_APPID";
    private static final String OPPO_APPKEY = "OPPO_APPKEY";
    private static final String OPPO_APPSECRET = "OPPO_APPSECRET";
    /**
     * False until init confirms device support, and reset to false if init throws; not volatile,
     * so it is only read reliably on the thread that ran init.
     */
    private boolean isSupport;

    public static JOppoBusiness getInstance() {
        if (instance == null) {
            synchronized(JOppoBusiness.class) {
                if (instance == null) {
                    instance = new JOppoBusiness();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        try {
            // meta-data values carry a three-character prefix before the actual value
            String appId = JGlobal.getMetaData(context, OPPO_APPID);
            // The app id is only checked for presence and is not passed to register. If
            // getMetaData returns null or a value shorter than three characters, substring throws
            // and the catch below handles it.
            if (TextUtils.isEmpty(appId.substring(3))) {
                JCommonLog.d(TAG, "not support oppo push, oppo appId is empty");
                return;
            }
            String appKey = JGlobal.getMetaData(context, OPPO_APPKEY);
            String appKeySub = appKey.substring(3);
            if (TextUtils.isEmpty(appKeySub)) {
                JCommonLog.d(TAG, "not support oppo push, oppo appKey is empty");
                return;
            }
            String appSecret = JGlobal.getMetaData(context, OPPO_APPSECRET);
            String appSecretSub = appSecret.substring(3);
            if (TextUtils.isEmpty(appSecretSub)) {
                JCommonLog.d(TAG, "not support oppo push, oppo appSecret is empty");
                return;
            }
            // The SDK is initialized before isSupportPush and register are called.
            HeytapPushManager.init(context, true);
            isSupport = HeytapPushManager.isSupportPush(context);
            if (!isSupport) {
                JCommonLog.d(TAG, "not support oppo push");
                // An unsupported device is reported with from 1, the same tag as the other results
                // of this synchronous init path.
                onNode(context, 3002, 0, 3900, 1);
                return;
            }
            JCommonLog.d(TAG, "support oppo push");
            // The registration result arrives later in JOppoCallback.onRegister (from 2), while
            // getRegisterID below may already return an ID (from 1), so both paths can call
            // onToken.
            HeytapPushManager.register(context, appKeySub, appSecretSub, new JOppoCallback(context));
            String token = HeytapPushManager.getRegisterID();
            if (TextUtils.isEmpty(token)) {
                JCommonLog.d(TAG, "onTokenFailed:get token is empty");
                onNode(context, 3003, 0, 3900, 1);
                return;
            }
            JCommonLog.d(TAG, "onTokenSuccess:get token is " + token);
            onToken(context, token, 1);
        } catch (Throwable e) {
            // Any failure, including a failure inside the SDK, leaves the later gated calls as
            // no-ops.
            isSupport = false;
            JCommonLog.w(TAG, "init failed " + e.getMessage());
        }
    }

    /**
     * Packs a status report into a Bundle as message 3022; additionalCode carries the SDK result
     * code (0 when there is none), and from tells which path produced the report.
     */
    public void onNode(Context context, int operationCode, int additionalCode, int operationType, int from) {
        Bundle bundle = new Bundle();
        bundle.putByte("platform", (byte) 4);
        bundle.putInt("code", operationCode);
        bundle.putInt("mCode", additionalCode);
        bundle.putInt("type", operationType);
        bundle.putInt("from", from);
        JCommonPrivatesApi.sendMessageToMainProcess(context, 3022, bundle);
    }

    public void onToken(Context context, String token, int from) {
        PlatformTokenMessage platformTokenMessage = new PlatformTokenMessage()
                .setPlatform((byte) 4)
                .setToken(token);
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", platformTokenMessage);
        JPushPrivatesApi.init(context);
        // The token message is sent with the application context, so it does not hold onto the
        // caller's context.
        JCommonPrivatesApi.sendMessageToMainProcess(context.getApplicationContext(), 3021, bundle);
        // A 3008 status node follows each delivered token, keeping the caller's from value.
        onNode(context, 3008, 0,
                3901, from);
    }

    /**
     * The context argument is unused.
     */
    public void requestNotificationPermission(Context context) {
        if (!isSupport) {
            return;
        }
        HeytapPushManager.requestNotificationPermission();
    }

    public void turnOffPush(Context context) {
        try {
            if (!isSupport) {
                return;
            }
            HeytapPushManager.pausePush();
            // Status reports from manual pause and resume use from 0, which keeps them apart from
            // the registration paths.
            onNode(context, 3102, 0, 3903, 0);
        } catch (Throwable e) {
            JCommonLog.w(TAG, "turnOffPush failed " + e.getMessage());
        }
    }

    public void turnOnPush(Context context) {
        try {
            if (!isSupport) {
                return;
            }
            HeytapPushManager.resumePush();
            onNode(context, 3101, 0, 3902, 0);
        } catch (Throwable e) {
            JCommonLog.w(TAG, "turnOnPush failed " + e.getMessage());
        }
    }

}
