/*
 * Stores the latest page title on the resolver. The bridge uses it when the script's result has no
 * title, and as the third field in its all-empty check.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.common.browser.callback.WebTitleListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 页面标题监听类
 */
final class ResolverTitleListener implements WebTitleListener {
    final ClientUrlResolver resolver;

    ResolverTitleListener(ClientUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onTitleReceived(String title) {
        Logger.debug("ClientUrlResolver", "onReceivedTitle() title = " + title);
        resolver.mTitle = title;
    }
}
