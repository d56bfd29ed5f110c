/*
 * Starts an upload of the user's channel list. It logs the list, then hands it with the listener
 * to SyncStarter through an UploadSyncListener, which builds and sends the request once the sync
 * step succeeds.
 */
package com.iflytek.readassistant.biz.channel.userchannel;

import com.iflytek.readassistant.biz.channel.request.ReqChannelInfo;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 说明：
 * 频道资源上传模块
 */
public final class ChannelUploader {
    public final void uploadChannels(List<ReqChannelInfo> reqChannelInfoList,
                                     Callback<String> listener) {
        Logger.debug("UploadUserChannelRequestHelper",
                "sendRequest() reqChannelInfoList = " + reqChannelInfoList);
        final Callback fListener = listener;
        final List fReqChannelInfoList = reqChannelInfoList;
        SyncStarter.start(new UploadSyncListener(this, fReqChannelInfoList, fListener));
    }
}
