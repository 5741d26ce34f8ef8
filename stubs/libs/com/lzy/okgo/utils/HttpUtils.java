/*
 * Stand-in for com.lzy.okgo.utils.HttpUtils of OkGo 3.x (not served by Maven Central).
 */
package com.lzy.okgo.utils;

public class HttpUtils {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
