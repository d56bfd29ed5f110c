/*
 * The predicate that NotifySkinFailedRunnable passes to the listener dispatch. Each test call
 * casts the item to NightModeListener and calls onSkinFailed.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.ys.common.skin.manager.observer.Predicate;

final class NotifySkinFailedCallback implements Predicate{
    final NotifySkinFailedRunnable owner;
    NotifySkinFailedCallback(final NotifySkinFailedRunnable owner){
        this.owner = owner;
    }

    @Override
    public final boolean test(final Object listener) {
        final NightModeListener nightModeListener = (NightModeListener) listener;
        if(nightModeListener != null){
            nightModeListener.onSkinFailed();
        }
        // Returns false for every listener; null entries are skipped.
        return false;
    }
}
