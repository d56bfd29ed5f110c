/*
 * Converts a protobuf search response into a ListenPageData that holds the converted header and
 * the blocks turned into cards, for the callback given to the base handler.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.SearchResponse;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;

final class SearchResponseConverter extends ProtobufResponseHandler {

	@Override
	protected final Object parseResponse(Object src) {
		// The cast assumes the source is a SearchResponse; any other type throws
		// ClassCastException.
		SearchResponse response = (SearchResponse) src;

		ListenPageData page = new ListenPageData();
		page.setHeader(EntityConverter.convertHeader(response.header));
		page.setItems(EntityConverter.convertCards(response.blocks));
		return page;
	}

	public SearchResponseConverter(Callback callback) {
		super(callback);
	}
}
