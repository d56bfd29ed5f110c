/*
 * Top row of the account page, showing either a login prompt or the signed-in user's avatar, name
 * and a profile hint. It redraws from the session when built, each time it is attached, and on
 * user state or user data events. It listens for those events on two buses only while attached. A
 * click on the user part logs in an anonymous session or otherwise opens the profile screen.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.readassistant.biz.session.account.UserDataChangeEvent;
import com.iflytek.readassistant.biz.session.account.UserSession;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.session.account.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.profile.ProfileNavigator;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 账号页顶部的登录条目：未登录时引导登录，登录后显示头像和昵称，点击进入个人资料。
 */
public final class LoginSettingView extends AbsSettingItemView {

	private View userPart;
	private ImageView iconView;
	private TextView nameView;
	private TextView hintView;

	public LoginSettingView(Context context) {
		super(context);
	}

	@Override
	protected void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_login_setting_item, this);
		userPart = findViewById(R.id.login_setting_item_user_part);
		iconView = (ImageView) findViewById(R.id.login_setting_item_icon_imageview);
		nameView = (TextView) findViewById(R.id.login_setting_item_name_textview);
		hintView = (TextView) findViewById(R.id.login_setting_item_hint_textview);
		userPart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserSession session = UserSessionProvider.getInstance();
				if (session.isAnonymous()) {
					// Null is passed as the second argument, so this row does not wait for a
					// result and is redrawn only by onEventMainThread or on the next attach.
					session.login(getContext(), null);
				} else {
					ModuleFactory.getModule(ProfileNavigator.class).startUserProfileActivity(getContext());
				}
			}
		});
		refreshUserInfo();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Session state changes are posted on MAIN, profile changes on the session bus.
		EventBusManager.registerIfNotRegistered(this, EventBusKeys.MAIN);
		EventBusManager.registerIfNotRegistered(this, EventBusKeys.USER_SESSION);
		// Redrawing on attach picks up changes made while detached, when no events were received.
		refreshUserInfo();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregistering on detach pairs with the attach-time registration, so a removed row gets
		// no more events; the IfRegistered form tolerates a second detach.
		EventBusManager.unregisterIfRegistered(this, EventBusKeys.MAIN);
		EventBusManager.unregisterIfRegistered(this, EventBusKeys.USER_SESSION);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(EventBaseParam event) {
		if (event instanceof UserStateChangeEvent || event instanceof UserDataChangeEvent) {
			refreshUserInfo();
		}
	}

	private void refreshUserInfo() {
		UserSession session = UserSessionProvider.getInstance();
		// An anonymous session is treated like missing user info and shows the login prompt. A
		// non-anonymous session without user info shows the prompt too, yet a click then opens the
		// profile, because the click checks only isAnonymous.
		UserInfo userInfo = session.isAnonymous() ? null : session.getUserInfo();
		if (userInfo == null) {
			iconView.setImageResource(R.drawable.ra_ic_state_personal_default);
			nameView.setText("登录/注册");
			hintView.setText("登录后听单可在多台设备同步");
			return;
		}
		String nickName = userInfo.getNickName();
		if (StringUtils.isEmpty(nickName)) {
			// An empty nickname falls back to the user name.
			nickName = userInfo.getUserName();
		}
		nameView.setText(nickName);
		hintView.setText("查看个人资料");
		if (StringUtils.isEmpty(userInfo.getUserPic())) {
			iconView.setImageResource(R.drawable.ra_ic_state_personal_default);
		} else {
			// Glide keeps the default avatar on screen while loading and when loading fails.
			Glide.with(getContext()).load(userInfo.getUserPic())
					.placeholder(R.drawable.ra_ic_state_personal_default)
					.error(R.drawable.ra_ic_state_personal_default).into(iconView);
		}
	}

	@Override
	protected SettingItemType getType() {
		return SettingItemType.LOGIN;
	}

	@Override
	public void hideDivider() {
	}
}
