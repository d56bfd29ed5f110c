/*
 * Turns the account server's reply to a login request into notifications for the listener of the
 * LoginHandler that created this callback. A status code of "000000" leads to a parsed UserInfo
 * being passed on. Any other code, and any transport error, reaches the listener as an error code
 * and message.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.ListenerDispatcher;
import com.iflytek.drip.passport.sdk.callback.XmlUserParser;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;

final class LoginCallback implements Callback {
	// 登录处理对象，该回调由引用该登录处理对象在构造对象时指定。
	final LoginHandler handler;

	LoginCallback(LoginHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onResult(Object object, long arg1) {
		// A result object that is not an XmlDocument makes this cast throw ClassCastException.
		XmlDocument xmlDoc = (XmlDocument) object;
		Logger.debug("LoginHandler", "onResult() xmlDoc = "
				+ xmlDoc);

		String errCode = XmlUserParser.getStatusCode(xmlDoc);
		String errMsg = XmlUserParser.getDescription(xmlDoc);
		// The literal comes first, so a null status code falls into the failure branch instead of
		// throwing.
		if ("000000".equals(errCode)) {
			UserInfo userInfo = XmlUserParser.parseUserInfo(xmlDoc);
			Logger.debug("LoginHandler",
					"onResult() loginWithPassword success, userInfo = "
							+ userInfo);
			// The listener is read from the handler when the reply arrives, not copied at
			// construction. The last argument is null here, while SnsLoginHandler passes the
			// platform name in that position.
			ListenerDispatcher.notifyUserInfo(handler.listener, userInfo,
					null);
		} else {
			Logger.debug("LoginHandler",
					"onResult() loginWithPassword fail, errCode = " + errCode
							+ ", errMsg = " + errMsg);
			ListenerDispatcher.notifyResult(handler.listener, errCode,
					errMsg, null);
		}
	}

	@Override
	public final void onError(String errCode, String errMsg, long arg2) {
		Logger.debug("LoginHandler", "onError() errCode = " + errCode
				+ ", errMsg = " + errMsg);
		ListenerDispatcher.notifyResult(handler.listener, errCode,
				errMsg, null);
	}
}
