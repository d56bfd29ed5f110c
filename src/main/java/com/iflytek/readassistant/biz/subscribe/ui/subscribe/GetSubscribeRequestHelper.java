/*
 * Builds and sends one default-subscription page request per sendRequest call. It fills a
 * ReadActionRequest with the user id, the sub-category id, a page size and the caller's offset. It
 * wraps the held listener in a new GetSubscribeCallback and returns the id that the request's own
 * sendRequest gives back.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 查询默认订阅请求帮助类
 * 
 */
public final class GetSubscribeRequestHelper
{
    private static final String TAG = "GetSubscribeRequestHelper";
    
    /**
     * 查询默认订阅结果监听器
     */
    private GetSubscribeListener listener;
    
    /**
     * 查询默认订阅请求帮助类
     * 
     * @param listener 监听器
     */
    public GetSubscribeRequestHelper(GetSubscribeListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * 发送查询默认订阅请求
     * 
     * @return 请求ID
     */
    public long sendRequest(String categoryId,int offset)
    {
    	Logger.debug(TAG, "sendRequest() categoryId = " + categoryId + ", count = 20"
				+ ", offset = " + offset);
    	
    	ReadActionRequest requestMsg = new ReadActionRequest();
    	// 与其它请求（X-Base）相同的用户标识
    	requestMsg.userId = com.iflytek.readassistant.dependency.uid.UidManager.getInstance().getUid();
    	requestMsg.subCategoryId = categoryId;
		// The page size is fixed at 20, matching the count written in the log line above.
		requestMsg.count = 20;
		requestMsg.offset = offset;
		
		GetSubscribeRequest request = new GetSubscribeRequest(ReadAssistantApp
				.getAppContext(), requestMsg, new GetSubscribeCallback(listener));

		return request.sendRequest();
    }
}
