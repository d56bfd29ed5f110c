/*
 * Maps the reply to a logout request onto the ResultListener held by the LogoutHandler that built
 * this callback. Status "000000" reports completion with no data. Any other status, and any
 * transport-level error, reports the code and message instead.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.ResultDispatcher;
import com.iflytek.drip.passport.sdk.callback.XmlUserParser;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;

final class LogoutCallback implements Callback {
	// 注销处理对象，该回调由引用该注销处理对象在构造对象时指定。
	final LogoutHandler handler;
	
	LogoutCallback(LogoutHandler handler) {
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
		// Anything other than an XmlDocument throws ClassCastException here.
		XmlDocument xmlDoc = (XmlDocument) object;
		Logger.debug("LogoutHandler", "onResult() xmlDoc = " + xmlDoc);

		String errCode = XmlUserParser.getStatusCode(xmlDoc);
		String errMsg = XmlUserParser.getDescription(xmlDoc);
		// Putting the literal first means a null status code is treated as failure rather than
		// throwing.
		if ("000000".equals(errCode)) {
			Logger.debug("LogoutHandler", "onResult() account access success");
			ResultDispatcher.notifyComplete(handler.listener);
		} else {
			Logger.debug("LogoutHandler",
					"onResult() account access error, errCode = " + errCode
							+ ", errMsg = " + errMsg);
			// onError below uses this same call, so server rejections and transport failures reach
			// the listener in the same form.
			ResultDispatcher.notifyResult(handler.listener, errCode, errMsg);
		}
	}

	@Override
	public final void onError(String errCode, String errMsg, long arg2) {
		Logger.debug("LogoutHandler", "onError() errCode = " + errCode
				+ ", errMsg = " + errMsg);
		ResultDispatcher.notifyResult(handler.listener, errCode, errMsg);
	}
}
