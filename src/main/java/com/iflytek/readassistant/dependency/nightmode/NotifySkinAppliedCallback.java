/*
 * The predicate that NotifySkinAppliedRunnable passes to the manager's listener dispatch. Each
 * test call casts the item to NightModeListener and calls onSkinApplied.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.ys.common.skin.manager.observer.Predicate;

final class NotifySkinAppliedCallback implements Predicate {
    final NotifySkinAppliedRunnable notifier;

    NotifySkinAppliedCallback(final NotifySkinAppliedRunnable notifier){
        this.notifier = notifier;
    }

    @Override
    public final boolean test(final Object listener) {
        final NightModeListener nightModeListener = (NightModeListener) listener;
        // Null entries are skipped.
        if(nightModeListener != null){
            nightModeListener.onSkinApplied();
        }
        // Returns false for every listener once it has been notified.
        return false;
    }
}
