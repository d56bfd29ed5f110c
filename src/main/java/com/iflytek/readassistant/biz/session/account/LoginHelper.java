/*
 * Static entry points that route a feature through the shared session. For an anonymous user they
 * start the login flow, for a logged-in user they report at once, and they can also show a
 * bind-phone dialog.
 */
package com.iflytek.readassistant.biz.session.account;

import android.app.Activity;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;

/**
 * 登录助手，检查登录状态帮助类
 */
public final class LoginHelper {

	/**
	 * 检查登录状态，未登录时打开登录页面
	 * @param callback
	 *            当用户已登录时，会回调此方法
	 */
	public static void checkLogin(final NotLoggedInCallback callback) {
		// When the session is anonymous, login runs with no callback, so this call never reaches
		// callback; onNotLoggedIn fires only when a user is already logged in.
		if (UserSessionProvider.getInstance().isAnonymous()) {
			UserSessionProvider.getInstance().login(
					ReadAssistantApp.getAppContext(), null);
		} else {
			callback.onNotLoggedIn();
		}
	}

	/**
	 * 检查登录状态，并带有登录结果回调
	 */
	public static void checkLoginWithCallback(final LoginResultListener resultListener) {
		if (UserSessionProvider.getInstance().isAnonymous()) {
			// login queues this wrapper, and it reports true once runPendingCallbacks runs after a
			// successful login; a user who is already logged in gets false at once below.
			final LoginResultCallback callback = new LoginResultCallback(resultListener);
			UserSessionProvider.getInstance().login(
					ReadAssistantApp.getAppContext(), callback);
		} else {
			resultListener.onResult(false);
		}
	}

	/**
	 * 展示绑定手机号的对话框
	 */
	public static void showBindPhoneDialog(final Activity context, final String message) {
		if (null == context) {
			return;
		}

		final CommonDialogBuilder builder = new CommonDialogBuilder();
		builder.setTitle(message).setNegativeText("取消")
				.setPositiveText("绑定").disableCancel()
				.setPolicy(new BindPhoneCallback(context)).show(context);
	}

}
