/*
 * Waits for SyncStarter's step and then sends the background-music protobuf request.
 * BgMusicResponseParser turns the reply into MusicInfo objects for the stored callback. If the
 * step fails, the callback receives an error and no request is sent.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseBuilder;
import com.iflytek.readassistant.dependency.generated.bookshelf.nano.GetBgMusicResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class GetBgMusicRequestCallback implements SyncListener {
    final BgMusicRequest requestParams;
    final Callback callback;

    GetBgMusicRequestCallback(BgMusicRequest requestParams, Callback callback) {
        this.requestParams = requestParams;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetBgMusicRequestHelper", "sendActionRequest() | uid success");
        // 协议请求属性参数
        Callback callback = this.callback;
        ProtobufRequest protobufRequest = new ProtobufRequest();
        ReadActionRequest pbRequirement = new ReadActionRequest();
        // Every request sets forceRefresh and skipError. The parser wraps the callback so that it
        // receives MusicInfo objects rather than the raw response, and the base is built from the
        // same protobufRequest.
        RequestBuilder
                .newProtoRequest(GetBgMusicResponse.class, protobufRequest)
                .setPath("1030").setMethod("1.0")
                .setForceRefresh().setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new BgMusicResponseParser(callback))
                .setRequestName("http://api.host.example/kting/article")
                .setParam(pbRequirement).setBase(
                RequestBaseBuilder.newInstance().buildAsyncRequest(protobufRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetBgMusicRequestHelper", "uidError() | uid error");
        // Reports code "300004" with tag -1. For MusicListCallback this only logs, so the current
        // list stays.
        CallbackUtils.notifyListener(callback, "300004", "",
                -1L);
    }
}
