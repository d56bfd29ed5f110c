/*
 * Drives a third-party login in two stages on one object. As SnsAuthListener it receives the
 * platform's authorization outcome and forwards a cancel, an error or the raw bundle to the
 * PassportListener. On success it then sends a LoginRequest to the account server carrying the
 * platform's credentials. As Callback it receives that server reply and reports either the parsed
 * UserInfo or an error. Every notification carries the platform's enum name in lowercase.
 */
package com.iflytek.drip.passport.sdk.handler;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.callback.ListenerDispatcher;
import com.iflytek.drip.passport.sdk.callback.XmlUserParser;
import com.iflytek.drip.passport.sdk.model.LoginMode;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.listener.PassportListener;
import com.iflytek.drip.passport.sdk.request.action.LoginRequest;
import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;

/**
 * 第三方登录处理
 */
public final class SnsLoginHandler implements SnsAuthListener, Callback {

	// 用户登录完成监听对象，该回调由引用该类的对象在构造对象时指定。
	private PassportListener listener = null;
	// 第三方平台类型
	private SnsPlatform snsAuthType = null;

	/**
	 * @param snsAuthType
	 *            SNS平台
	 */
	public SnsLoginHandler(final SnsPlatform snsAuthType,
			PassportListener listener) {
		this.snsAuthType = snsAuthType;
		this.listener = listener;
	}

	@Override
	public final void onAuthCancel(final SnsPlatform arg0) {
		Logger.debug("AccountPlatformLoginHandler", "onAuthCancel() snsAuthType = " + arg0);
		// A cancelled authorization is reported through notifyComplete with only the platform
		// name, not as an error.
		ListenerDispatcher.notifyComplete(listener, arg0.name().toLowerCase());
	}

	@Override
	public final void onAuthError(final String errCode, final String errMsg,
			final SnsPlatform arg2) {
		Logger.debug("AccountPlatformLoginHandler", "onAuthError() errCode = " + errCode
				+ ", errMsg = " + errMsg + ", snsAuthType = " + arg2);
		ListenerDispatcher.notifyResult(listener, errCode, errMsg,
				arg2.name().toLowerCase());
	}

	@Override
	public final void onAuthSuccess(final Bundle data, final SnsPlatform arg1) {
		Logger.debug("AccountPlatformLoginHandler", "onAuthSuccess() data = " + data
				+ ", snsAuthType = " + arg1);
		// The listener gets the raw authorization bundle before the server login starts. On
		// success it is therefore notified twice: once here and once from onResult or onError.
		ListenerDispatcher
				.notifyBundle(listener, data, arg1.name().toLowerCase());

		// 发送新的登录请求
		LoginRequest loginRequest = new LoginRequest();
		loginRequest.setCallback(this);
		// The switch uses the platform given at construction, not arg1. A null snsAuthType throws
		// NullPointerException here, and a platform without a case sends no request.
		switch (snsAuthType) {
		case WEIXIN:
			// The WEIXIN case sends only the bundle's "CODE" value with a null open id.
			// Bundle.getString returns null for a missing key, so absent entries are sent as null.
			loginRequest
					.sendWithOpenId(null, data.getString("CODE"), LoginMode.WEXIN);
			break;
		case WEIBO:
			loginRequest.sendWithOpenId(data.getString("OPEN_ID"),
					data.getString("ACCESS_TOKEN"), LoginMode.WEIBO);
			break;
		case QQ:
			loginRequest.sendWithOpenId(data.getString("OPEN_ID"),
					data.getString("ACCESS_TOKEN"), LoginMode.QQ);
			break;
		}
	}

	@Override
	public final void onError(String errCode, String errMsg, long arg2) {
		Logger.debug("AccountPlatformLoginHandler", "onError() errCode = " + errCode
				+ ", errMsg = " + errMsg);
		// Uses the construction-time platform name, so a failed server login is tagged the same
		// way as the authorization that preceded it.
		ListenerDispatcher.notifyResult(listener, errCode, errMsg,
				snsAuthType.name().toLowerCase());
	}

	/**
	 * 账户操作响应监听，处理第三方账户平台返回的响应，一般是登录响应
	 * 
	 * @param object
	 *            从帐号平台收到的响应结果
	 */
	@Override
	public final void onResult(Object object, long arg1) {
		// A non-XmlDocument result throws ClassCastException here.
		XmlDocument xmlDoc = (XmlDocument) object;
		Logger.debug("AccountPlatformLoginHandler", "onResult() xmlDoc = " + xmlDoc);

		String errCode = XmlUserParser.getStatusCode(xmlDoc);
		String errMsg = XmlUserParser.getDescription(xmlDoc);
		// The literal-first check sends a null status code to the failure branch instead of
		// throwing.
		if ("000000".equals(errCode)) {
			UserInfo userInfo = XmlUserParser.parseUserInfo(xmlDoc);
			Logger.debug("AccountPlatformLoginHandler", "onResult() ssoLogin success, userInfo = "
					+ userInfo);
			ListenerDispatcher.notifyUserInfo(listener, userInfo,
					snsAuthType.name().toLowerCase());
		} else {
			Logger.debug("AccountPlatformLoginHandler", "onResult() ssoLogin fail, errCode = "
					+ errCode + ", errMsg = " + errMsg);
			ListenerDispatcher.notifyResult(listener, errCode, errMsg,
					snsAuthType.name().toLowerCase());
		}
	}
}
