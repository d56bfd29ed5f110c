/*
 * Queries a user's profile by userId and token and reports the result to a ReplyListener. The
 * handler is its own request callback: queryUserInfo sends the request, and the reply later
 * arrives in onResult or onError on this same object. A "000000" status yields a parsed UserInfo,
 * while other statuses and transport errors become a code and message.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.ReplyDispatcher;
import com.iflytek.drip.passport.sdk.callback.XmlUserParser;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.listener.ReplyListener;
import com.iflytek.drip.passport.sdk.request.action.QueryUserInfoRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;

public final class QueryUserInfoHandler implements Callback {

	// 用户信息查询完成监听对象，该回调由引用该类的对象在构造对象时指定。
	private ReplyListener listener;
	private String userId;
	private String token;

	public QueryUserInfoHandler(String userId, String token,
			ReplyListener listener) {
		this.userId = userId;
		this.token = token;
		this.listener = listener;
	}

	public final void queryUserInfo() {
		// 构造请求
		QueryUserInfoRequest queryUserInfoRequest = new QueryUserInfoRequest();
		// Registering this object as the callback ties the response to the listener given at
		// construction. Calling queryUserInfo again sends another request that reports to the same
		// listener.
		queryUserInfoRequest.setCallback(this);
		// 发送请求
		queryUserInfoRequest.queryUserInfo(userId, token);
	}

	/**
	 * 账户操作响应监听，处理账户平台返回的响应
	 * 
	 * @param object
	 *            从帐号平台收到的响应结果
	 */
	@Override
	public final void onResult(Object object, long arg1) {
		// A non-XmlDocument result throws ClassCastException here.
		XmlDocument xmlDoc = (XmlDocument) object;
		Logger.debug("QueryUserInfoHandler", "onResult() xmlDoc = " + xmlDoc);

		String errCode = XmlUserParser.getStatusCode(xmlDoc);
		String errMsg = XmlUserParser.getDescription(xmlDoc);
		// The literal-first comparison lets a null status code fall into the failure branch.
		if ("000000".equals(errCode)) {
			UserInfo userInfo = XmlUserParser.parseUserInfo(xmlDoc);
			Logger.debug("QueryUserInfoHandler",
					"onResult() query user info success, userInfo = " + userInfo);
			// Success and failure go through different ReplyDispatcher calls: notifyUserInfo here,
			// notifyReply otherwise.
			ReplyDispatcher.notifyUserInfo(listener, userInfo);
		} else {
			Logger.debug("QueryUserInfoHandler",
					"onResult() query user info fail, errCode = " + errCode
							+ ", errMsg = " + errMsg);
			ReplyDispatcher.notifyReply(listener, errCode, errMsg);
		}
	}

	@Override
	public final void onError(String errCode, String errMsg, long arg2) {
		Logger.debug("QueryUserInfoHandler", "onError() errCode = " + errCode
				+ ", errMsg = " + errMsg);
		// This is the same call as the failure branch of onResult.
		ReplyDispatcher.notifyReply(listener, errCode, errMsg);
	}
}
