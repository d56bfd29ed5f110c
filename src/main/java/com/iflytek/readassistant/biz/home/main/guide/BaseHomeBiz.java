/*
 * Gives each home business helper access to the host's views and contexts, returning null when the
 * host or the requested value is null. It also ties event registration to construction and
 * unregistration to release.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.HomeController;

/**
 * 首页业务基类,用于各个业务执行具体的逻辑
 */
abstract class BaseHomeBiz implements HomeController {
    private ContextHolder host;

    public BaseHomeBiz(ContextHolder host) {
        this.host = host;
        // This runs from the base constructor, before the subclass's own fields are set, so
        // overrides must not depend on those fields.
        this.registerEvents();
    }

    protected final ViewGroup getRootView() {
        return host != null && host.getRootView() != null ? host.getRootView() : null;
    }

    protected final Context getAppContext() {
        return host != null && host.getAppContext() != null ? host.getAppContext() : null;
    }

    protected final Context getActivityContext() {
        return host != null && host.getContext() != null ? host.getContext() : null;
    }

    protected final Activity getActivity() {
        return host == null ? null : host.getActivity();
    }

    /**
     * Unregisters events first, then lets the subclass free its own resources.
     */
    public void release() {
        this.unregisterEvents();
        this.onRelease();
    }

    protected abstract void registerEvents();
    protected abstract void unregisterEvents();
    protected abstract void onRelease();
}
