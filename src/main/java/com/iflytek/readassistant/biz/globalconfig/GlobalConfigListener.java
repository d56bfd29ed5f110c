/*
 * Receives the result of a global config request: the parsed list, or an error code with the
 * request id.
 */
package com.iflytek.readassistant.biz.globalconfig;

import java.util.List;

public interface GlobalConfigListener {
	/**
	 * 代表成功，可以处理配置信息
	 */
	void onSuccess(List<GlobalConfigInfo> globalConfigInfoList);

	/**
	 * 代表出错
	 * 
	 * @param errorCode
	 *            错误
	 */
	void onError(String errorCode, long requestId);
}
