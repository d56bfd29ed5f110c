/*
 * Wraps an optional ShareListener for a share started from the browser page. On success it first
 * records a share-reward action with the page title, the share target and the page URL, then
 * forwards the event. Start, finish and error first run the adapter's own handling, then forward.
 * A null inner listener is allowed; the wrapper's own steps still run.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.route.share.ShareListenerAdapter;
import com.iflytek.ys.common.share.model.ShareChannel;

final class DelegatingShareCallback extends ShareListenerAdapter {
    DelegatingShareCallback(BrowserActivity activity, String title, String url, ShareListener callback) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ShareChannel channel, String shareTarget, String message) {
        // Recorded before forwarding, so the action is logged even if the inner listener throws.
        UserActionManager.getInstance().recordShareEarnRewardAction(this.title, shareTarget, this.url);
        if(this.callback != null) {
            this.callback.onSuccess(channel, shareTarget, message);
        }

    }

    @Override
    public final void onStart() {
        // The superclass handling runs before the inner listener in each overridden event, keeping
        // a fixed order.
        super.onStart();
        if(this.callback != null) {
            this.callback.onStart();
        }

    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if(this.callback != null) {
            this.callback.onFinish();
        }

    }

    @Override
    public final void onError(ShareChannel channel, String shareTarget, String message) {
        super.onError(channel, shareTarget, message);
        if(this.callback != null) {
            this.callback.onError(channel, shareTarget, message);
        }

    }

    final BrowserActivity activity;
    final ShareListener callback;
    final String title;
    final String url;
}
