/*
 * Turns text marked with <hl> and </hl> into two forms. The plain form has the tags removed; the
 * HTML form has them replaced by font tags in the given color.
 */
package com.iflytek.readassistant.dependency.base.convert;

import android.support.annotation.NonNull;

import com.iflytek.ys.core.util.StringUtils;

/**
 * 高亮文本处理类
 */
public final class HighlightFactory {

	@NonNull
	public static HighlightResult buildHighlight(String highlightText, String highLightColor) {

		HighlightResult result = new HighlightResult();
		// Null or empty input leaves both fields "". With color #f00, a<hl>b</hl> gives plainText
		// ab and html a<font color="#f00">b</font>.
		if (!StringUtils.isEmpty(highlightText)) {
			result.plainText = highlightText.replace("<hl>", "").replace(
					"</hl>", "");
			highlightText = highlightText.replace(
					"<hl>", "<font color=\"" + highLightColor + "\">").replace(
					"</hl>", "</font>");
			result.html = highlightText;
		}

		return result;
	}
}
