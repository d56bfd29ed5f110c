/*
 * Converts a decoded RankArticleResponse into a RankArticleResult. parseResponse maps the column
 * info and cards through EntityConverter, copies the update time, and returns the result to the
 * ProtobufResponseHandler base built with the caller's callback.
 */
package com.iflytek.readassistant.biz.column.data.article;

import com.iflytek.readassistant.biz.column.data.entity.RankArticleResult;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.business.RankArticleResponse;
import com.iflytek.ys.core.callback.Callback;

final class RankArticleResponseParser extends ProtobufResponseHandler {

	@Override
	protected final Object parseResponse(Object obj) {
		// The cast relies on the request being created with RankArticleResponse.class, as
		// RankArticleUidCallback does.
		RankArticleResponse response = (RankArticleResponse) obj;
		RankArticleResult result = new RankArticleResult();
		result.setColumnInfo(EntityConverter.toColumnInfo(response.columnInfo));
		result.setCardsResultList(EntityConverter.toCardsInfoList(response.cards));
		result.setUpdateTime(response.updateTime);
		return result;
	}

	public RankArticleResponseParser(Callback resultCallback) {
		super(resultCallback);
	}
}
