/*
 * Event parameter that carries whether the splash has been shown; markShown sets the flag, and
 * nothing here resets it.
 */
package com.iflytek.readassistant.biz.splash.view;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 开屏页状态
 */
public final class SplashStatus extends EventBaseParam {
    /**
     * 开屏页是否已显示
     */
    private boolean shown = false;

    public SplashStatus() {
        super("", "");
    }

    public boolean isShown() {
        return shown;
    }

    public void markShown() {
        shown = true;
    }
}
