/*
 * Entry point for fetching the local channel of a city. An empty city code is rejected at once
 * with a fixed error code and nothing is started. Otherwise a LocalChannelRequestCallback carrying
 * the code and listener is handed to SyncStarter, which decides whether the request is sent.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取本地频道信息的帮助类
 **/
public final class LocalChannelRequestHelper {
    /**
     * 请求所在城市的本地频道
     * @param cityCode 所在城市编码
     * @param listener 结果回调
     */
    public final void sendRequest(String cityCode, Callback<Channel> listener) {
        Logger.debug("GetLocalChannelRequestHelper", "sendRequest()");

        if(StringUtils.isEmpty(cityCode)) {
            CallbackUtils.notifyListener(listener, "300006", "", -1L);
            // Returning here means the listener gets only this error and no request is made.
            return;
        }

        final Callback fListener = listener;
        final String fCityCode = cityCode;
        SyncStarter.start(new LocalChannelRequestCallback(this, fCityCode, fListener));
    }
}
