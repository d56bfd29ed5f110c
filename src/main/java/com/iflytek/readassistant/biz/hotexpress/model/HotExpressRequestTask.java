/*
 * SyncListener that requests one hot-list page after SyncStarter reports success. It sends the
 * action, sort and a fixed count of 20 in a ReadActionRequest, with no theme id or templates.
 * HotExpressResponseParser turns the reply into ListenPageInfo for the callback, and onFailure
 * notifies the callback with error code 300004 without a network call.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.BaseRequestBuilder;
import com.iflytek.readassistant.dependency.generated.proto.message.HotExpressResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class HotExpressRequestTask implements SyncListener {
    final HotExpressRequestHelper helper;
    final Callback                callback;
    final String                  action;
    final long                    sort;
    final int                     count;

    HotExpressRequestTask(HotExpressRequestHelper helper, String action, long sort,
                          Callback callback) {
        this.helper = helper;
        this.action = action;
        this.sort = sort;
        // Fixed at 20 for every request; the helper's own count variable is only logged.
        this.count = 20;
        this.callback = callback;
    }

    /**
     * uid获取成功后发送热榜列表请求
     */
    @Override
    public void onSuccess() {
        Logger.info("GetHotExpressRequestHelper", "sendActionRequest() | uid success");
        ProtobufRequest request = new ProtobufRequest();
        ReadActionRequest requestParam = new ReadActionRequest();
        requestParam.action = action;
        requestParam.sort = sort;
        requestParam.count = count;
        // Apart from the missing theme id and templates, this request differs from the article
        // request only in path, response class and parser.
        RequestBuilder.newProtoRequest(HotExpressResponse.class, request)
                .setPath("1028")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(
                        new HotExpressResponseParser(callback))
                .setRequestName("http://api.service.example/kting/article")
                .setParam(requestParam)
                .setBase(
                        BaseRequestBuilder.newInstance()
                                .buildAsyncRequest(request))
                .send();
    }

    @Override
    public void onFailure() {
        Logger.info("GetHotExpressRequestHelper", "uidError() | uid error");
        // The same failure report as the article task: an empty message and -1.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
