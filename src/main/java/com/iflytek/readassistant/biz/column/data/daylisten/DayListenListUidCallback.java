/*
 * Listener for the day-listen list fetch. onSuccess sends a protobuf request under path 1019 and
 * lets DayListenListResponseParser turn the reply into a List of DayListenInfo for the stored
 * callback. onFailure reports an error to that callback without sending anything.
 */
package com.iflytek.readassistant.biz.column.data.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.proto.business.DayListenListResponse;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class DayListenListUidCallback implements SyncListener {

	DayListenListUidCallback(DayListenListRequestHelper helper,
			Callback<List<DayListenInfo>> requestCallback) {
		this.helper = helper;
		this.callback = requestCallback;
	}

	@Override
	public final void onSuccess() {
		Logger.debug("GetDayListenListRequestHelper", "sendActionRequest() | uid success");

		Callback<List<DayListenInfo>> resultCallback = callback;

		ProtobufRequest actionRequest = new ProtobufRequest();
		// No setParam call is made here, unlike the other listeners, so this request carries no
		// ReadActionRequest; the reply is decoded as DayListenListResponse.
		RequestBuilder
				.newProtoRequest(DayListenListResponse.class, actionRequest)
				.setPath("1019").setMethod("1.0").setForceRefresh().setSkipError()
				.setServiceName("Business_ProtobufRequest")
				.setCallback(new DayListenListResponseParser(resultCallback))
				.setRequestName("http://api.audio-reader.example/article")
				.setBase(com.iflytek.readassistant.dependency.base.request.RequestBuilder
						.newInstance().buildAsyncRequest(actionRequest)).send();
	}

	@Override
	public final void onFailure() {
			Logger.debug("GetDayListenListRequestHelper", "uidError() | uid error");
			// Reports failure through CallbackUtils.notifyListener with code 300004, an empty
			// string and -1.
			CallbackUtils.notifyListener(callback, "300004", "", -1L);
	}

	/**
	 * 相关依赖父容器
	 */
	final DayListenListRequestHelper helper;

	/**
	 * 获取列表的请求回调
	 */
	final Callback<List<DayListenInfo>> callback;
}
