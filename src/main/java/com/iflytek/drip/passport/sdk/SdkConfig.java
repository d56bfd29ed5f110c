/*
 * Entry point of the passport SDK. init stores the config in a static instance and prepares
 * SettingStore and UidCache. Each static operation builds a handler for one request and adapts the
 * caller's listener or callback to the handler's listener type. Before a request is built,
 * holdSession and holdPassport put the current user's name and sid into UserInfoHolder. Login
 * wraps the caller's listener in SessionKeeper, so a successful login's UserInfo is stored there
 * as well.
 */
package com.iflytek.drip.passport.sdk;

import android.content.Context;
import android.content.Intent;

import com.iflytek.drip.passport.sdk.callback.PassportCallback;
import com.iflytek.drip.passport.sdk.callback.SdkCallback;
import com.iflytek.drip.passport.sdk.callback.SettingStore;
import com.iflytek.drip.passport.sdk.callback.UidCache;
import com.iflytek.drip.passport.sdk.callback.UserInfoHolder;
import com.iflytek.drip.passport.sdk.config.PassportConfig;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.drip.passport.sdk.handler.LoginHandler;
import com.iflytek.drip.passport.sdk.handler.LogoutHandler;
import com.iflytek.drip.passport.sdk.handler.QueryUserInfoHandler;
import com.iflytek.drip.passport.sdk.handler.RegisterHandler;
import com.iflytek.drip.passport.sdk.handler.SendVerifyCodeHandler;
import com.iflytek.drip.passport.sdk.handler.UpUserHandler;
import com.iflytek.drip.passport.sdk.handler.VerifyCodeHandler;
import com.iflytek.drip.passport.sdk.listener.PassportListener;
import com.iflytek.drip.passport.sdk.listener.ReplyListener;
import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.drip.passport.sdk.model.LoginMode;
import com.iflytek.drip.passport.sdk.model.PassportInfo;
import com.iflytek.drip.passport.sdk.model.SmsCodeType;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.model.UserSession;
import com.iflytek.drip.passport.sdk.model.UserUpdateInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通行证SDK入口：初始化、uid、登录注册、验证码、用户信息的更新与查询、注销。
 * 请求由handler/request发往帐号平台，结果经监听回调到主线程。
 */
public final class SdkConfig {
	private static final String TAG = "SdkConfig";
	/**
	 * Name passed to SettingStore at init for the SDK's stored settings.
	 */
	private static final String SETTING_NAME = "drip_passport_sdk";

	/**
	 * Set only by init; getInstance returns null until init has run.
	 */
	private static volatile SdkConfig instance;

	private final PassportConfig config;

	private SdkConfig(PassportConfig config) {
		this.config = config;
	}

	/**
	 * 须先于其它方法调用
	 */
	public static void init(Context context, PassportConfig config) {
		// config must be non-null here, since its getters are called before anything else.
		Logger.debug(TAG, "init() appId = " + config.getAppId() + ", channel = " + config.getChannel());
		// The instance is published before SettingStore and UidCache are set up, so getInstance
		// already returns it while they are still being initialised.
		instance = new SdkConfig(config);
		SettingStore.setSettingName(context, SETTING_NAME);
		UidCache.init(context);
	}

	public static SdkConfig getInstance() {
		return instance;
	}

	public String getAppId() {
		return config.getAppId();
	}

	/**
	 * 渠道号（下载来源）
	 */
	public String getDf() {
		return config.getChannel();
	}

	public boolean isDebug() {
		return config.isDebug();
	}

	/**
	 * 设置匿名登录得到的uid，随后的请求都带上它
	 */
	public static void setUid(String uid) {
		UidCache.getInstance().setUid(uid);
	}

	/**
	 * 手机号+密码登录，成功后保存会话供后续请求使用
	 */
	public static void loginByPhone(String phone, String password, PassportListener listener) {
		// SessionKeeper stores the logged-in UserInfo in UserInfoHolder before passing it on to
		// the caller's listener.
		new LoginHandler(phone, password, LoginMode.PHONE_WITH_PASSWORD, new SessionKeeper(listener)).login();
	}

	/**
	 * 手机号+验证码登录
	 */
	public static void loginByCode(String phone, String code, PassportListener listener) {
		new LoginHandler(phone, code, LoginMode.PHONE_CODE, new SessionKeeper(listener)).login();
	}

	public static void register(String phone, String password, ResultListener listener) {
		new RegisterHandler(phone, password, listener).register();
	}

	public static void sendVerifyCode(String phone, UserSession session, SmsCodeType type, ResultListener listener) {
		// The session's user info goes into UserInfoHolder before the handler is created; a null
		// session leaves the holder as it was.
		holdSession(session);
		new SendVerifyCodeHandler(phone, type.getVerifyType(), listener).sendVerifyCode();
	}

	public static void verifyCode(String phone, String code, SmsCodeType type, ResultListener listener) {
		new VerifyCodeHandler(phone, code, type.getVerifyType(), listener).verifyCode();
	}

