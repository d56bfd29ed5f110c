/*
 * Builds a feedback request from content and contact text and sends it. Both a server reply and a
 * transport error are turned into a SubmitResponse posted on the REQUEST bus, so callers learn the
 * outcome by subscribing rather than from a return value.
 */
package com.iflytek.readassistant.biz.suggest.model;

import android.content.Context;

import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;

/**
 * 发送意见反馈，结果以 SubmitResponse 发到 REQUEST 事件总线。
 */
public final class SuggestSubmitter {

    private SuggestSubmitter() {
    }

    /**
     * Returns the id produced by sendRequest, which is the requestId later passed to the
     * callbacks. Null content or contact is sent as an empty string.
     */
    public static long submit(Context context, String content, String contact) {
        ReadActionRequest request = new ReadActionRequest();
        request.content = content == null ? "" : content;
        request.extension = contact == null ? "" : contact;
        return new SuggestSubmitRequest(context, request, new RequestCallback<Object>() {
            @Override
            public void onResponse(long requestId, Object response) {
                ReadActionResponse result = (ReadActionResponse) response;
                // A missing response or missing base block is reported with the fixed code "-5",
                // so such a reply still produces an event instead of a NullPointerException.
                String code = (result == null || result.base == null) ? "-5" : result.base.code;
                post(new SubmitResponse(code, ""));
            }

            @Override
            public void onErrorResponse(long requestId, String errorCode) {
                // The error code from the network layer is passed through unchanged as the result
                // code, with an empty tip.
                post(new SubmitResponse(errorCode, ""));
            }
        }).sendRequest();
    }

    static void post(SubmitResponse response) {
        EventBusManager.getBus(EventBusKeys.REQUEST).post(response);
    }
}
