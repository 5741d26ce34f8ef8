/*
 * Sends every API call as a POST built from a BaseReq: its full URL, cache mode, non-null text
 * params and files, tagged for cancelling. Synchronous calls go through execute, which reads and
 * parses the answer on the calling thread. All asynchronous variants end in request, which hands
 * the callback the request's response type before OkGo runs it; the callback then calls parse from
 * its convertResponse. Each request first makes sure the shared OkHttp client keeps cookies, which
 * carry the session. A singleton holds the debug flag read by the static methods and the hub for
 * the already-logged-in event.
 */
package app.newsfeed.api;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;

import app.lib.http.host.HostConfig;
import app.newsfeed.api.callback.ApiCallback;
import app.newsfeed.api.callback.HttpCallback;
import app.newsfeed.api.cookie.PersistentCookieJar;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.CookieJar;

/**
 * 接口请求入口：把 {@link BaseReq} 以表单（有文件时 multipart）POST 到 baseUrl + path，
 * 响应按 req.getResponseType() 解析成 {@link BaseResp}。
 * 会话放在 OkGo 共用 OkHttpClient 的 cookie jar 里。
 */
public class ApiClient {
    private static final String TAG = "ApiClient";
    /**
     * The static methods read the debug flag through this single instance.
     */
    private static final ApiClient INSTANCE = new ApiClient();
    private static final Gson GSON = new Gson();

