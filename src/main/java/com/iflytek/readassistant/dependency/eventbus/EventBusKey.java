package com.iflytek.readassistant.dependency.eventbus;

/**
 * Older name of some EventBusKeys entries.
 */
public final class EventBusKey {
    private EventBusKey() {
    }

    public static final int KEY_EVENT_BUS_MAIN_THREAD = EventBusKeys.MAIN;
}
