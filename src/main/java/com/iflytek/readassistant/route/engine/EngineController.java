package com.iflytek.readassistant.route.engine;

/**
 * 引擎控制外部接口类
 */
public interface EngineController {

	/**
	 * 朗读引擎初始化
	 */
	void init();

	/**
	 * 更新引擎配置信息
	 */
	void updateEngineConfig();
}
