/*
 * Posted 15000 ms after ClientUrlResolver.resolve. If no result was marked handled by then, it
 * sets mTimeout so that later bridge results, page commits and load errors are ignored. It then
 * reports status 2 to the listener captured when resolve was called.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 解析超时
 */
final class ResolveTimeoutRunnable implements Runnable {
    final ClientUrlResolver resolver;
    final ResolveListener listener;

    ResolveTimeoutRunnable(ClientUrlResolver resolver, ResolveListener listener) {
        this.resolver = resolver;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Logger.debug("ClientUrlResolver", "run()| mResultHandled= " + resolver.mResultHandled + " listener= " + listener);
        if (!resolver.mResultHandled) {
            resolver.mTimeout = true;
            if (listener != null) {
                ClientResolveInfo clientResolveInfo = new ClientResolveInfo();
                clientResolveInfo.setStatus(2);
                listener.onResolveResult(clientResolveInfo);
            }
        }
    }
}
