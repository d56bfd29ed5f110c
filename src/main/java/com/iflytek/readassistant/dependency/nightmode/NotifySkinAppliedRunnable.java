/*
 * Posted to the main handler by NightModeSkinCallback after a success. Dispatches
 * NotifySkinAppliedCallback over the manager's listeners.
 */
package com.iflytek.readassistant.dependency.nightmode;

/**
 * 在UI线程中进行，所有listener将接收到通知
 */
final class NotifySkinAppliedRunnable implements Runnable{
    final NightModeSkinCallback callback;

    NotifySkinAppliedRunnable(final NightModeSkinCallback callback){
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.owner.forEachListener(new NotifySkinAppliedCallback(this));
    }
}
