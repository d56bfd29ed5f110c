/*
 * When analytics initialization reports that it has finished in the main process, starts the
 * background service, then initializes the push controller and the vendor push channels, in that
 * order.
 */
package com.iflytek.readassistant;

import com.iflytek.readassistant.biz.push.PushController;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.UMengInitCallback;

final class AppInitCallback implements UMengInitCallback {
    final ReadAssistantApp app;

    AppInitCallback(ReadAssistantApp app) {
        this.app = app;
    }

    @Override
    public final void onInitFinished() {
        app.startBackgroundService();
        PushController.getInstance(app).init();
        PushController.initVendorPush(app);
    }
}
