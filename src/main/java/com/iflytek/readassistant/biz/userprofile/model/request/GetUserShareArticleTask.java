/*
 * Sends the request for the user's shared-article list when its onSuccess listener method runs,
 * and passes the string 300004 to the callback when onFailure runs. Each request asks for 10
 * records from the given time value on path 1023. GetUserShareArticleParser turns the reply into a
 * UserProfile with items and a hasMore flag.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestParamsFactory;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GetUserShareArticleResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class GetUserShareArticleTask implements SyncListener {
    /**
     * 父级访问对象
     */
    final GetUserShareArticleRequestHelper helper;

    /**
     * 本次拉取数
     */
    final int count;

    /**
     * 时间
     */
    final long time;

    /**
     * 接受获取结果的回调
     */
    final Callback callback;

    /**
     * The count is not a parameter: every task asks for 10 records, so callers choose only the
     * time, and changing the amount means editing this constructor.
     */
    GetUserShareArticleTask(GetUserShareArticleRequestHelper helper,
                            long time,
                            Callback callback) {
        this.helper = helper;
        // 每次拉取10条
        this.count = 10;
        // The caller's time is stored unchanged and sent as requestData.time without any check.
        this.time = time;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetUserShareArticleRequestHelper", "sendActionRequest() | uid success");
        int count = this.count;
        long time = this.time;
        Callback callback = this.callback;

        Logger.debug("GetUserShareArticleRequestHelper", "sendRealRequest() | count = " + count
            + " , time = " + time);

        // Only count and time are filled in. No id field is set, unlike the other tasks in this
        // package that send a ReadActionRequest.
        ReadActionRequest requestData = new ReadActionRequest();
        requestData.count = count;
        requestData.time = time;
        ProtobufRequest protobufRequest = new ProtobufRequest();
        RequestBuilder.newProtoRequest(GetUserShareArticleResponse.class, protobufRequest)
            .setPath("1023")
            .setMethod("1.0")
            .setForceRefresh()
            .setSkipError()
            .setServiceName("Business_ProtobufRequest")
            .setCallback(new GetUserShareArticleParser(callback))
            .setRequestName("http://api.service.example/kting/article")
            .setParam(requestData)
            .setBase(RequestParamsFactory.getInstance().createParams(protobufRequest))
            .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetUserShareArticleRequestHelper", "uidError() | uid error");
        // No request is sent on failure. The callback gets the string 300004, an empty string and
        // -1.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
