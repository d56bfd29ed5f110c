package com.iflytek.readassistant.biz.home.main.guide.userguide;

import com.iflytek.readassistant.biz.home.main.helper.guide.GuideCheckHelper;
import com.iflytek.readassistant.biz.splash.view.SplashAdManager;

/**
 * Home asks here whether the user guide is on this start. HomeUserGuideHelper puts the guide up
 * (GuideCheckHelper) and tells the splash state when it closes.
 */
public final class UserGuideManager {
    private static volatile UserGuideManager instance;

    private UserGuideManager() {
    }

    public static UserGuideManager getInstance() {
        if (instance == null) {
            synchronized (UserGuideManager.class) {
                if (instance == null) {
                    instance = new UserGuideManager();
                }
            }
        }
        return instance;
    }

    public final boolean isNeedShowUserGuide() {
        return GuideCheckHelper.shouldShow();
    }

    /** Marks the guide as covering Home until HomeUserGuideHelper closes it. */
    public final void showUserGuide() {
        SplashAdManager.getInstance().setUserGuideShowing(true);
    }
}
