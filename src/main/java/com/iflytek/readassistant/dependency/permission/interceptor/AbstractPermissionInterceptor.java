/*
 * Base for permission interceptors that ties an interceptor's lifetime to event bus registration.
 * init registers the instance on the PERMISSION bus and destroy unregisters it, while subclasses
 * supply requestPermission.
 */
package com.iflytek.readassistant.dependency.permission.interceptor;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 抽象权限拦截器
 *
 */
public abstract class AbstractPermissionInterceptor
        implements PermissionInterceptor {
    public AbstractPermissionInterceptor() {
    }

    private final String tag = "AbstractPermissionInterceptor";

    /**
     * Final, so every subclass gets the same registration step before PermissionHandler calls
     * requestPermission.
     */
    @Override
    public final void init() {
        Logger.d(tag, "init");
        register();
    }

    /**
     * Final, so subclasses cannot skip unregistering from the PERMISSION bus.
     */
    @Override
    public final void destroy() {
        Logger.d(tag, "destroy");
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.PERMISSION);
    }

    protected final void register() {
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.PERMISSION);
    }
}
