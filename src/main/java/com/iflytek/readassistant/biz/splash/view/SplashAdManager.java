package com.iflytek.readassistant.biz.splash.view;

/**
 * What covers Home at start-up: the splash screen, the splash ad, the first-run user guide. While
 * one of them shows, toasts from the pages below are dropped.
 */
public final class SplashAdManager {
    private static volatile SplashAdManager instance;

    private volatile boolean splashShowing;
    private volatile boolean adShowing;
    private volatile boolean userGuideShowing;

    private SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    public final void setSplashShowing(boolean showing) {
        this.splashShowing = showing;
    }

    public final void setAdShowing(boolean showing) {
        this.adShowing = showing;
    }

    public final boolean isAdShowing() {
        return adShowing;
    }

    public final void setUserGuideShowing(boolean showing) {
        this.userGuideShowing = showing;
    }

    public final boolean isUserGuideShowing() {
        return userGuideShowing;
    }

    /** True while the splash, its ad or the user guide is on screen. */
    public final boolean isShowing() {
        return splashShowing || adShowing || userGuideShowing;
    }
}
