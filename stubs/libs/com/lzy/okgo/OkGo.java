/*
 * Stand-in for com.lzy.okgo.OkGo of OkGo 3.x (com.lzy.net:okgo, not served by Maven Central), over
 * OkHttp 4: holds the shared OkHttpClient and the default cache mode, starts requests, cancels them
 * by tag and hands results to the main thread. Only the members the app calls.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private static final Handler DELIVERY = new Handler(Looper.getMainLooper());

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    /** Bodies of successful answers by cache key, read back by CacheMode.REQUEST_FAILED_READ_CACHE. */
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public OkGo init(Application app) {
        // A new Application is a new process (under Robolectric, the next test): the calls the old
        // one still had in flight are dropped, and their answers report nothing.
        if (context != null && context != app) {
            okHttpClient.dispatcher().cancelAll();
            DELIVERY.removeCallbacksAndMessages(null);
        }
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public Map<String, Object> getCache() {
        return cache;
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        // answers already waiting for the main thread are dropped too
        DELIVERY.removeCallbacksAndMessages(tag);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(null, runnable);
    }

    /** Hands a result of the request tagged {@code tag} to the main thread; cancelTag(tag) drops it. */
    public static void runOnUiThread(Object tag, Runnable runnable) {
        DELIVERY.postAtTime(runnable, tag, SystemClock.uptimeMillis());
    }
}
