/*
 * Converts the reply to a send-verification-code request into a ResultListener notification for
 * the SendVerifyCodeHandler that created it. Only status "000000" counts as completion. Other
 * statuses, like transport errors in onError, go to the listener with their code and message.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.ResultDispatcher;
import com.iflytek.drip.passport.sdk.callback.XmlUserParser;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;

final class SendVerifyCodeCallback implements Callback {
	// 验证码发送处理对象，该回调由引用该处理对象在构造对象时指定。
	final SendVerifyCodeHandler handler;
	
	SendVerifyCodeCallback(SendVerifyCodeHandler handler) {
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
		// Any other result type fails this cast with ClassCastException.
		XmlDocument xmlDoc = (XmlDocument) object;
		Logger.debug("SendVerifyCodeHandler", "onResult() xmlDoc = " + xmlDoc);

		String errCode = XmlUserParser.getStatusCode(xmlDoc);
		String errMsg = XmlUserParser.getDescription(xmlDoc);
		// Comparing from the literal keeps a null status code from throwing; it simply takes the
		// error branch.
		if ("000000".equals(errCode)) {
			Logger.debug("SendVerifyCodeHandler", "onResult() account access success");
			ResultDispatcher.notifyComplete(handler.listener);
		} else {
			Logger.debug("SendVerifyCodeHandler",
					"onResult() account access error, errCode = " + errCode
							+ ", errMsg = " + errMsg);
			// The listener is read through the handler at reply time, not stored in this callback.
			ResultDispatcher.notifyResult(handler.listener, errCode, errMsg);
		}
	}

	@Override
	public final void onError(String errCode, String errMsg, long arg2) {
		Logger.debug("SendVerifyCodeHandler", "onError() errCode = " + errCode
				+ ", errMsg = " + errMsg);
		ResultDispatcher.notifyResult(handler.listener, errCode, errMsg);
	}
}
