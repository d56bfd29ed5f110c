/*
 * When a share channel is chosen, hides the activity's progress indicator, then shares the
 * activity's current share data to that channel through BrowserActivity.doShare.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.detailpage.ui.menu.ShareHandler;
import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 链接分享回调
 */
final class ShareCallback implements ShareHandler {
    final BrowserActivity activity;

    ShareCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(ShareChannel channel) {
        this.activity.hideProgress();
        BrowserActivity.doShare(this.activity, channel,
                BrowserActivity.getShareData(this.activity));
    }
}
