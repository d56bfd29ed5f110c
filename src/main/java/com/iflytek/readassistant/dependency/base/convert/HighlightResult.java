/*
 * Plain and HTML forms of highlighted text, both starting as empty strings so a fresh instance
 * holds no nulls.
 */
package com.iflytek.readassistant.dependency.base.convert;

/**
 * 高亮结果
 */
public final class HighlightResult {
	public String plainText = "";
	public String html = "";

}
