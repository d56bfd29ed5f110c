/*
 * Every ExtractListener callback is left empty, so a subclass overrides only the ones it needs.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis.api;

public class ExtractListenerAdapter implements ExtractListener{

	@Override
	public void onStart(){
		
	}
	
	@Override
	public void onProgress(){
		
	}
	
	@Override
	public void onFinish(){
		
	}
}
