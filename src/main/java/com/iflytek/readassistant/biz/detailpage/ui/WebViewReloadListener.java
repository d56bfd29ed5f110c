/*
 * Login callback that reloads the detail page's web view after a successful login.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.session.account.LoginResultListener;

final class WebViewReloadListener implements LoginResultListener {
    WebViewReloadListener(OperDetailUtils owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean loggedIn) {
        // A failed or cancelled login leaves the page as it is.
        if(loggedIn) {
            this.owner.mWebView.reload();
        }

    }

    final OperDetailUtils owner;
}
