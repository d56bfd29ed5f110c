/*
 * Queued on the main handler by Home when no user guide is needed. It posts a SplashStatus, marked
 * as shown, on the MAIN bus.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.readassistant.biz.splash.view.SplashStatus;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

final class ShowUserGuideTask implements Runnable {
    final Home home;

    ShowUserGuideTask(Home home) {
        this.home = home;
    }

    @Override
    public final void run() {
        SplashStatus event = new SplashStatus();
        event.markShown();
        EventBusManager.getBus(EventBusKeys.MAIN).post(event);
    }
}