	/**
	 * 先校验验证码，通过后把手机号写入帐号
	 */
	public static void bindPhone(final String phone, String code, final UserSession session, SmsCodeType type,
								 final ResultListener listener) {
		holdSession(session);
		// Runs in two steps: a failed verification goes straight to listener.onResult, and only
		// onComplete starts the account update. The update is built from the session's user name
		// plus the new phone. UpUserHandler then reports its own result to the same listener.
		new VerifyCodeHandler(phone, code, type.getVerifyType(), new ResultListener() {
			@Override
			public void onComplete() {
				UserUpdateInfo info = new UserUpdateInfo(session.getUserInfo().getUserName());
				info.setPhone(phone);
				new UpUserHandler(info, listener).upUser();
			}

			@Override
			public void onResult(String code, String text) {
				listener.onResult(code, text);
			}
		}).verifyCode();
	}

	/**
	 * 更新帐号信息（昵称、头像等）
	 */
	public static void updateUserInfo(UserUpdateInfo info, PassportInfo session, final SdkCallback callback) {
		holdPassport(session);
		// Adapts ResultListener to SdkCallback: onComplete becomes onSuccess, and onResult(code,
		// text) becomes onError with the same values.
		new UpUserHandler(info, new ResultListener() {
			@Override
			public void onComplete() {
				callback.onSuccess();
			}

			@Override
			public void onResult(String code, String text) {
				callback.onError(code, text);
			}
		}).upUser();
	}

	/**
	 * 用已保存的令牌重新查询用户信息
	 *
	 * @param searchType 查询方式，"1"按用户名查询
	 */
	public static void updateUserInfo(UserInfo user, String token, String searchType, final PassportCallback callback) {
		// Builds a fresh holder that carries only the token (as sid), the user id and the user
		// name; the other fields of user are not copied.
		UserInfo holder = new UserInfo();
		holder.setSid(token);
		holder.setUserId(user.getUserId());
		holder.setUserName(user.getUserName());
		UserInfoHolder.setUserInfo(holder);
		// As with UserInfoListener, onComplete means failure here and maps to onLoginFailed.
		new QueryUserInfoHandler(user.getUserName(), searchType, new ReplyListener() {
			@Override
			public void onComplete() {
				callback.onLoginFailed();
			}

			@Override
			public void onUserInfo(UserInfo userInfo) {
				callback.onLoginSuccess(userInfo);
			}
		}).queryUserInfo();
	}

	/**
	 * 查询帐号最新信息，刷新缓存的通行证（昵称、头像）
	 */
	public static void refreshPassport(final PassportInfo session, String uid, String searchType,
									   final PassportCallback callback) {
		holdPassport(session);
		// The uid is passed as the user name to query.
		new QueryUserInfoHandler(uid, searchType, new ReplyListener() {
			@Override
			public void onComplete() {
				callback.onFailure();
			}

			@Override
			public void onUserInfo(UserInfo userInfo) {
				// A null user info counts as failure, the same as onComplete.
				if (userInfo == null) {
					callback.onFailure();
					return;
				}
				// The result mixes two sources: uid and sid come from the cached session, while
				// nickname and head picture come from the query reply.
				PassportUserInfo passport = new PassportUserInfo();
				passport.setUid(session.getUid());
				passport.setSid(session.getSid());
				passport.setNickName(userInfo.getNickName());
				passport.setHeadPicUrl(userInfo.getFigureUrl());
				callback.onSuccess(passport);
			}
		}).queryUserInfo();
	}

	public static void queryUserInfo(String userName, ReplyListener listener) {
		// Search type "1" queries by user name.
		new QueryUserInfoHandler(userName, "1", listener).queryUserInfo();
	}

	public static void logout(PassportInfo info) {
		holdPassport(info);
		// A null listener means the outcome of logout is not reported to anyone.
		new LogoutHandler(info.getUid(), null).logout();
	}

	/**
	 * 第三方平台授权页面的返回结果。本应用未接入第三方授权页面，只记录日志。
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug(TAG, "onActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode);
	}

	private static void holdSession(UserSession session) {
		if (session != null && session.getUserInfo() != null) {
			UserInfoHolder.setUserInfo(session.getUserInfo());
		}
	}

	/**
	 * Stores the passport's uid as the user name and its sid; it does nothing when passport is
	 * null.
	 */
	private static void holdPassport(PassportInfo passport) {
		if (passport != null) {
			UserInfo holder = new UserInfo();
			holder.setUserName(passport.getUid());
			holder.setSid(passport.getSid());
			UserInfoHolder.setUserInfo(holder);
		}
	}

	/**
	 * 登录成功时保存会话（sid、userid），再转给调用方
	 */
	private static final class SessionKeeper implements PassportListener {
		/**
		 * May be null; each callback below checks it before forwarding.
		 */
		private final PassportListener listener;

		SessionKeeper(PassportListener listener) {
			this.listener = listener;
		}

		@Override
		public void onUserInfo(UserInfo userInfo) {
			// Stored first, so anything reading UserInfoHolder from inside the caller's onUserInfo
			// already sees the new session.
			UserInfoHolder.setUserInfo(userInfo);
			if (listener != null) listener.onUserInfo(userInfo);
		}

		@Override
		public void onComplete() {
			if (listener != null) listener.onComplete();
		}

		@Override
		public void onResult(String code, String text) {
			if (listener != null) listener.onResult(code, text);
		}

		@Override
		public void onBundle() {
			if (listener != null) listener.onBundle();
		}
	}
}
