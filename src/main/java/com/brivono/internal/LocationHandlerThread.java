/*
 * Runs a looper thread for an AMapLocationManager and initializes the manager on that thread
 * before the loop starts; any Throwable from initialization or the loop is swallowed, so the
 * thread fails silently.
 */
package com.brivono.internal;

import android.os.HandlerThread;

final class LocationHandlerThread extends HandlerThread {
    AMapLocationManager manager = null;

    public LocationHandlerThread(String name, AMapLocationManager manager) {
        super(name);
        this.manager = manager;
    }

    @Override
    protected final void onLooperPrepared() {
        try {
        	// If init throws, onLooperReady is skipped, yet the looper still runs.
        	manager.initializer.init();
        	manager.onLooperReady();
            super.onLooperPrepared();
        } catch (Throwable e) {
            // ignored
        }
    }

    @Override
    public final void run() {
        try {
            super.run();
        } catch (Throwable e) {
            // ignored
        }
    }
}
