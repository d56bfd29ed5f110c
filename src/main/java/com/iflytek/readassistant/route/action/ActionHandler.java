package com.iflytek.readassistant.route.action;

/**
 * 对外接口类
 */
public interface ActionHandler {

	/**
	 * 自动识别剪贴板中Uri并对Action进行处理
	 */
	void handleClipboardAction();

	/**
	 * 处理Uri
	 *
	 * @param uri 待处理的Uri
	 */
	void handleUri(String uri);
}
