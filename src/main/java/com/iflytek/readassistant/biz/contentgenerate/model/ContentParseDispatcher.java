/*
 * Runs parse requests one batch at a time on a single background HandlerThread. parseContent
 * copies the list and posts it as message 0. ParseHandler keeps it as the only pendingRequest,
 * replacing one that has not started, and message 1 gives it to the parser. ParseCallback starts
 * the next pending request when a batch ends.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容解析请求分发器，负责串行调用内容解析接口，处理解析请求被连续调用的情况，注意，next和pending的请求参数并未合并，需要调用方自己进行处理。
 * 
 */
public final class ContentParseDispatcher<PARAM, ITEM> {

	private static final String TAG = "ContentParseDispatcher";

	Handler handler;

	ParseRequest pendingRequest;

	ContentParser<PARAM, ITEM> parser;

	public ContentParseDispatcher(ContentParser<PARAM, ITEM> parser) {
		this.parser = parser;

		HandlerThread downloadThread = new HandlerThread("ContentParser");
		downloadThread.start();
		handler = new ParseHandler(this, downloadThread.getLooper());
	}

	public void parseContent(List<PARAM> params,
			ParseResultCallback<List<ITEM>> callback) {

		if (CollectionUtils.isEmpty(params)) {
			Logger.debug(TAG, "parseContent()| param is null");
			callback.onError("300006", "param is null", 0);
			return;
		}

		// Copied so that later changes to the caller's list do not reach the queued request.
		List<PARAM> parseItemList = new ArrayList<>(params);
		Logger.debug(TAG, "parseContent()| parseItemList= " + parseItemList);

		ParseRequest<PARAM, ITEM> parseRequest = new ParseRequest<>(
				parseItemList, callback);
		handler.obtainMessage(0, parseRequest).sendToTarget();
	}
}
