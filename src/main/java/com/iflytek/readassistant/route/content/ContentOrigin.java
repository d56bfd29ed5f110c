/*
 * Lists four sources of routed documents, each paired with a fixed string prefix that getPrefix
 * returns.
 */
package com.iflytek.readassistant.route.content;

/**
 * 内容路由文档的来源<br>
 * 使用本类标识内容的原始数据源类型
 */
public enum ContentOrigin {
	/** 用户编辑的文档*/
	USER_EDIT("user_"),
	
	/** 由URL解析而来的文档*/
	URL_PARSE("url_"),
	
	/** 服务器使用TTS合成的文档*/
	SERVER_TTS("st_"),
	
	/** 服务器的录音文档*/
	SERVER_AUDIO("sa_"),
	
	;
	
	private final String prefix;
	
	ContentOrigin(String prefix) {
		this.prefix = prefix;
	}

	public final String getPrefix() {
		return prefix;
	}
	
}
