/*
 * Builds and sends one user-subscription page request per sendRequest call. The ReadActionRequest
 * carries the user id, the query type, a page size and the caller's offset, and a new
 * GetUserSubscribeCallback wraps the held listener. The returned value is the id produced by the
 * request's own sendRequest.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 查询用户订阅请求帮助类
 * 
 */
public final class GetUserSubscribeRequestHelper
{
	private static final String TAG = "GetUserSubscribeRequestHelper";

	/**
	 * 查询用户订阅结果监听器
	 */
	private GetUserSubscribeListener listener;

	/**
	 * 查询用户订阅请求帮助类
	 * 
	 * @param listener
	 *            监听器
	 */
	public GetUserSubscribeRequestHelper(GetUserSubscribeListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 发送查询用户订阅请求
	 * 
	 * @param type
	 *            查询类型
	 * @param offset
	 *            页起始下标
	 * @return 请求ID
	 */
	public long sendRequest(String type, int offset)
	{
		Logger.debug(TAG, "sendRequest() type = " + type + ", count = 20"
				+ ", offset = " + offset);

		ReadActionRequest requestMsg = new ReadActionRequest();
		// 与其它请求（X-Base）相同的用户标识
		requestMsg.userId = com.iflytek.readassistant.dependency.uid.UidManager.getInstance().getUid();
		requestMsg.type = type;
		// The page size is fixed at 20, matching the count written in the log line above.
		requestMsg.count = 20;
		requestMsg.offset = offset;

		GetUserSubscribeRequest request = new GetUserSubscribeRequest(
				ReadAssistantApp.getAppContext(), requestMsg,
				new GetUserSubscribeCallback(listener, offset > 0));

		return request.sendRequest();
	}
}
