/*
 * Settings row showing whether the signed-in account has a phone number bound, and opening either
 * the bind screen or the change-binding screen when tapped. The tip text is computed once in the
 * constructor and again whenever a user-session event bus event arrives while the view is
 * attached. Both the tip refresh and the click handler read the same user info through
 * getPassportUserInfo, so they always agree on which state the account is in.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.model.UserSession;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.account.UserDataChangeEvent;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.biz.session.ui.ChangePhoneBindActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 绑定手机Cell
 */
public final class BindPhoneSettingView extends CommonSettingView {

    /**
     * Refreshing here sets the tip before any event can arrive, because the bus subscription only
     * starts once the view is attached.
     */
    public BindPhoneSettingView(Context context) {
        super(context);
        refreshBindStatus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach limits event delivery to the time the
        // row is on screen, and the IfNotRegistered / IfRegistered variants make repeated attach
        // or detach calls harmless.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.USER_SESSION);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.USER_SESSION);
    }

    /**
     * Called on the main thread for every event posted on the user-session key. Only a
     * UserDataChangeEvent whose getType() returns 0 triggers a refresh; other event types and
     * other change types are ignored.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventBaseParam param) {
        // 监听登录数据变更的事件
        if (param instanceof UserDataChangeEvent
                && ((UserDataChangeEvent) param).getType() == 0) {
            refreshBindStatus();
        }
    }

    // 更新手机号绑定的Cell
    private void refreshBindStatus() {
        UserInfo userInfo = getPassportUserInfo();
        // With no session or no user info the tip is left as it was, so a signed-out user keeps
        // whatever text was shown last.
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getPhoneNumber())) { // 手机号为空
                setTipText("未绑定");
            } else {
                setTipText("已绑定");
            }
        }
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_setting_icon_bind_phone;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.bind_phone);
    }

    @Override
    protected SettingItemType getType() {
        return SettingItemType.BIND_PHONE;
    }

    @Override
    protected void onItemClick() {
        // 判断手机号是否为空，为空跳转手机号绑定界面，否则跳转更换绑定界面
        UserInfo userInfo = getPassportUserInfo();
        // A null user info makes the tap do nothing; an empty or null phone number leads to the
        // bind screen, and any other value leads to the change-binding screen.
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getPhoneNumber())) {
                Intent intent = new Intent(context, BindPhoneActivity.class);
                AndroidUtil.startIntent(context, intent);
            } else {
                AndroidUtil.startIntent(context, new Intent(context, ChangePhoneBindActivity.class));
            }
        }
    }

    @Override
    public int getPadding() {
        return DimenUtils.dipToPx(context, 10.0);
    }

    /**
     * Returns null when there is no session, so callers must null-check before reading the phone
     * number.
     */
    private static UserInfo getPassportUserInfo() {
        UserSession session = UserSessionProvider.getInstance().getUserSession();
        return session == null ? null : session.getUserInfo();
    }
}
