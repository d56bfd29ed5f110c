/*
 * Sends the delete-share protobuf request when its onSuccess listener method runs, and passes the
 * string 300004 to the callback through CallbackUtils when onFailure runs. The ids and callback
 * are held from construction. onSuccess copies the ids into a ReadActionRequest, builds a request
 * on path 1032 with a DeleteShareArticleParser around the callback, and sends it.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestParamsFactory;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.DeleteShareArticleResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

final class DeleteShareArticleTask implements SyncListener {
    /**
     * 父级访问对象
     */
    final DeleteShareArticleRequestHelper helper;

    /**
     * 要删除的文章id列表
     */
    final List articleIds;

    /**
     * 删除结果回调
     */
    final Callback callback;

    /**
     * The list is kept by reference without a copy, so changes made to it before onSuccess runs
     * end up in the request.
     */
    DeleteShareArticleTask(DeleteShareArticleRequestHelper helper, List articleIds,
                           Callback callback) {
        this.helper = helper;
        this.articleIds = articleIds;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("DeleteShareArticleRequestHelper", "sendActionRequest() | uid success");
        List articleIds = this.articleIds;
        Callback callback = this.callback;

        Logger.debug("DeleteShareArticleRequestHelper", "sendRealRequest())");

        ReadActionRequest requestData = new ReadActionRequest();

        // When the list is empty, articleIds is left unset and the request is still sent.
        if (!CollectionUtils.isEmpty((Collection) articleIds)) {
            // Copies into a presized String array; because the list is raw, a non-String element
            // would throw ArrayStoreException here.
            requestData.articleIds = (String[]) articleIds.toArray(new String[articleIds.size()]);
        }
        // The same ProtobufRequest object is given to newProtoRequest and to createParams for the
        // base parameters.
        ProtobufRequest protobufRequest = new ProtobufRequest();
        // The reply is handed to DeleteShareArticleParser, which passes the base result on to the
        // callback.
        RequestBuilder.newProtoRequest(DeleteShareArticleResponse.class, protobufRequest)
            .setPath("1032")
            .setMethod("1.0")
            .setForceRefresh()
            .setSkipError()
            .setServiceName("Business_ProtobufRequest")
            .setCallback(new DeleteShareArticleParser(callback))
            .setRequestName("http://api.service.example/kting/article")
            .setParam(requestData)
            .setBase(RequestParamsFactory.getInstance().createParams(protobufRequest))
            .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("DeleteShareArticleRequestHelper", "uidError() | uid error");
        // No request is sent. The callback gets the string 300004, an empty string and -1 through
        // notifyListener.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }

}
