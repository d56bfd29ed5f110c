/*
 * Receives the outcome of one parser batch and decides whether to report it as final or partial.
 * If another request was stored while the batch ran, a result goes to onPartialResult and message
 * 1 starts the pending request. Otherwise the caller gets onResult or onError as received.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.BaseCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ParseCallback extends BaseCallback {

	private ParseResultCallback callback;

	final ContentParseDispatcher dispatcher;
	
	ParseCallback(ContentParseDispatcher dispatcher, ParseResultCallback callback) {
		this.dispatcher = dispatcher;
		this.callback = callback;
	}

	@Override
	public void onResult(Object result, long timeFromStart) {
		List parseItemList = (List) result;
		Logger.debug("ContentParseDispatcher", "onResult()| parseItemList.len= "
				+ (parseItemList != null ? parseItemList.size() : 0));

		boolean morePending = dispatcher.pendingRequest != null;
		if (morePending) {

			if (callback != null) {
				callback.onPartialResult(parseItemList);
			}

			// 启动处理
			dispatcher.handler.obtainMessage(1).sendToTarget();
		} else {

			Logger.debug("ContentParseDispatcher",
					"onResult()| has no more param to execute");
			if (callback != null) {
				callback.onResult(parseItemList, timeFromStart);
			}
		}
	}

	@Override
	public void onError(String errId, String info, long timeFromStart) {
		Logger.debug("ContentParseDispatcher", "onError()| errorCode= " + errId + " errorDesc= " + info);

		// When a newer request is waiting, this request's callback gets nothing for the error; the
		// waiting request simply runs next.
		boolean morePending = dispatcher.pendingRequest != null;
		if (morePending) {

			// 启动处理
			dispatcher.handler.obtainMessage(1).sendToTarget();
		} else {

			Logger.debug("ContentParseDispatcher",
					"onError()| has no more param to execute");
			if (callback != null) {
				callback.onError(errId, info, timeFromStart);
			}
		}
	}
}
