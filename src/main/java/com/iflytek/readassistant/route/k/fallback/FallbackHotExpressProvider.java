package com.iflytek.readassistant.route.k.fallback;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class FallbackHotExpressProvider extends EventBaseParam {

    /**
     * Takes no arguments; both values passed to the superclass are fixed.
     */
    public FallbackHotExpressProvider() {
        super("", "");
    }
}
