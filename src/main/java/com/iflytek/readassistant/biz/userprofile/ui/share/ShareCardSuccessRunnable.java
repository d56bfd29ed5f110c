/*
 * Runs on the main thread after shares load and redraws the manage view if it is still there; its
 * body matches the failure runnable.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

final class ShareCardSuccessRunnable implements Runnable {
    final ShareCardLoadCallback callback;

    ShareCardSuccessRunnable(ShareCardLoadCallback loadCallback) {
        callback = loadCallback;
    }

    @Override
    public void run() {
        // The weak reference may already be cleared.
        if (callback.viewHolder.get() != null) {
            callback.viewHolder.get().refreshView();
        }
    }
}
