/*
 * Main-thread task posted after a failed share query; like the success task, it refreshes the
 * adapter only while the weakly held view still exists.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

/**
 * 分享视图刷新任务
 */
final class ShareViewRefreshTask implements Runnable {
    final ShareArticleCallback callback;

    ShareViewRefreshTask(ShareArticleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.viewRef.get() != null) {
            UserShareArticleItemView.notifyAdapterChanged(callback.viewRef.get());
        }
    }
}
