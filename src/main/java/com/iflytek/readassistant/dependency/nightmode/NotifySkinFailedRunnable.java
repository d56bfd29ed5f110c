/*
 * Posted to the main handler from onSkinChanged. Dispatches NotifySkinFailedCallback over the
 * manager's listeners.
 */
package com.iflytek.readassistant.dependency.nightmode;

final class NotifySkinFailedRunnable implements Runnable {

    final NightModeSkinCallback owner;
    NotifySkinFailedRunnable(final NightModeSkinCallback owner){
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.owner.forEachListener(new NotifySkinFailedCallback(this));
    }
}
