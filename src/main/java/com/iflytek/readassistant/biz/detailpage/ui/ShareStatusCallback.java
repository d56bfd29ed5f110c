/*
 * Maps share lifecycle events onto the activity's progress indicator.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.route.share.ShareListenerAdapter;
import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * onStart and onFinish show the "正在分享" progress; onError, onSuccess and onCancel hide it.
 */
final class ShareStatusCallback extends ShareListenerAdapter {
    ShareStatusCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.showProgress("正在分享");
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.activity.showProgress("正在分享");
    }

    @Override
    public final void onError(ShareChannel channel, String shareTarget, String message) {
        super.onError(channel, shareTarget, message);
        this.activity.hideProgress();
    }

    @Override
    public final void onSuccess(ShareChannel channel, String shareTarget, String message) {
        super.onSuccess(channel, shareTarget, message);
        this.activity.hideProgress();
    }

    @Override
    public final void onCancel() {
        // Unlike the other handlers here, cancel does not call the superclass first.
        this.activity.hideProgress();
    }

    @Override
    public final void onProgress(int progress) {
        // Any value other than 1 hides the indicator. Progress 1 leaves it as it is, and 0 or 2
        // hide it.
        if(progress != 1) {
            this.activity.hideProgress();
        }
    }

    final BrowserActivity activity;
}
