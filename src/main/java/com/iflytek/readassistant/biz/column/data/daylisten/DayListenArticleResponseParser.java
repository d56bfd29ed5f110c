/*
 * Converts a decoded DayListenArticleResponse into a List of CardsInfo through EntityConverter.
 * Unlike the column parsers, it reads only the cards field, matching the List<CardsInfo> callback
 * type that DayListenArticleUidCallback carries.
 */
package com.iflytek.readassistant.biz.column.data.daylisten;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.business.DayListenArticleResponse;
import com.iflytek.ys.core.callback.Callback;

final class DayListenArticleResponseParser extends ProtobufResponseHandler {

	@Override
	protected final Object parseResponse(Object obj) {
		DayListenArticleResponse response = (DayListenArticleResponse) obj;
		return EntityConverter.toCardsInfoList(response.cards);
	}

	public DayListenArticleResponseParser(Callback resultCallback) {
		super(resultCallback);
	}
}
