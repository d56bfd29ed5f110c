package com.iflytek.readassistant.biz.settings;

/**
 * 设置项类型
 */
public enum SettingItemType {
	/**
	 * 默认类型
	 */
	DEFAULT,

	/**
	 * 意见反馈
	 */
	SUGGESTION_SETTING,
	
	/**
	 * 版本更新
	 */
	VERSION_UPDATE,
	
	/**
	 * 推荐好友
	 */
	SHARE_APP,
	
	/**
	 * 复制内容听
	 */
	COPY_READ,
	
	/**
	 * 耳机控制
	 */
	HEADSET_CONTROL,
	
	/**
	 * 离线模式
	 */
	OFFLINE_MODE,
	
	/**
	 * 倒计时控制
	 */
	COUNT_DOWN,
	
	/**
	 * 登录
	 */
	LOGIN,
	
	/**
	 * 关于
	 */
	ABOUT,
	
	/**
	 * 联系客服
	 */
	CUSTOM_SERVICE,
	
	/**
	 * 其他设置
	 */
	OTHER_SET,
	
	/**
	 * 推送历史
	 */
	PUSH_HISTORY,
	
	/**
	 * 当前活动
	 */
	CURRENT_ACTIVITY,
	
	/**
	 * 帮助
	 */
	HELP,
	
	
	/**
	 * 夜间模式
	 */
	NIGHT_MODE,
	
	/**
	 * 文字大小
	 */
	FONT_SIZE,
	
	/**
	 * 绑定手机
	 */
	BIND_PHONE,
	
	/**
	 * 《用户服务协议》
	 */
	AGREEMENT_SERVICE,
	
	/**
	 * 《用户隐私协议》
	 */
	AGREEMENT_PRIVACY,
	
	/**
	 * 锁屏界面
	 */
	LOCK_SCREEN,
	/**
	 * 鸭游戏
	 */
	DUCK_GAME;
}
