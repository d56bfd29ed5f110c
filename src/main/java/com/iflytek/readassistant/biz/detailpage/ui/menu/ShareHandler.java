/*
 * Receives the share channel the user picked in the share panel.
 */
package com.iflytek.readassistant.biz.detailpage.ui.menu;

import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 分享面板中选择了分享渠道
 */
public interface ShareHandler {
    void onShare(ShareChannel channel);
}
