/*
 * Callback interface with a single onDone notification and an unused type parameter.
 */
package com.iflytek.readassistant.biz.data.common;

/**
 * 回调监听
 * 
 */
public interface Callback<DATA> {
	void onDone();
}
