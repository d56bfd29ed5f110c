package com.iflytek.readassistant.route.config;

/**
 * @ingroup BusinessModule
 * @brief 混合配置接口，封装配置的获取接口
 */
public interface ConfigProvider {

	/**
	 * 初始化混合配置
	 */
	void init();

	/**
	 * 获取混合配置
	 * @param group 分组
	 * @param key 主键
	 * @param defaultValue 默认配置
	 */
	String getConfig(String group, String key, String defaultValue);
}
