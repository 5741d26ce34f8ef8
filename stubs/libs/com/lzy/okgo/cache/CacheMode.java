/*
 * Stand-in for com.lzy.okgo.cache.CacheMode of OkGo 3.x (not served by Maven Central): NO_CACHE
 * sends only; REQUEST_FAILED_READ_CACHE answers from the last good body when the request fails.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE
}
