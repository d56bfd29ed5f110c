package com.iflytek.readassistant.biz.channel.manage.impl;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Used by setOwnChannelList2. Success clears the stored upload flag; failure leaves it set, so the
 * next init uploads again.
 */
final class ChannelUploadListener implements Callback {

    final ChannelManagerImpl channelManagerImpl;

    ChannelUploadListener(ChannelManagerImpl channelManagerImpl) {
        this.channelManagerImpl = channelManagerImpl;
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
