package com.iflytek.ys.core.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide holder of event listeners. A listener is added once; the list keeps strong
 * references.
 */
public final class EventDispatcher {
    private static volatile EventDispatcher instance;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
