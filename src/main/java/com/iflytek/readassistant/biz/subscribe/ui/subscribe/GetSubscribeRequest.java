/*
 * Describes the default-subscription request for BaseRequest: the endpoint, request code "7004",
 * and how reply bytes become a GetSubscribeResponse, the type GetSubscribeCallback casts its data
 * to. It shares its URL with GetUserSubscribeRequest; only the code and the response type differ.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;

import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;
import com.iflytek.readassistant.dependency.generated.proto.message.GetSubscribeResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;

/**
 * 获取订阅请求
 * 
 */
public final class GetSubscribeRequest extends BaseRequest
{

    /**
     * 获取订阅请求
     * 
     * @param context context
     * @param requestMsg 请求消息体
     * @param callback 回调接口
     */
    public GetSubscribeRequest(Context context, ReadActionRequest requestMsg,
            RequestCallback callback)
    {
        super(context, requestMsg, "http://api.audioreader.example/kting/subscribe", callback);
    }

    @Override
    protected String getRequestCode()
    {
        return "7004";
    }

    @Override
    protected Object parseResponse(byte[] responseBytes) throws java.io.IOException
    {
        // Parse failures are thrown as the declared IOException rather than returned as null.
        GetSubscribeResponse response = GetSubscribeResponse.parseFrom(responseBytes);
        return response;
    }
}
