/*
 * Receives the result of a default-subscription query and passes it to a GetSubscribeListener.
 * onResponse casts the parsed data to GetSubscribeResponse and sends three cases to
 * onErrorResponse with a code: no response, no base block, or a result code other than "000000".
 * Otherwise it converts every entry to a SubscribeInfo and reports the list, the hasMore flag and
 * the request id. The listener is reached only through a WeakHolder, so each notification first
 * checks that get() returned non-null.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.GetSubscribeResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeEntry;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.WeakHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取默认订阅请求回调
 * 
 */
final class GetSubscribeCallback implements RequestCallback {
	
	private static final String TAG = "GetSubscribeRequestHelper";
	
	/**
	 * 查询默认订阅结果监听器
	 */
	private WeakHolder<GetSubscribeListener> listenerRef;

	/**
	 * 获取默认订阅请求回调
	 * 
	 * @param listener 监听器
	 */
	public GetSubscribeCallback(GetSubscribeListener listener)
	
	{
		this.listenerRef = new WeakHolder<GetSubscribeListener>(listener);
	}

	@Override
	public void onResponse(long requestId, Object requestData)
	{
		// 返回码转换为通用部分
		GetSubscribeResponse response = (GetSubscribeResponse) requestData;
		// Local codes: -4 means no response at all and -5 means a response without its base block;
		// both take the same error path as server result codes.
		if (response == null) {
			// 返回为空
			onErrorResponse(requestId, "-4");
		} else if (response.base == null) {
			// 返回结果数据为空
			onErrorResponse(requestId, "-5");
		} else if (!"000000".equals(response.base.resultCode)) {
			// 返回码不为"000000"
			String resultCode = response.base.resultCode;
			onErrorResponse(requestId, resultCode);
		} else {
			// 返回结果正确，解析返回数据
			List<SubscribeInfo> mSubscribeInfos = new ArrayList<SubscribeInfo>();
			// A null subscribes array still counts as success and reports an empty list.
			if (response.subscribes != null) {
				for (SubscribeEntry subscribeInfo : response.subscribes) {
					mSubscribeInfos.add(EntityConverter.convertVolume(subscribeInfo));
				}
			}
			Logger.debug(TAG, "onResponse() subscribeInfos = " + mSubscribeInfos);
			// 通知监听器获取查询默认订阅成功
			GetSubscribeListener listener = listenerRef.get();
			if (listener != null) {
				listener.onSuccess(mSubscribeInfos, response.hasMore, requestId);
			}
		}
	}

	@Override
	public void onErrorResponse(long requestId, String errorCode) {
		Logger.debug(TAG, "onErrorResponse()| requestId= " + requestId
				+ " errorCode= " + errorCode);
		// 错误码已转换为通用部分
		GetSubscribeListener listener = listenerRef.get();
		if (listener != null)
		{
			listener.onError(errorCode, requestId);
		} else {
			Logger.debug(TAG, "onErrorResponse()| result listener is null");
		}
	}
}
