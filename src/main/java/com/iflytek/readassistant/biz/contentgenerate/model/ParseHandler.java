/*
 * Runs on the dispatcher's background looper and uses two message codes. 0 stores a new request as
 * pendingRequest, replacing any that has not run, and starts it at once if the parser is idle. 1
 * takes pendingRequest, clears it and passes it to the parser. Clearing it first lets
 * ParseCallback see whether a newer request arrived during the batch.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.util.log.Logger;

final class ParseHandler extends Handler {

	final ContentParseDispatcher dispatcher;
	
	ParseHandler(ContentParseDispatcher dispatcher, Looper looper) {
		super(looper);
		this.dispatcher = dispatcher;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:

			Logger.debug("ContentParseDispatcher",
					"handleMessage()| >>>>>> msg add, parser.isRequesting= "
							+ dispatcher.parser.isRequesting());

			dispatcher.pendingRequest = (ParseRequest) msg.obj;
			if (!dispatcher.parser.isRequesting()) {
				obtainMessage(1).sendToTarget();
			}
			break;
		case 1:
			Logger.debug("ContentParseDispatcher", "handleMessage()| >>>>>> msg execute");

			ParseRequest param = dispatcher.pendingRequest;

			dispatcher.pendingRequest = null;
			if (param != null) {
				dispatcher.parser.parse(param.params, new ParseCallback(dispatcher, param.callback));
			} else {
				Logger.debug("ContentParseDispatcher", "handleMessage()| execute but param is null");
			}
			break;
		default:
			break;
		}
	}
}
