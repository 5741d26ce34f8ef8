/*
 * Stand-in for com.lzy.okgo.model.HttpHeaders of OkGo 3.x (not served by Maven Central): the
 * User-Agent every request sends.
 */
package com.lzy.okgo.model;

public class HttpHeaders {
    private static String userAgent;

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    public static String getUserAgent() {
        return userAgent;
    }
}
