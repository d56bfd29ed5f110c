/*
 * Sends the request for one shared article's details when its onSuccess listener method runs, and
 * passes the string 300004 to the callback when onFailure runs. It copies the article id, count
 * and time held since construction into a ReadActionRequest with no checks and sends it on path
 * 1024. GetUserShareArticleDetailParser turns the reply into a UserProfile with a hasMore flag.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestParamsFactory;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GetUserShareArticleDetailResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class GetUserShareArticleDetailTask implements SyncListener {
    /**
     * 父级访问对象
     */
    final GetUserShareArticleDetailRequestHelper helper;

    /**
     * 文章分享id
     */
    final String articleId;

    /**
     * 本次拉取数目
     */
    final int count;

    /**
     * Sent as requestData.time exactly as the caller gave it; no range is checked.
     */
    final long time;
    /**
     * 接受获取结果的回调
     */
    final Callback callback;

    /**
     * All values are kept as given, with no null or range checks before sending.
     */
    GetUserShareArticleDetailTask(GetUserShareArticleDetailRequestHelper helper,
                                  String articleId,
                                  int count,
                                  long time,
                                  Callback callback) {
        this.helper = helper;
        this.articleId = articleId;
        this.count = count;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetUserShareArticleDetailRequestHelper", "sendActionRequest() | uid success");
        String shareArticleId = this.articleId;
        int count = this.count;
        long time = this.time;
        Callback callback = this.callback;

        Logger.debug("GetUserShareArticleDetailRequestHelper",
            "sendRealRequest() | shareArticleId = " + shareArticleId + "count = "
                + count
                + " , time = " + time);

        ReadActionRequest requestData = new ReadActionRequest();
        // A null or empty id is copied as is, and the request is still sent.
        requestData.articleId = shareArticleId;
        // Unlike GetUserShareArticleTask, which fixes the count at 10, this count comes from the
        // caller.
        requestData.count = count;
        requestData.time = time;
        ProtobufRequest protobufRequest = new ProtobufRequest();
        RequestBuilder.newProtoRequest(GetUserShareArticleDetailResponse.class, protobufRequest)
            .setPath("1024")
            .setMethod("1.0")
            .setForceRefresh()
            .setSkipError()
            .setServiceName("Business_ProtobufRequest")
            .setCallback(new GetUserShareArticleDetailParser(callback))
            .setRequestName("http://api.service.example/kting/article")
            .setParam(requestData)
            .setBase(RequestParamsFactory.getInstance().createParams(protobufRequest))
            .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetUserShareArticleDetailRequestHelper", "uidError() | uid error");
        // No request is sent. The callback gets the string 300004, an empty string and -1 through
        // notifyListener.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
