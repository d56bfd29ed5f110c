/*
 * Posted Runnable that clears the web view's minimum height once a page's content has become
 * visible.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

final class MinHeightResetTask implements Runnable {
    MinHeightResetTask(WebViewClientListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs later on the main handler, so the activity may already be destroyed or its web view
        // gone; either case skips the reset.
        if(!this.owner.activity.destroyed && this.owner.activity.webView != null) {
            this.owner.activity.webView.setMinimumHeight(0);
        }

    }

    final WebViewClientListener owner;
}
