/*
 * Proxy handler for events on a loaded tt interaction ad, taking sink, id, request time and slot
 * from the TtInteractionHandler that registered it. A click becomes an AdResult with no ad. A
 * dismissal skips notifyReady and dispatches a closed event for the sink's slot id.
 */
package com.veldaro.sdk.ad.interstitial;

import com.veldaro.sdk.ad.AdResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class TtInteractionListener implements InvocationHandler {
    final TtInteractionHandler handler;

    TtInteractionListener(TtInteractionHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {

        switch (method.getName()) {
            case "onAdClicked":
                handler.sink.onPlatformClicked(new AdResult(handler.id, "tt", null, handler.requestTime, handler.adSlot));
                break;
            case "onAdDismiss":
                handler.sink.getListener().dispatchClosed(handler.sink.getSlotId());
                break;
            default:
        }
        return null;
    }
}
