/*
 * Names the two scopes a document can be stored in, local or server, each with a fixed string
 * prefix.
 */
package com.iflytek.readassistant.route.data.model;

/**
 * 文稿存储的域
 */
public enum StorageScope {
    // 本地存储
    LOCAL("local_"),
    // 服务端存储
    SERVER("server_");

    private final String prefix;

    StorageScope(final String prefix) {
        this.prefix = prefix;
    }

    public final String getPrefix() {
        return prefix;
    }
}
