/*
 * Fluent collector of string key/value extras for statistics events. newBuilder starts an empty
 * map, putExtra calls chain onto it, and getExtraMap hands the map to DataStatisticsHelper.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件参数构建类
 */
public final class EventExtraBuilder {

    private static final String TAG = "EventExtraBuilder";

    private HashMap<String, String> mExtraMap = new HashMap<>();

    public static EventExtraBuilder newBuilder(){
        return new EventExtraBuilder();
    }

    private EventExtraBuilder(){
    }

    public final EventExtraBuilder putExtra(String key, String value) {
        Logger.d(TAG, "setExtra()| key= " + key + " value= " + value);
        // Empty keys are ignored and null values are stored as "", so the map never holds null
        // values; a repeated key overwrites the earlier value.
        if (!StringUtils.isEmpty(key)) {
            if (value == null) {
                value = "";
            }
            mExtraMap.put(key, value);
        }
        return this;
    }

    public final Map<String, String> getExtraMap() {
        // Returns the backing map itself, so later putExtra calls also change a map already handed
        // out.
        return mExtraMap;
    }

    /**
     * 转换为String
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventExtraBuilder{");

        builder.append("mExtraMap=").append(mExtraMap).append("}");
        return builder.toString();
    }
}
