/*
 * Describes the user-subscription request for BaseRequest. It uses the same URL as
 * GetSubscribeRequest but request code "7002", and parses reply bytes into the
 * GetUserSubscribeResponse that GetUserSubscribeCallback casts its data to.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.GetUserSubscribeResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;

public final class GetUserSubscribeRequest extends BaseRequest
{

    public GetUserSubscribeRequest(Context context, ReadActionRequest requestMsg,
            RequestCallback callback)
    {
        super(context, requestMsg, "http://api.audioreader.example/kting/subscribe", callback);
    }

    @Override
    protected String getRequestCode()
    {
        return "7002";
    }

    @Override
    protected Object parseResponse(byte[] responseBytes) throws java.io.IOException
    {
        // Parse failures are thrown as the declared IOException instead of being returned as null.
        GetUserSubscribeResponse response = GetUserSubscribeResponse.parseFrom(responseBytes);
        return response;
    }
}
