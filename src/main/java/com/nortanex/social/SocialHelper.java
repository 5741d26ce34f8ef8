/*
 * Shares web pages to WeChat through its open SDK and reports the outcome to one stored callback.
 * The constructor reads the app id from manifest meta-data and registers it; shareWebToWX stores
 * the callback and sends the request, reporting at once when WeChat is absent or refuses it.
 * WeChat's later answer comes through an activity that calls onWXResp, which maps the error code
 * onto that callback.
 */
package com.nortanex.social;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat with its open SDK and hears WeChat's answer (through WXHelperActivity). The
 * WeChat app id is the manifest meta-data "WX_APPID".
 */
public class SocialHelper {
    private final IWXAPI wxApi;
    /**
     * Holds only the latest share's callback: a second share before the first answer replaces it,
     * so WeChat's answer to the earlier share reaches the newer callback.
     */
    private ShareCallback shareCallback;

    public SocialHelper(Context context) {
        // A missing meta-data entry or a failed package lookup leaves appId null, and that null
        // goes to the SDK as is.
        String appId = getWxAppId(context);
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);
    }

    private static String getWxAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("WX_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    /**
     * Sends a web page to a WeChat chat, or to Moments when timeline; the callback hears the
     * outcome (at once when WeChat cannot be reached).
     */
    public void shareWebToWX(String url, String title, String description, boolean timeline, ShareCallback callback) {
        shareCallback = callback;
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The installed check comes first, so a missing app reports NOT_INSTALLED rather than
        // SEND_FAILED; when sendReq returns true nothing is reported until onWXResp.
        if (!wxApi.isWXAppInstalled()) {
            callback.onError(ShareCallback.NOT_INSTALLED);
        } else if (!wxApi.sendReq(req)) {
            callback.onError(ShareCallback.SEND_FAILED);
        }
    }

    /**
     * WeChat's answer to the last share.
     */
    public void onWXResp(BaseResp resp) {
        // Answers to other kinds of request, or answers arriving when no share has set a callback,
        // are dropped.
        if (!(resp instanceof SendMessageToWX.Resp) || shareCallback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            shareCallback.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            shareCallback.onCancel();
        } else {
            // Every error code other than OK and user cancel is reported as SEND_FAILED.
            shareCallback.onError(ShareCallback.SEND_FAILED);
        }
    }

    public interface ShareCallback {
        int NOT_INSTALLED = 1;
        int SEND_FAILED = 2;

        void onSuccess();

        void onCancel();

        void onError(int reason);
    }
}
