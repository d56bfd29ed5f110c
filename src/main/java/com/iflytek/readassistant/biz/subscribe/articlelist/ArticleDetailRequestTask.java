/*
 * Waits for the SyncStarter outcome and then issues the article-detail request. On success it
 * copies the action type and the ids into a ReadActionRequest and sends it as a protobuf request
 * built with RequestBuilder. The response goes through ArticleDetailResponseHandler to the
 * caller's callback. On failure it reports error code 300004 to the same callback and sends
 * nothing. The fields hold the arguments captured by ArticleDetailRequestHelper.sendRequest.
 */
package com.iflytek.readassistant.biz.subscribe.articlelist;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.BaseRequestHelper;
import com.iflytek.readassistant.dependency.generated.bookshelf.GetArticleDetailResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ArticleDetailRequestTask implements SyncListener {
    final ArticleDetailRequestHelper helper;
    final String type;
    /**
     * A raw list that is expected to hold String ids; onSuccess casts its contents to String.
     */
    final List articleIds;
    final Callback callback;

    ArticleDetailRequestTask(ArticleDetailRequestHelper helper, String type, List articleIds, Callback callback) {
        this.helper = helper;
        this.type = type;
        this.articleIds = articleIds;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.d("GetArticleDetailRequestHelper", "sendActionRequest() | uid success");
        String type = this.type;
        List articleIds = this.articleIds;
        Callback calback = this.callback;
        ReadActionRequest readActionRequest = new ReadActionRequest();
        readActionRequest.type = type;
        // With an empty id list, neither articleIds nor articleId is set. Otherwise every id goes
        // into articleIds and the first one also into articleId; for ids [a, b] that gives
        // articleIds = [a, b] and articleId = a.
        if (!CollectionUtils.isEmpty(articleIds)) {
            readActionRequest.articleIds = (String[]) articleIds.toArray(new String[articleIds.size()]);
            readActionRequest.articleId = (String) articleIds.get(0);
        }
        // The same ProtobufRequest instance is passed to newProtoRequest and to buildAsyncRequest
        // for setBase.
        ProtobufRequest protobufRequest = new ProtobufRequest();
        RequestBuilder
                .newProtoRequest(GetArticleDetailResponse.class, protobufRequest)
                .setPath("1007")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ArticleDetailResponseHandler(calback))
                .setRequestName("http://api.readservice.example/article")
                .setParam(readActionRequest)
                .setBase(BaseRequestHelper.newInstance().buildAsyncRequest(protobufRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.d("GetArticleDetailRequestHelper", "uidError() | uid error");
        // No network call is made on this path; the caller learns of the failure only through this
        // callback.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
