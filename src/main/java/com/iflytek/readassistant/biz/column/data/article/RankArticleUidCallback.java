/*
 * Listener for the ranking fetch. onSuccess sends a protobuf request under path 1013 and lets
 * RankArticleResponseParser turn the reply into a RankArticleResult for the stored callback.
 * onFailure reports an error to that callback without any network call.
 */
package com.iflytek.readassistant.biz.column.data.article;

import com.iflytek.readassistant.biz.column.data.entity.RankArticleResult;
import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.business.RankArticleResponse;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

final class RankArticleUidCallback implements SyncListener {

	RankArticleUidCallback(RankArticleRequestHelper helper, Callback<RankArticleResult> callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public final void onSuccess() {
		Logger.debug("GetRankArticleRequestHelper", "sendActionRequest() | uid success");

		Callback<RankArticleResult> resultCallback = this.callback;

		ProtobufRequest actionRequest = new ProtobufRequest();
		// No fields of this ReadActionRequest are set, unlike the column history request, so the
		// ranking request carries no column id, time or count.
		ReadActionRequest readCurHisRequest = new ReadActionRequest();
		RequestBuilder
				.newProtoRequest(RankArticleResponse.class, actionRequest)
				.setPath("1013").setMethod("1.0").setForceRefresh().setSkipError()
				.setServiceName("Business_ProtobufRequest")
				.setCallback(new RankArticleResponseParser(resultCallback))
				.setRequestName("http://api.audio-reader.example/article")
				.setParam(readCurHisRequest)
				.setBase(com.iflytek.readassistant.dependency.base.request.RequestBuilder
						.newInstance().buildAsyncRequest(actionRequest)).send();

	}

	@Override
	public final void onFailure() {
			Logger.debug("GetRankArticleRequestHelper", "uidError() | uid error");
			// Reports failure through CallbackUtils.notifyListener with code 300004, an empty
			// string and -1, the same values ColumnHistoryUidCallback uses.
			CallbackUtils.notifyListener(callback, "300004", "", -1L);
	}

	/**
	 * 相关依赖父容器
	 */
	final RankArticleRequestHelper helper;

	/**
	 * 获取排行榜数据请求回调
	 */
	final Callback callback;

}
