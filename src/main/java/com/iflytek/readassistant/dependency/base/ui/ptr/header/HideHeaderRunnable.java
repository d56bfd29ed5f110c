/*
 * Delayed task that completes the refresh on the header's pendingFrame and then clears the field,
 * so running it again does nothing.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.header;

final class HideHeaderRunnable implements Runnable {

    final RefreshHeaderView header;

    HideHeaderRunnable(RefreshHeaderView header) {
        this.header = header;
    }

    @Override
    public final void run() {
        if (header.pendingFrame != null) {
            header.pendingFrame.refreshComplete();
            header.pendingFrame = null;
        }
    }
}
