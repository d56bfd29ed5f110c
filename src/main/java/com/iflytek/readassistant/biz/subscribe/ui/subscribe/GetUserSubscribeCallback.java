/*
 * Receives the result of a user-subscription query and passes it to a GetUserSubscribeListener.
 * onResponse checks the parsed GetUserSubscribeResponse in order: no response, no base block, or a
 * result code other than "000000" each go to onErrorResponse with a code. Otherwise every entry is
 * converted to a SubscribeInfo, and the list and the hasMore flag are reported. Unlike the error
 * path, the success call carries no request id. The listener is held through a WeakHolder, and
 * every notification checks get() for null first.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.GetUserSubscribeResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeEntry;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.WeakHolder;

import java.util.ArrayList;
import java.util.List;

final class GetUserSubscribeCallback implements RequestCallback
{
    
    private static final String TAG = "GetUserSubscribeRequestHelper";
    
    /**
     * 查询用户订阅结果监听器
     */
    private WeakHolder<GetUserSubscribeListener> listenerRef;
    
    /**
     * 查询用户订阅请求回调
     * 
     * @param listener 监听器
     */
    public GetUserSubscribeCallback(GetUserSubscribeListener listener, boolean isLoadMore)
    
    {
        this.listenerRef = new WeakHolder<GetUserSubscribeListener>(listener);
        // Records whether this reply answers a load-more request rather than a first page.
        this.isLoadMore = isLoadMore;
        this.offset = 0;
    }
    
    /**
     * 是否是加载更多
     */
    private boolean isLoadMore;
    
    /**
     * 页起始下标
     */
    private int offset;
    

    @Override
    public void onResponse(long requestId, Object requestData)
    {
        // 返回码转换为通用部分
        GetUserSubscribeResponse response = (GetUserSubscribeResponse) requestData;
        // Local codes: -4 means no response at all and -5 means a response without its base block;
        // both share the error path used for server result codes.
        if (response == null)
        {
            // 返回为空
            onErrorResponse(requestId, "-4");
        }
        else if (response.base == null)
        {
            // 返回结果数据为空
            onErrorResponse(requestId, "-5");
        }
        else if (!"000000".equals(response.base.resultCode))
        {
            // 返回码不为"000000"
            String resultCode = response.base.resultCode;
            onErrorResponse(requestId, resultCode);
        }
        else
        {
            // 返回结果正确，解析返回数据
            List<SubscribeInfo> mSubscribeInfos = new ArrayList<SubscribeInfo>();
            // A null subscribes array is still a success and yields an empty list.
            if (response.subscribes != null)
            {
                for (SubscribeEntry subscribeInfo : response.subscribes)
                {
                    mSubscribeInfos.add(EntityConverter.convertVolume(subscribeInfo));
                }
            }
            Logger.debug(TAG, "onResponse() subscribeInfos = " + mSubscribeInfos);
            // 通知监听器获取查询用户订阅成功
            GetUserSubscribeListener listener = listenerRef.get();
            if (listener != null)
            {
                // hasMore becomes the listener's mShowLoadMore, telling the UI whether another
                // page can be loaded.
                listener.onSuccess(mSubscribeInfos, response.hasMore);
            }
        }
    }
    
    @Override
    public void onErrorResponse(long requestId, String errorCode)
    {
        Logger.debug(TAG, "onErrorResponse()| requestId= " + requestId + " errorCode= "
                + errorCode);
        // 错误码已转换为通用部分
        GetUserSubscribeListener listener = listenerRef.get();
        if (listener != null)
        {
            listener.onError(errorCode, requestId);
        }
        else
        {
            Logger.debug(TAG, "onErrorResponse()| result listener is null");
        }
    }
}
