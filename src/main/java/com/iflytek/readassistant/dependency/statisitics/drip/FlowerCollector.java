/*
 * A static entry point that passes an event name and its parameter map straight to
 * DataStatisticsHelper.recordOpEventWithParams, checking neither.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import java.util.Map;

/**
 * 统计事件上报入口
 */
public final class FlowerCollector {

    private FlowerCollector() {
    }

    /**
     * 记录带参数的事件
     */
    public static void onEventRecordNotExist(String eventName, Map<String, String> extra) {
        DataStatisticsHelper.recordOpEventWithParams(eventName, extra);
    }
}
