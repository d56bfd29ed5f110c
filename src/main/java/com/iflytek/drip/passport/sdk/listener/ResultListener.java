/*
 * Callback for account operations that return no data; exactly which method is called depends on
 * whether the operation succeeded.
 */
package com.iflytek.drip.passport.sdk.listener;

/**
 * 无数据返回的帐号操作回调：成功时onComplete，失败时onResult带错误码与描述
 */
public interface ResultListener {
	void onComplete();

	void onResult(String code, String text);
}
