/*
 * A stateless static forwarder that records one occurrence of an event id through
 * DefaultUmengEventHelper.recordEvent.
 */
package com.iflytek.readassistant.dependency.statisitics;

import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;

/**
 * 简单事件统计：按事件ID记录一次（友盟自定义事件）
 */
public final class EventStatistics {

    private EventStatistics() {
    }

    public static void onEvent(String eventId) {
        DefaultUmengEventHelper.recordEvent(eventId);
    }
}
