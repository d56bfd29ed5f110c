/*
 * Injects the resolver's script into the page when the WebView reports the page as committed, by
 * loading the code as a javascript: URL. The other two callbacks only log.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.callback.WebPageListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 页面加载过程的监听类
 */
final class ResolverPageListener implements WebPageListener {

    final ClientUrlResolver resolver;

    ResolverPageListener(ClientUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onPageStarted(WebViewEx view, String url) {
        Logger.debug("ClientUrlResolver", "onPageStarted() url = " + url);
    }

    @Override
    public final void onPageCommitted(WebViewEx view, String url) {
        Logger.debug("ClientUrlResolver", "onPageFinished() url = " + url);
        // After a timeout the script is not injected, since the bridge would drop its result.
        if (resolver.mTimeout) {
            Logger.debug("ClientUrlResolver", "onPageFinished() timeout, retun");
            return;
        }
        // 注入 js，获取网页
        Logger.debug("ClientUrlResolver", "onPageFinished() inject js");
        // Runs on every commit callback, so the script can be injected more than once; the bridge
        // acts on the first result only.
        view.loadUrl("javascript:" + resolver.mScript.getCode());
    }

    @Override
    public final void onPageCommitVisible(String url) {
        Logger.debug("ClientUrlResolver", "onPageCommitVisible() url = " + url);
    }
}
