/*
 * Runnable that forwards a share click to BrowserActivity.handleShareClickInternal for the given
 * activity.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 分享当前页面（主线程）
 */
final class ShareTask implements Runnable {

    final BrowserActivity activity;

    ShareTask(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BrowserActivity.handleShareClickInternal(activity);
    }
}
