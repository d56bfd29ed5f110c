/*
 * Network request for listen-item content. BaseRequest sends the ReadActionRequest under request
 * code 8005, and this class parses the reply bytes into a ListenItemContentResponse for
 * ListenItemContentResponseHandler.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.biz.network.protocol.protobuf.listener.ResponseCallback;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenItemContentResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;

/**
 * 获取听单文章数据请求
 */
public final class ListenItemContentRequest extends BaseRequest {

    public ListenItemContentRequest(Context context, ReadActionRequest request, ResponseCallback callback) {
        super(context, request, "http://api.audioapp.example/kting/listenfolder", callback);
    }

    @Override
    protected final String getRequestCode() {
        return "8005";
    }

    /**
     * The returned type must match the cast in ListenItemContentResponseHandler.onResponse; a
     * malformed body fails with the IOException thrown by parseFrom.
     */
    @Override
    protected final Object parseResponse(byte[] responseBytes) throws java.io.IOException {
        return ListenItemContentResponse.parseFrom(responseBytes);
    }
}
