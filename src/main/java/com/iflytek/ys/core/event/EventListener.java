package com.iflytek.ys.core.event;

/**
 * A listener registered with {@link EventDispatcher}. It declares no methods; the dispatcher only
 * holds its listeners (strongly) for the life of the process.
 */
public interface EventListener {
}
