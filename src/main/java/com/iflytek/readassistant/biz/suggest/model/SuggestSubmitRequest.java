/*
 * Binds a feedback ReadActionRequest to its endpoint, request code and callback, and decodes the
 * reply body as a ReadActionResponse protobuf message.
 */
package com.iflytek.readassistant.biz.suggest.model;

import android.content.Context;

import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;

/**
 * 意见反馈提交请求：反馈内容放在 content，联系方式放在 extension。
 */
public final class SuggestSubmitRequest extends BaseRequest {

    public SuggestSubmitRequest(Context context, ReadActionRequest request, RequestCallback callback) {
        super(context, request, "http://api.voiceapp.example/kting/feedback", callback);
    }

    @Override
    protected String getRequestCode() {
        return "9001";
    }

    @Override
    protected Object parseResponse(byte[] body) throws java.io.IOException {
        // A body that is not a valid message makes parseFrom throw, and that IOException
        // propagates out of parseResponse.
        return ReadActionResponse.parseFrom(body);
    }
}
