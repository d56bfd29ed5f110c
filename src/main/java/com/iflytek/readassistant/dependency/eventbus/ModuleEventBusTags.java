package com.iflytek.readassistant.dependency.eventbus;

/**
 * Module names of some EventBusKeys entries.
 */
public final class ModuleEventBusTags {
    private ModuleEventBusTags() {
    }

    public static final int MODULE_BROADCAST = EventBusKeys.BROADCAST;
}
