/*
 * Runs on the main thread after a failed share load and redraws the manage view if it is still
 * there.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

final class ShareCardFailureRunnable implements Runnable {
    final ShareCardLoadCallback callback;

    ShareCardFailureRunnable(ShareCardLoadCallback loadCallback) {
        callback = loadCallback;
    }

    @Override
    public void run() {
        // The view is held weakly, so it may be gone by the time this runs.
        if (callback.viewHolder.get() != null) {
            callback.viewHolder.get().refreshView();
        }
    }
}
