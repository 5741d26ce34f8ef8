/*
 * Returns null and absolute http or https URLs as they are. Any other path gets the base URL in
 * front, with a slash added only when it is missing: "img/a.png" and "/img/a.png" both give base +
 * "/img/a.png".
 */
package app.newsfeed.api.util;

import app.newsfeed.api.ApiClient;

/**
 * 资源地址：相对路径补成服务器上的完整地址，完整地址原样返回
 */
public class Codec {
    public static String encode(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return ApiClient.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
    }
}
