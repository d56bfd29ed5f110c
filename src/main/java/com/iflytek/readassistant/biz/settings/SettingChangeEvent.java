/*
 * Payload-free signal event; receiving rows such as PushHistorySettingView re-read their state
 * when it arrives.
 */
package com.iflytek.readassistant.biz.settings;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 设置状态变化事件
 */
public final class SettingChangeEvent extends EventBaseParam {

	public SettingChangeEvent() {
		super(null, null);
	}

}
