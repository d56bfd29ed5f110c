/*
 * Maps each SettingItemType to a new row view. Both settings pages call it once per list entry and
 * skip null results.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

/**
 * 设置页面设置项视图工厂类
 */
public final class SettingItemFactory {

	/**
	 * 根据设置项类型创建相应的子视图
	 */
	public static AbsSettingItemView createItemView(Context context,
			SettingItemType itemType) {
		// Stays null for a null type and for the types with no case below (DEFAULT,
		// CUSTOM_SERVICE, AGREEMENT_SERVICE, AGREEMENT_PRIVACY). A type added to the enum without
		// a case here is therefore left out of both settings pages without any error.
		AbsSettingItemView itemView = null;
		if (itemType != null) {
			// Each call builds a fresh view, so no row instance is shared between calls or pages.
			switch (itemType) {
			case SUGGESTION_SETTING:
				itemView = new SuggestionSettingView(context);
				break;
			case COPY_READ:
				itemView = new CopyReadSettingView(context);
				break;
			case VERSION_UPDATE:
				itemView = new VersionCheckSettingView(context);
				break;
			case SHARE_APP:
				itemView = new ShareSettingView(context);
				break;
			case HEADSET_CONTROL:
				itemView = new HeadsetControlSettingView(context);
				break;
			case OFFLINE_MODE:
				itemView = new OfflineModeSettingView(context);
				break;
			case COUNT_DOWN:
				itemView = new CountDownSettingView(context);
				break;
			case LOGIN:
				itemView = new LoginSettingView(context);
				break;
			case ABOUT:
				itemView = new AboutSettingView(context);
				break;
			case OTHER_SET:
				itemView = new OtherSetSettingView(context);
				break;
			case PUSH_HISTORY:
				itemView = new PushHistorySettingView(context);
				break;
			case CURRENT_ACTIVITY:
				itemView = new CurrentActivitySettingItemView(context);
				break;
			case HELP:
				itemView = new HelpSettingView(context);
				break;
				
			case NIGHT_MODE:
				itemView = new NightModeSettingView(context);
				break;
				
			case FONT_SIZE:
				itemView = new FontSizeSettingView(context);
				break;
				
			case BIND_PHONE:
				itemView = new BindPhoneSettingView(context);
				break;
				
			case LOCK_SCREEN:
				itemView = new LockScreenSettingView(context);
				break;
			case DUCK_GAME:
				itemView = new GameCenterSettingItemView(context);
				break;
			default:
				// 默认为null
				break;
			}
		}
		return itemView;
	}
}
