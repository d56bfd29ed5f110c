/*
 * An event dispatcher listener that only stores the AppLoadHandler that registered it.
 */
package com.iflytek.readassistant;

import com.iflytek.ys.core.event.EventListener;

final class HighLoadListener implements EventListener {
    final AppLoadHandler loader;

    HighLoadListener(AppLoadHandler loader) {
        this.loader = loader;
    }
}
