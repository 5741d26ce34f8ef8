/*
 * Latest release details returned by VersionReq for the android platform.
 */
package com.nortanex.httpclient.model.response;

/**
 * 最新版本信息
 */
public class VersionResp {
    public String version;
    public String url;
    public String content;
}
