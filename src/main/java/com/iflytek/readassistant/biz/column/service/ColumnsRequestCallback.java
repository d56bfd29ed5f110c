/*
 * Continues a column list request once the sync step reports back. On success it builds and sends
 * a forced-refresh protobuf request, whose response ColumnsResponseParser parses and delivers to
 * the caller's callback. On failure it reports an error to that callback and sends nothing.
 */
package com.iflytek.readassistant.biz.column.service;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseHelper;
import com.iflytek.readassistant.dependency.generated.bookshelf.ColumnListResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class ColumnsRequestCallback implements SyncListener {
    final GetColumnsRequestHelper owner;
    final Callback callback;
    ColumnsRequestCallback(GetColumnsRequestHelper owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Logger.d("GetColumnsRequestHelper", "sendActionRequest() | uid success");
            final ProtobufRequest request = new ProtobufRequest();
            // Every request is set to force refresh and skip errors. The parser wraps the caller's
            // callback, so the parsed list reaches it.
            RequestBuilder.newProtoRequest(ColumnListResponse.class, request)
                    .setPath("1018")
                    .setMethod("1.0")
                    .setForceRefresh()
                    .setSkipError()
                    .setServiceName("Business_ProtobufRequest")
                    .setCallback(new ColumnsResponseParser(callback))
                    .setRequestName("http://api.reader-service.example/kting/article")
                    .setBase(RequestBaseHelper.getInstance().buildBase(request))
                    .send();
    }

    @Override
    public void onFailure() {
        Logger.d("GetColumnsRequestHelper", "uidError() | uid error");
        // The callback receives a fixed error code string, an empty message and -1 as the last
        // value.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
