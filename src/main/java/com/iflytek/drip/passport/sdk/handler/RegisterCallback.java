/*
 * Routes the reply to a registration request to the ResultListener of the RegisterHandler that
 * created this callback. "000000" counts as completion. Every other status, and any transport
 * error passed to onError, is reported with its code and message.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.ResultDispatcher;
import com.iflytek.drip.passport.sdk.callback.XmlUserParser;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;

final class RegisterCallback implements Callback {
	// 注册处理对象，该回调由引用该注册处理对象在构造对象时指定。
	final RegisterHandler handler;
	
	RegisterCallback(RegisterHandler handler) {
		this.handler = handler;
	}

	/**
	 * 账户操作响应监听，处理账户平台返回的响应
	 * 
	 * @param object
	 *            从帐号平台收到的响应结果
	 */
	@Override
	public final void onResult(Object object, long arg1) {
		// A result of any other type throws ClassCastException at this cast.
		XmlDocument xmlDoc = (XmlDocument) object;
		Logger.debug("RegisterHandler", "onResult() xmlDoc = " + xmlDoc);

		String errCode = XmlUserParser.getStatusCode(xmlDoc);
		String errMsg = XmlUserParser.getDescription(xmlDoc);
		// Because the literal is the receiver, a null code does not throw and is handled as a
		// failure.
		if ("000000".equals(errCode)) {
			Logger.debug("RegisterHandler", "onResult() account access success");
			ResultDispatcher.notifyComplete(handler.listener);
		} else {
			Logger.debug("RegisterHandler",
					"onResult() account access error, errCode = " + errCode
							+ ", errMsg = " + errMsg);
			// The listener is fetched through the handler at reply time, so it is the handler's
			// current field value.
			ResultDispatcher.notifyResult(handler.listener, errCode, errMsg);
		}
	}

	@Override
	public final void onError(String errCode, String errMsg, long arg2) {
		Logger.debug("RegisterHandler", "onError() errCode = " + errCode
				+ ", errMsg = " + errMsg);
		ResultDispatcher.notifyResult(handler.listener, errCode, errMsg);
	}
}
