/*
 * Turns a decoded ColumnHistoryResponse into a ListenPageData. parseResponse copies the update
 * time and converts the column info and cards through EntityConverter, then returns the result to
 * the ProtobufResponseHandler base. The constructor gives that base the caller's callback.
 */
package com.iflytek.readassistant.biz.column.data.article;

import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.business.ColumnHistoryResponse;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;

final class ColumnHistoryResponseParser extends ProtobufResponseHandler {

	@Override
	protected final Object parseResponse(Object obj) {
		// The cast relies on the request being built with ColumnHistoryResponse.class, as
		// ColumnHistoryUidCallback does; any other response type would throw ClassCastException
		// here.
		ColumnHistoryResponse response = (ColumnHistoryResponse) obj;

		ListenPageData historyInfo = new ListenPageData();
		historyInfo.setUpdateTime(response.updateTime);
		historyInfo.setColumnInfo(EntityConverter.toColumnInfo(response.columnInfo));
		historyInfo.setCardsList(EntityConverter.toCardsInfoList(response.cards));

		return historyInfo;
	}

	public ColumnHistoryResponseParser(Callback resultCallback) {
		super(resultCallback);
	}
}
