/*
 * Deferred task that runs the version check, passing the helper both for its application context
 * and as the listener that receives the result.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import com.iflytek.readassistant.biz.version.check.VersionCheckManager;

final class VersionCheckRunnable implements Runnable{
    final HomeVersionHelper home;

    VersionCheckRunnable(HomeVersionHelper home) {
        this.home = home;
    }
    @Override
    public final void run() {
        // 版本检测
        VersionCheckManager.getInstance(home.getAppContext()).checkVersion(home);
    }

}
