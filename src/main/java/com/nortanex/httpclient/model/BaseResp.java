/*
 * Envelope for parsed server replies, holding a success flag, a numeric code, a message and a
 * typed payload. dispatchCode turns one code into an app-wide event.
 */
package com.nortanex.httpclient.model;

import app.newsfeed.api.ApiClient;

/**
 * 响应基类：{"ok", "code", "msg", "data"}
 */
public class BaseResp<Data> {

    /**
     * 其他设备登录
     */
    public static final int CODE_ALREADY_LOGIN = 1002;

    private boolean ok;
    private int code;
    private String msg;
    private Data data;

    public boolean isOk() {
        return ok;
    }

    /**
     * Returns the same ok flag as isOk.
     */
    public boolean isSuccess() {
        return ok;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * 解析后调用：其他设备登录时通知监听者
     */
    public void dispatchCode() {
        // Any other code, including failures, raises no event here.
        if (code == CODE_ALREADY_LOGIN) {
            ApiClient.getInstance().getEventHub().notifyAlreadyLogin(msg);
        }
    }
}
