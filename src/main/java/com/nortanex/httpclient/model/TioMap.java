/*
 * Insertion-ordered map for request parameters and file parts, with a chainable put.
 */
package com.nortanex.httpclient.model;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 请求参数表，按加入顺序保存；值可为 null（发送时跳过）
 */
public class TioMap<K, V> extends LinkedHashMap<K, V> {

    public static TioMap<String, String> newParamMap() {
        return new TioMap<>();
    }

    public static TioMap<String, File> newFileMap() {
        return new TioMap<>();
    }

    /**
     * Returns this map so appends chain; re-adding a key replaces its value but keeps its first
     * position.
     */
    public TioMap<K, V> append(K key, V value) {
        put(key, value);
        return this;
    }
}
