/*
 * Holds the current user info statically; the getters return an empty string until setUserInfo is
 * given a non-null value.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.model.UserInfo;

public final class UserInfoHolder
{
	private static UserInfo userInfo;
	
	public static void setUserInfo(UserInfo info)
	{
		userInfo = info;
	}
	
	public static String getSid()
	{
		return userInfo == null ? "" : userInfo.getSid();
	}
	
	public static String getUserId()
	{
		return userInfo == null ? "" : userInfo.getUserId();
	}
}
