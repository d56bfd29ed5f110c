/*
 * A fluent wrapper around one EventExtraBuilder. create returns a fresh instance, put forwards
 * each pair and returns this for chaining, and build returns the wrapped builder's extra map.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import java.util.Map;

/**
 * 统计事件参数构造（同EventExtraBuilder）
 */
public final class ExtraBuilder {
    private final EventExtraBuilder builder = EventExtraBuilder.newBuilder();

    public static ExtraBuilder create() {
        return new ExtraBuilder();
    }

    private ExtraBuilder() {
    }

    public ExtraBuilder put(String key, String value) {
        builder.putExtra(key, value);
        return this;
    }

    public Map<String, String> build() {
        return builder.getExtraMap();
    }
}
