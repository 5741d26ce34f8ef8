package app.newsfeed.api.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.model.BaseResp;

import app.common.ui.util.ToastUtil;
import app.newsfeed.api.ApiClient;

import java.lang.reflect.Type;

/**
 * 数据回调：解析 {@link BaseResp}，ok 时 onSuccess(data)，否则 onError(msg)。
 * 回调都在主线程。
 */
public abstract class HttpCallback<Data> extends AbsCallback<BaseResp<Data>> {

    /**
     * Set by ApiClient from the request's getResponseType before sending.
     */
    private Type type;
    /**
     * msg of the last envelope, read by callers from inside onSuccess.
     */
    private String msg;

    public void setType(Type type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public BaseResp<Data> convertResponse(okhttp3.Response response) throws Throwable {
        return ApiClient.parse(response, type);
    }

    @Override
    public void onSuccess(Response<BaseResp<Data>> response) {
        BaseResp<Data> resp = response.body();
        msg = resp.getMsg();
        if (resp.isOk()) {
            onSuccess(resp.getData());
        } else {
            onError(resp.getMsg());
        }
    }

    /**
     * A cached answer (CacheMode.REQUEST_FAILED_READ_CACHE) counts as the answer.
     */
    @Override
    public void onCacheSuccess(Response<BaseResp<Data>> response) {
        onSuccess(response);
    }

    @Override
    public void onError(Response<BaseResp<Data>> response) {
        onError(response.getException().getMessage());
    }

    public void onSuccess(Data data) {
    }

    /**
     * 默认提示错误信息
     */
    public void onError(String msg) {
        ToastUtil.show(msg);
    }
}
