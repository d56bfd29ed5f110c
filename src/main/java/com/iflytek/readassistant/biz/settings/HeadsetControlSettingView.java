/*
 * Settings row showing whether headset control is enabled, with a tap opening the headset settings
 * screen. The status is read from HeadsetControlManager in the constructor and again on each
 * HeadsetControlEvent received while the view is attached.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;

/**
 * 耳机控制
 */
public final class HeadsetControlSettingView extends CommonSettingView {

    public HeadsetControlSettingView(Context context) {
        super(context);
        // Sets the status before any event arrives, because the subscription only starts on
        // attach.
        refreshHeadsetStatus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens on the headset key only while attached; a change made while detached is not
        // picked up until the view is rebuilt.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.HEADSET);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.HEADSET);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventBaseParam event) {
        // Other events on the same key are ignored, and any HeadsetControlEvent triggers a full
        // re-read rather than using data from the event.
        if (event instanceof HeadsetControlEvent) {
            refreshHeadsetStatus();
        }
    }

    // 刷新耳机开启的状态
    private void refreshHeadsetStatus() {
        HeadsetControlManager manager = HeadsetControlManager.getInstance(getContext());
        // The manager is fetched for this view's context on each refresh, and the tip shows either
        // 已开启 or 未开启.
        if (manager.isEnabled()) {
            setTipText("已开启");
        } else {
            setTipText("未开启");
        }
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_headset;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.headset_control);
    }

    @Override
    protected SettingItemType getType() {
        return SettingItemType.HEADSET_CONTROL;
    }

    @Override
    protected void onItemClick() {
        AndroidUtil.gotoActivity(getContext(), HeadsetSettingActivity.class, null);
    }
}
