/*
 * Event parameter type that passes two empty strings to its base constructor.
 */
package com.iflytek.readassistant.route.event;

public final class FallbackHotExpressProvider extends EventBaseParam {

    public FallbackHotExpressProvider() {
        super("", "");
    }
}