    private final EventHub eventHub = new EventHub();
    /**
     * Volatile so that OkGo's worker threads, which read it in newRequest and parse, see a value
     * set from another thread.
     */
    private volatile boolean debug;

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public EventHub getEventHub() {
        return eventHub;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public static String getBaseUrl() {
        return HostConfig.getBaseUrl();
    }

    // ====================================================================================
    // 同步请求
    // ====================================================================================

    public static <D> Response<BaseResp<D>> execute(BaseReq<D> req) {
        // Blocks the calling thread. Try-with-resources closes the raw response once parse has
        // read its body.
        try (okhttp3.Response raw = newRequest(req.getCancelTag(), req).execute()) {
            if (!raw.isSuccessful()) {
                // A non-2xx status becomes an IOException, so the caller gets Response.error just
                // as for a network failure, with a message such as "HTTP 500 Internal Server
                // Error".
                throw new IOException("HTTP " + raw.code() + " " + raw.message());
            }
            BaseResp<D> resp = parse(raw, req.getResponseType());
            return Response.success(false, resp, raw);
        } catch (IOException e) {
            return Response.error(false, null, e);
        }
    }

    public static <D> Response<BaseResp<D>> executeCustom(BaseReq<D> req) {
        return execute(req);
    }

    public static <D> Response<BaseResp<D>> rxExecute(BaseReq<D> req) {
        return execute(req);
    }

    // ====================================================================================
    // 异步请求，tag 为 req 的 cancelTag
    // ====================================================================================

    public static <D> void enqueue(BaseReq<D> req, HttpCallback<D> callback) {
        request(req.getCancelTag(), req, callback);
    }

    public static <D> void rxEnqueue(BaseReq<D> req, HttpCallback<D> callback) {
        enqueue(req, callback);
    }

    public static <D> void rxEnqueueCustom(BaseReq<D> req, HttpCallback<D> callback) {
        enqueue(req, callback);
    }

    public static <D> void send(BaseReq<D> req, HttpCallback<D> callback) {
        enqueue(req, callback);
    }

    public static <D> void sendCustom(BaseReq<D> req, HttpCallback<D> callback) {
        enqueue(req, callback);
    }

    public static <D> void retrievePwd(BaseReq<D> req, HttpCallback<D> callback) {
        enqueue(req, callback);
    }

    /**
     * Files of req.getFileParams() go as multipart; callback.uploadProgress follows the upload.
     */
    public static <D> void upload(BaseReq<D> req, HttpCallback<D> callback) {
        enqueue(req, callback);
    }

    // ====================================================================================
    // 异步请求，指定 tag；callback 为 ApiCallback（响应级）或 HttpCallback（数据级）
    // ====================================================================================

    public static <D> void request(Object tag, BaseReq<D> req, AbsCallback<BaseResp<D>> callback) {
        // The type has to be set before execute, because convertResponse reads it on the worker
        // thread. A callback of any other AbsCallback subclass gets no type and must convert the
        // body itself.
        Type type = req.getResponseType();
        if (callback instanceof HttpCallback) {
            ((HttpCallback<?>) callback).setType(type);
        }
        if (callback instanceof ApiCallback) {
            ((ApiCallback<?>) callback).setType(type);
        }
        newRequest(tag, req).execute(callback);
    }

    public static <D> void get(Object tag, BaseReq<D> req, AbsCallback<BaseResp<D>> callback) {
        request(tag, req, callback);
    }

    public static <D> void send(Object tag, BaseReq<D> req, AbsCallback<BaseResp<D>> callback) {
        request(tag, req, callback);
    }

    public static <D> void sendRx(Object tag, BaseReq<D> req, AbsCallback<BaseResp<D>> callback) {
        request(tag, req, callback);
    }

    public static <D> void register(Object tag, BaseReq<D> req, AbsCallback<BaseResp<D>> callback) {
        request(tag, req, callback);
    }

    public static void cancel(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    private static <D> PostRequest<BaseResp<D>> newRequest(Object tag, BaseReq<D> req) {
        // Runs before each request is built, so the shared client carries a cookie jar.
        keepSession();
        PostRequest<BaseResp<D>> request = OkGo.<BaseResp<D>>post(req.getFullUrl())
                .tag(tag)
                .cacheMode(req.getCacheMode());
        // Null values are not sent (a form cannot carry them).
        for (Map.Entry<String, String> param : req.getParams().entrySet()) {
            // Null values are skipped. For example, {"a":"1","b":null} sends only a=1. The same
            // rule holds for files below.
            if (param.getValue() != null) {
                request.params(param.getKey(), param.getValue());
            }
        }
        for (Map.Entry<String, File> file : req.getFileParams().entrySet()) {
            if (file.getValue() != null) {
                request.params(file.getKey(), file.getValue());
            }
        }
        if (INSTANCE.debug) {
            Log.d(TAG, req.getFullUrl() + " " + req.getParams() + " " + req.getFileParams());
        }
        return request;
    }

    /**
     * The session rides on cookies: the shared client gets a cookie jar unless one is set
     * (NewsfeedApi sets its own PersistentCookieJar, which reads the same stored cookies).
     */
    private static synchronized void keepSession() {
        OkGo okGo = OkGo.getInstance();
        // CookieJar.NO_COOKIES is OkHttp's default. A jar already set elsewhere is kept, and the
        // client is rebuilt at most once; synchronized stops two first requests from both
        // rebuilding it.
        if (okGo.getOkHttpClient().cookieJar() == CookieJar.NO_COOKIES) {
            okGo.setOkHttpClient(okGo.getOkHttpClient().newBuilder()
                    .cookieJar(new PersistentCookieJar(Utils.getApp()))
                    .build());
        }
    }

    /**
     * Parses an answer: text for String (or no type), else gson into type. A {@link BaseResp}
     * is handed its code (logged in elsewhere).
     */
    @SuppressWarnings("unchecked")
    public static <T> T parse(okhttp3.Response response, Type type) throws IOException {
        // Reads and consumes the whole body, so it can be read only once per response.
        String text = response.body().string();
        if (INSTANCE.debug) {
            Log.d(TAG, response.request().url() + " -> " + text);
        }
        // The unchecked cast means the caller's T must be String when the type is null or
        // String.class.
        if (type == null || type == String.class) {
            return (T) text;
        }
        // Gson parse errors are unchecked and pass through as they are, not as IOException.
        T result = GSON.fromJson(text, type);
        if (result instanceof BaseResp) {
            ((BaseResp<?>) result).dispatchCode();
        }
        return result;
    }

    /**
     * 事件：其他设备登录
     */
    public static class EventHub {
        /**
         * Only one listener is held; setting a new one replaces the old, and null removes it.
         */
        private volatile Consumer<String> onAlreadyLoginListener;

        public void setOnAlreadyLoginListener(Consumer<String> listener) {
            onAlreadyLoginListener = listener;
        }

        public void notifyAlreadyLogin(String message) {
            // The listener is copied to a local first, so a change between the null check and the
            // posted run cannot affect this call.
            Consumer<String> listener = onAlreadyLoginListener;
            if (listener != null) {
                OkGo.runOnUiThread(() -> listener.accept(message));
            }
        }
    }
}
