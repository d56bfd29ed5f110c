/*
 * Holds one process-wide list of share card profiles in a static field: the setter stores the
 * caller's list reference as is, and the getter returns null until the setter is first called.
 */
package com.iflytek.readassistant.biz.userprofile.avatar;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;

import java.util.List;

/**
 * 个人资料卡信息缓存类
 */
public final class UserProfileCache {

	private static List<ShareCardInfo> profiles;

	/**
	 * 赋值个人资料卡信息集合
	 */
	public static void setProfiles(List<ShareCardInfo> profiles) {
		UserProfileCache.profiles = profiles;
	}

	/**
	 * 获取个人资料卡信息集合
	 */
	public static List<ShareCardInfo> getProfiles() {
		return profiles;
	}
}
