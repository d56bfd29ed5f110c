/*
 * Listener that links the sync step to the column history request. When onSuccess runs, it builds
 * a ReadActionRequest from the captured column id, time and fixed count, sends it, and lets
 * ColumnHistoryResponseParser turn the reply into ListenPageData for the stored callback. When
 * onFailure runs, it reports an error to that same callback and sends nothing.
 */
package com.iflytek.readassistant.biz.column.data.article;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.business.ColumnHistoryResponse;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

final class ColumnHistoryUidCallback implements SyncListener {

	ColumnHistoryUidCallback(ColumnHistoryRequestHelper helper, String columnId, long oldestTime,
			Callback<ListenPageData> callback) {
		this.helper = helper;
		this.columnId = columnId;
		this.time = oldestTime;
		// The count is always 10 and callers cannot change it; the helper's log line prints the
		// same literal, so both must be edited together.
		this.count = 10;
		this.callback = callback;
	}

	@Override
	public final void onSuccess() {
		Logger.debug("GetColumnHistoryRequestHelper", "sendActionRequest() | uid success");

		String columnId = this.columnId;
		long oldestTime = time;
		int count = this.count;
		Callback<ListenPageData> resultCallback = callback;

		ProtobufRequest actionRequest = new ProtobufRequest();
		ReadActionRequest readCurHisRequest = new ReadActionRequest();
		readCurHisRequest.columnId = columnId;
		readCurHisRequest.time = oldestTime;
		readCurHisRequest.count = count;
		// Sends a protobuf request under path 1012 with method 1.0, force refresh and skip error
		// set, and the filled ReadActionRequest as its parameter; the reply is decoded as
		// ColumnHistoryResponse.
		RequestBuilder
				.newProtoRequest(ColumnHistoryResponse.class, actionRequest)
				.setPath("1012").setMethod("1.0").setForceRefresh().setSkipError()
				.setServiceName("Business_ProtobufRequest")
				.setCallback(new ColumnHistoryResponseParser(resultCallback))
				.setRequestName("http://api.audio-reader.example/article")
				.setParam(readCurHisRequest)
				.setBase(com.iflytek.readassistant.dependency.base.request.RequestBuilder
						.newInstance().buildAsyncRequest(actionRequest)).send();
	}

	@Override
	public final void onFailure() {
			Logger.debug("GetColumnHistoryRequestHelper", "uidError() | uid error");
			// Reports failure through CallbackUtils.notifyListener with code 300004, an empty
			// string and -1, and no request is sent.
			CallbackUtils.notifyListener(callback, "300004", "", -1L);
	}

	/**
	 * 相关依赖父容器
	 */
	final ColumnHistoryRequestHelper helper;

	/**
	 * 栏目id
	 */
	final String columnId;

	/**
	 * 获取文章的时间戳
	 */
	final long time;

	/**
	 * 获取文章的数量
	 */
	final int count;

	/**
	 * 获取栏目历史记录的请求回调
	 */
	final Callback callback;

}
