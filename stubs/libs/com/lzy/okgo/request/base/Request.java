/*
 * Stand-in for com.lzy.okgo.request.base.Request of OkGo 3.x (not served by Maven Central): one
 * HTTP call with its tag, cache mode, headers and parameters; execute(callback) sends it on OkHttp's
 * threads and hands the outcome to the callback on the main thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    protected Callback<T> callback;

    public Request(String url) {
        this.url = url;
        cacheMode = OkGo.getInstance().getCacheMode();
        if (HttpHeaders.getUserAgent() != null) {
            headers.set("User-Agent", HttpHeaders.getUserAgent());
        }
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        // Defaults to the URL plus the map's toString, unlike OkGo, which builds a query URL from
        // the params.
        return cacheKey != null ? cacheKey : url + params;
    }

    /** The OkHttp request to send, built from what was set. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder() {
        return new okhttp3.Request.Builder().headers(headers.build()).tag(tag);
    }

    /** Sends on the calling thread; the caller closes the answer. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).execute();
    }

    public void execute(Callback<T> callback) {
        HttpUtils.checkNotNull(callback, "callback == null");
        this.callback = callback;
        callback.onStart(this);
        // There is no retry on failure, unlike OkGo, which retries timed-out calls up to its retry
        // count.
        Call call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled by its tag reports nothing: its owner has gone.
                if (!call.isCanceled()) {
                    deliverFailure(null, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (response) {
                    // Every non-2xx status fails here; OkGo fails only 404 and 5xx, passing other
                    // codes to convertResponse.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T body = callback.convertResponse(response);
                    if (cacheMode != CacheMode.NO_CACHE && body != null) {
                        OkGo.getInstance().getCache().put(getCacheKey(), body);
                    }
                    OkGo.runOnUiThread(tag, () -> {
                        // cancelled while its answer was read
                        if (call.isCanceled()) {
                            return;
                        }
                        callback.onSuccess(Response.success(false, body, response));
                        callback.onFinish();
                    });
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        deliverFailure(response, e);
                    }
                }
            }
        });
    }

    private void deliverFailure(okhttp3.Response rawResponse, Throwable e) {
        // Only REQUEST_FAILED_READ_CACHE reads the cache; OkGo's FIRST_CACHE_THEN_REQUEST and
        // IF_NONE_CACHE_REQUEST also read it before the request.
        Object cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE
                ? OkGo.getInstance().getCache().get(getCacheKey()) : null;
        OkGo.runOnUiThread(tag, () -> {
            if (cached != null) {
                callback.onCacheSuccess(Response.success(true, (T) cached, null));
            } else {
                callback.onError(Response.error(false, rawResponse, e));
            }
            callback.onFinish();
        });
    }
}
