/*
 * Asks whether a newer app release exists. The caller's version string and a fixed platform name
 * go out as parameters, and the reply parses into VersionResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.VersionResp;

import java.lang.reflect.Type;

/**
 * 检查新版本
 */
public class VersionReq extends BaseReq<VersionResp> {

    private String version;

    public VersionReq(String version) {
        this.version = version;
    }

    @Override
    public String getPath() {
        return "/mytio/app/version.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        // The platform is always "android"; only the version comes from the caller.
        map.append("platform", "android");
        map.append("version", version);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<VersionResp>>() {
        }.getType();
    }
}
