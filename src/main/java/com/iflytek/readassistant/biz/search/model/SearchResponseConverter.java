package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.SearchResponse;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;

final class SearchResponseConverter extends ProtobufResponseHandler {

	@Override
	protected final Object convert(Object src) {
		SearchResponse response = (SearchResponse) src;

		ListenPageData page = new ListenPageData();
		page.setHeader(response.header);
		page.setItems(EntityConverter.convertBlocks(response.blocks));
		return page;
	}

	/**
	 * The given callback receives the converted page.
	 */
	public SearchResponseConverter(Callback callback) {
		super(callback);
	}
}
