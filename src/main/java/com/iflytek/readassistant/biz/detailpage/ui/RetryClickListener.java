/*
 * Click handler on the web error view that retries loading the page.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.view.View;

import com.iflytek.ys.core.util.system.NetworkUtils;

final class RetryClickListener implements View.OnClickListener {
    RetryClickListener(WebErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens while offline or without a web view, so the error view stays visible.
        if(NetworkUtils.isNetworkConnected() && this.errorView.webView != null) {
            // INVISIBLE, not GONE, so the web view keeps its layout space while it
            // reloads.
            this.errorView.setVisibility(View.GONE);
            this.errorView.webView.setVisibility(View.INVISIBLE);
            this.errorView.webView.reload();
            // The error state is reset only after the reload has been started.
            WebErrorView.resetErrorState(this.errorView);
        }

    }

    final WebErrorView errorView;
}
