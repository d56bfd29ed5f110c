/*
 * Defines the full-sync network request on top of BaseRequest: the resource path, the request code
 * 8008, and how the reply bytes become an AllListenItemsResponse for FullSyncCallback.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.biz.network.protocol.protobuf.listener.ResponseCallback;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.AllListenItemsResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;

/**
 * 获取全量同步数据请求
 */
public final class FullSyncProtobufRequest extends BaseRequest {
	private static final String RESOURCE_PATH = "http://api.audioapp.example/kting" +
			"/listenfolder";

	public FullSyncProtobufRequest(Context context, ReadActionRequest request, ResponseCallback callback) {
		super(context, request, RESOURCE_PATH, callback);
	}

	@Override
	protected final String getRequestCode() {
		return "8008";
	}

	/**
	 * The type returned here must match the cast in FullSyncCallback.onResponse; a malformed body
	 * fails with the IOException thrown by parseFrom.
	 */
	@Override
	protected final Object parseResponse(byte[] responseBytes) throws java.io.IOException {
		return AllListenItemsResponse.parseFrom(responseBytes);
	}
}
