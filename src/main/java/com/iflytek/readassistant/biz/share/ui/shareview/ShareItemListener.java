/*
 * Callback that ShareView's click handler invokes with the channel the user tapped.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import com.iflytek.ys.common.share.model.ShareChannel;

public interface ShareItemListener {
    void onShareItemClick(ShareChannel channel);
}
