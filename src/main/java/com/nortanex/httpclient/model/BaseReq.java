/*
 * Base for typed HTTP requests. A subclass supplies its endpoint path, its form and file
 * parameters, and the Gson type of the response. The execute and enqueue methods then hand the
 * whole object to ApiClient, which reads these values back. Each request also carries a cache
 * mode, copied from the global OkGo setting when it is built, and an optional cancel tag. Both can
 * be changed through chaining setters before the request is sent.
 */
package com.nortanex.httpclient.model;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.lang.reflect.Type;

/**
 * abstract：
 * <p>
 * 1.要实现的方法：
 * 1.1 getPath();
 * 1.2 getResponseType();
 * <p>
 * 2.Data范型必须是BaseResp的data参数类型。
 */
public abstract class BaseReq<Data> {

    /**
     * Set from OkGo.getInstance().getCacheMode() when the request is built; setCacheMode replaces it for this request
     * only.
     */
    private CacheMode mCacheMode;
    /**
     * Null unless setCancelTag has been called, and handed out unchanged by getCancelTag.
     */
    private Object mCancelTag;

    public BaseReq() {
        // The mode is copied once here, so changing the global OkGo cache mode later does not
        // affect requests already built.
        mCacheMode = OkGo.getInstance().getCacheMode();
    }

    /**
     * 包含path返回完整url.
     */
    public String getFullUrl() {
        // Plain concatenation with no separator added, so the path must begin with "/", as every
        // path shown does. For example, base "B" and path "/p" give "B/p".
        return getBaseUrl() + getPath();
    }

    /**
     * 获取网络请求基本地址；
     */
    public String getBaseUrl() {
        return ApiClient.getBaseUrl();
    }

    /**
     * 具体的接口地址，path不包括baseUrl；
     */
    public abstract String getPath();

    /**
     * 请求键值对；
     */
    public TioMap<String, String> getParams() {
        // Returns a new empty map on each call, so an override can take super.getParams() and
        // append to it, as GroupAvatarReq does.
        return TioMap.newParamMap();
    }

    /**
     * 文件键值对；
     */
    public TioMap<String, File> getFileParams() {
        return TioMap.newFileMap();
    }

    /**
     * 返回类型必须是{@link BaseResp}
     * com.google.gson.reflect.TypeToken<BaseResp<xxx>>() {}.getType();
     */
    public abstract Type getResponseType();

    /**
     * 同步请求
     */
    public Response<BaseResp<Data>> execute() {
        // Each sending method passes this request to the matching ApiClient call. Nothing is sent
        // until one of them runs, so setters must be called before it.
        return ApiClient.execute(this);
    }

    /**
     * 异步请求
     */
    public void enqueue(HttpCallback<Data> callback) {
        ApiClient.enqueue(this, callback);
    }

    /**
     * 同步请求
     */
    public Response<BaseResp<Data>> executeCustom() {
        return ApiClient.executeCustom(this);
    }

    /**
     * 异步请求
     */
    public void rxEnqueueCustom(HttpCallback<Data> callback) {
        ApiClient.rxEnqueueCustom(this, callback);
    }

    /**
     * 同步请求
     */
    public Response<BaseResp<Data>> rxExecute() {
        return ApiClient.rxExecute(this);
    }

    /**
     * 异步请求
     */
    public void rxEnqueue(HttpCallback<Data> callback) {
        ApiClient.rxEnqueue(this, callback);
    }

    public CacheMode getCacheMode() {
        return mCacheMode;
    }

    /**
     * Returns this so the call can be chained between construction and sending. The change applies
     * to this request only.
     */
    public BaseReq<Data> setCacheMode(CacheMode cacheMode) {
        this.mCacheMode = cacheMode;
        return this;
    }

    public Object getCancelTag() {
        return mCancelTag;
    }

    public BaseReq<Data> setCancelTag(Object cancelTag) {
        this.mCancelTag = cancelTag;
        return this;
    }

}
