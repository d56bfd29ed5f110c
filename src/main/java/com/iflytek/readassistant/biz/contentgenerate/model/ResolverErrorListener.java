/*
 * Reports a page load error as status 2 to the resolver's current listener, unless the timeout
 * already fired. It sets mResultHandled first, so the timeout stays silent and the bridge drops
 * any later script result.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.callback.WebErrorListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 页面加载失败监听
 */
final class ResolverErrorListener implements WebErrorListener {

    final ClientUrlResolver resolver;

    ResolverErrorListener(ClientUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onError(WebViewEx view, int errorCode, String description, String failingUrl) {
        Logger.debug("ClientUrlResolver", "onReceivedError() errorCode = " + errorCode + ", description = " + description
                + ", failingUrl = " + failingUrl);
        // Without this check, a load error after a timeout would give the listener a second status
        // 2 report.
        if (resolver.mTimeout) {
            Logger.debug("ClientUrlResolver", "onReceivedError() timeout, return");
            return;
        }
        // 解析失败,标识返回
        resolver.mResultHandled = true;
        if (resolver.mListener != null) {
            ClientResolveInfo clientResolveInfo = new ClientResolveInfo();
            clientResolveInfo.setStatus(2);
            resolver.mListener.onResolveResult(clientResolveInfo);
        }
    }
}
