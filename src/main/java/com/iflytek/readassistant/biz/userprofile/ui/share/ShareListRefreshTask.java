/*
 * Main-thread task posted after a successful share query; it refreshes the adapter of the
 * callback's view while the weak reference still holds it.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

/**
 * 分享列表刷新任务
 */
final class ShareListRefreshTask implements Runnable {
    final ShareArticleCallback callback;

    ShareListRefreshTask(ShareArticleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.viewRef.get() != null) {
            UserShareArticleItemView.notifyAdapterChanged(callback.viewRef.get());
        }
    }
}
