/*
 * Implements the settings model with network requests and one manifest lookup. loadUserCurr passes
 * the current-user result straight to the caller's callback. The two flag updates go through
 * ApiClient and translate the raw response: a transport error yields the exception message, a body
 * that is not ok yields the server message as an error, and onFinish is forwarded afterwards.
 * getBuildTime reads an application meta-data entry instead of calling the server. Every request
 * is tagged with this model instance.
 */
package app.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UpdateSearchFlagReq;
import com.nortanex.httpclient.model.request.UpdateValidReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import com.lzy.okgo.model.Response;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.ApiCallback;
import app.newsfeed.api.callback.HttpCallback;

public class SettingsModelImpl extends SettingsModel {
    /**
     * Reads the OUT_APK_TIME meta-data string from this app's own package. It returns null when
     * the package lookup throws NameNotFoundException, since the exception is only printed, or
     * when that key holds no string.
     */
    @Override
    public String getBuildTime(Context context) {
        String outApkTime = null;

        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            outApkTime = appInfo.metaData.getString("OUT_APK_TIME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return outApkTime;
    }

    @Override
    public void loadUserCurr(DataCallback<UserCurrResp> listener) {
        BaseReq<UserCurrResp> req = new UserCurrReq();
        // Tagging the request with this model lets it be cancelled by that tag. Errors and data
        // pass to the listener unchanged.
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<UserCurrResp>() {
            @Override
            public void onError(String errMsg) {
                listener.onError(errMsg);
            }

            @Override
            public void onSuccess(UserCurrResp data) {
                listener.onSuccess(data);
            }
        });
    }

    /**
     * Sends the searchable flag taken from checked. On a transport failure the listener gets the
     * exception's message. On a delivered response it gets the server message through onSuccess
     * when isOk holds and through onError otherwise, so callers see a rejected change as an error.
     */
    @Override
    public void updateSearchFlag(boolean checked, DataCallback<String> listener) {
        ApiClient.request(this,
                new UpdateSearchFlagReq(checked),
                new ApiCallback<BaseResp<Void>>() {
                    @Override
                    public void onError(Response<BaseResp<Void>> response) {
                        super.onError(response);
                        listener.onError(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<BaseResp<Void>> rawResponse) {
                        BaseResp<Void> resp = rawResponse.body();
                        if (resp.isOk()) {
                            listener.onSuccess(resp.getMsg());
                        } else {
                            listener.onError(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish is forwarded after the base class's own finish handling, so
                        // callers can clean up after either the error path or the success path.
                        listener.onFinish();
                    }
                });
    }

    /**
     * Sends the flag from checked with UpdateValidReq and reports to the listener with the same
     * error, success and finish translation.
     */
    @Override
    public void updateValidFlag(boolean checked, DataCallback<String> listener) {
        // Same flow as updateSearchFlag, but through HttpCallback with a Void body.
        ApiClient.request(this,
                new UpdateValidReq(checked),
                new HttpCallback<Void>() {
                    @Override
                    public void onError(Response<BaseResp<Void>> response) {
                        super.onError(response);
                        listener.onError(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<BaseResp<Void>> rawResponse) {
                        BaseResp<Void> resp = rawResponse.body();
                        // Here too, a response that is not ok goes to onError with the server's
                        // message.
                        if (resp.isOk()) {
                            listener.onSuccess(resp.getMsg());
                        } else {
                            listener.onError(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        listener.onFinish();
                    }
                });
    }
}
