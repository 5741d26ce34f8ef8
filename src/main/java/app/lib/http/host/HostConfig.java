/*
 * Holds the base URL that ServerConfig takes its host from; volatile makes a setBaseUrl call
 * visible to other threads at once.
 */
package app.lib.http.host;

/**
 * 服务器地址。默认取系统属性 "vinchat.baseUrl"，没有时用正式地址。
 */
public class HostConfig {
    private static volatile String baseUrl = System.getProperty("vinchat.baseUrl", "https://server.example");

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
