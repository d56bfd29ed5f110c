/*
 * Handles the result of the user-info refresh that HomeCommonHelper starts when an avatar cache
 * exists, saving the returned user on success.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import com.iflytek.drip.passport.sdk.callback.PassportCallback;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFileHelper;

final class PassportLoginCallback implements PassportCallback {
	final HomeCommonHelper outer;

	PassportLoginCallback(HomeCommonHelper homeCommonHelperVar) {
		outer = homeCommonHelperVar;
	}

	@Override
	public void onLoginSuccess(UserInfo user) {
		// Deleting the avatar cache after saving makes the next Home onCreate skip the refresh; on
		// failure the cache stays, so the refresh is tried again.
		UserSessionProvider.getInstance().saveUser(user);
		// 删除已有的头像缓存
		AvatarFileHelper.deleteHeadPicture();
	}

	@Override
	public void onLoginFailed() {
		// do nothing
	}
}
