/*
 * Callbacks for the start, progress and end of an extraction.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis.api;

/** 
 * 解析监听器 
 */
public interface ExtractListener {
	
	void onStart();
	
	void onProgress();
	
	void onFinish();
}
