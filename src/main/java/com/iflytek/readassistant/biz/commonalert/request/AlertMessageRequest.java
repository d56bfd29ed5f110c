/*
 * Response handler that converts a protobuf AlertMessageResponse into an AlertMessage for the
 * supplied callback.
 */
package com.iflytek.readassistant.biz.commonalert.request;

import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.AlertMessageResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取提醒请求
 */
final class AlertMessageRequest
        extends ProtobufResponseHandler {
    /**
     * 构造函数
     *
     */
    public AlertMessageRequest(Callback callback) {
        super(callback);
    }

    /**
     * 处理Response的Data 生成业务逻辑的数据结构
     */
    @Override
    protected final Object parseResponse(Object obj) {
        // The cast relies on the response class registered as AlertMessageResponse in
        // AlertUidCallback. A null or incomplete alertMessage field yields a null result.
        return AlertMessage.fromResponse(((AlertMessageResponse) obj).alertMessage);
    }
}
