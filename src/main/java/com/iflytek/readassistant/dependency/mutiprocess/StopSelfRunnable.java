/*
 * Posted by BackgroundInnerService to stop that service once its short foreground start is done.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

final class StopSelfRunnable implements Runnable {

    final BackgroundInnerService service;
    StopSelfRunnable(BackgroundInnerService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.stopSelf();
    }
}
