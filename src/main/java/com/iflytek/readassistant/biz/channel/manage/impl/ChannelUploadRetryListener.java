package com.iflytek.readassistant.biz.channel.manage.impl;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Used by init and handled the same way: success clears the upload flag, and failure
 * keeps it for the next check. No retry happens here.
 */
final class ChannelUploadRetryListener implements Callback {

    final ChannelManagerImpl mChannelManager;

    ChannelUploadRetryListener(ChannelManagerImpl channelManager) {
        mChannelManager = channelManager;
    }

    @Override
    public final void onResult(Object object, long timeCost) {
        Logger.debug("ChannelManagerImpl", "onResult() upload channels success");
        ChannelManagerImpl.setNeedUpload(false);
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long timeCost) {
        Logger.debug("ChannelManagerImpl", "onError() upload channel fail");
    }
}
