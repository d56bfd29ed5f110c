/*
 * Turns the reply to a code-verification request into a notification for the ResultListener of the
 * VerifyCodeHandler that owns this callback. Status "000000" means the check passed and completion
 * is reported. Any other status, and every transport error in onError, is reported with its code
 * and message.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.ResultDispatcher;
import com.iflytek.drip.passport.sdk.callback.XmlUserParser;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;

final class VerifyCodeCallback implements Callback {
	// 校验处理对象，该回调由引用该校验处理对象在构造对象时指定。
	final VerifyCodeHandler handler;

	VerifyCodeCallback(VerifyCodeHandler handler) {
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
		// Anything but an XmlDocument fails here with ClassCastException.
		XmlDocument xmlDoc = (XmlDocument) object;
		Logger.debug("VerifyCodeHandler", "onResult() xmlDoc = " + xmlDoc);

		String errCode = XmlUserParser.getStatusCode(xmlDoc);
		String errMsg = XmlUserParser.getDescription(xmlDoc);
		// Calling equals on the literal means a null status code takes the failure branch without
		// throwing.
		if ("000000".equals(errCode)) {
			Logger.debug("VerifyCodeHandler", "onResult() account access success");
			ResultDispatcher.notifyComplete(handler.listener);
		} else {
			Logger.debug("VerifyCodeHandler",
					"onResult() account access error, errCode = " + errCode
							+ ", errMsg = " + errMsg);
			// The listener is looked up through the handler at reply time.
			ResultDispatcher.notifyResult(handler.listener, errCode, errMsg);
		}
	}

	@Override
	public final void onError(String errCode, String errMsg, long arg2) {
		Logger.debug("VerifyCodeHandler", "onError() errCode = " + errCode
				+ ", errMsg = " + errMsg);
		ResultDispatcher.notifyResult(handler.listener, errCode, errMsg);
	}
}
