/*
 * Navigation hook that opens the user profile screen from a given context.
 */
package com.iflytek.readassistant.route.profile;

import android.content.Context;

public interface ProfileNavigator {

	/**
	 * 启动用户模块
	 * @param activity
	 */
	void startUserProfileActivity(Context activity);
}
