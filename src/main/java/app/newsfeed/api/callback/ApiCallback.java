package app.newsfeed.api.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.newsfeed.api.ApiClient;

import java.lang.reflect.Type;

/**
 * 响应回调：把响应体按 setType 给的类型解析（ApiClient 或 NewsfeedApi.setResponseType 设置）。
 * 可覆写响应级的 onSuccess(Response)/onError(Response)，或数据级的 onSuccess(T)/onError(int code)。
 */
public abstract class ApiCallback<T> extends AbsCallback<T> {

    private Type type;
    private Object cancelTag;

    public ApiCallback() {
    }

    /**
     * Tags the request it answers with cancelTag, so ApiClient.cancel(cancelTag) drops it.
     */
    public ApiCallback(Object cancelTag) {
        this.cancelTag = cancelTag;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return ApiClient.parse(response, type);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (cancelTag != null) request.tag(cancelTag);
        onStart();
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    /**
     * code: the HTTP status, or -1 when no answer came.
     */
    @Override
    public void onError(Response<T> response) {
        onError(response.code());
    }

    public void onStart() {
    }

    public void onSuccess(T data) {
    }

    public void onError(int code) {
    }
}
