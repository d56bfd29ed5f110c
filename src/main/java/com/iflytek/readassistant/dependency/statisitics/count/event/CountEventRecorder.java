/*
 * A stateless static pass-through that records a named count event through
 * DataStatisticsHelper.recordOpEvent, adding no parameters.
 */
package com.iflytek.readassistant.dependency.statisitics.count.event;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 计数类事件统计
 */
public final class CountEventRecorder {

    private CountEventRecorder() {
    }

    public static void record(String eventName) {
        DataStatisticsHelper.recordOpEvent(eventName);
    }
}
