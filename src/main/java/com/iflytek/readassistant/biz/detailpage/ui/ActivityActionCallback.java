/*
 * Implements ActionCallback by forwarding each onAction call to the browser activity, which shares
 * the page currently shown.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

final class ActivityActionCallback implements ActionCallback {
    ActivityActionCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        this.activity.shareCurrentPage();
    }

    final BrowserActivity activity;
}
