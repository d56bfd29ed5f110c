/*
 * Sorts a RouteSource into groups (column, local, embedded, server) and maps it to a report code
 * string and a ContentOrigin. Each method gives null its default answer: false, "0" or USER_EDIT,
 * except needsContent, which returns true. isDocumentSource, getReportType and needsContent only
 * reuse isServerContent and getTypeCode, so editing those switches changes them too.
 */
package com.iflytek.readassistant.dependency.base.convert;

import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.RouteSource;

/**
 * 工具类
 *
 */
public final class ContentTypeUtils {

	/**
	 * 是否是栏目类型
	 */
	public static boolean isColumnType(RouteSource sourceType) {
		if (sourceType == null) {
			return false;
		}
		switch (sourceType) {
			// Only the plain column value counts; column_hot, column_article_list and the other
			// column_ values return false.
			case column:
				return true;
			default:
				break;
		}
		return false;
	}
	public static boolean isLocalContent(RouteSource sourceType) {
		if (sourceType == null) {
			return false;
		}
		switch (sourceType) {
			// Unlike isEmbeddedContent, url_parse does not count as local.
			case embed:
			case copy_read:
			case user_edit:
				return true;
			default:
				break;
		}
		return false;
	}

	/**
	 * 是否是内置、复制、编辑或url解析的内容
	 */
	public static boolean isEmbeddedContent(RouteSource sourceType) {
		if (sourceType == null) {
			return false;
		}
		switch (sourceType) {
			case embed:
			case url_parse:// url
			case copy_read:
			case user_edit:
				return true;
			default:
				break;
		}
		return false;
	}

	/**
	 * 是否是通过网络获取的内容
	 */
	public static boolean isServerContent(RouteSource sourceType) {
		if (sourceType == null) {
			return false;
		}
		switch (sourceType) {
			// unknown is also non-server. Every value not listed here, including all column_
			// values, subscribe and news, returns true.
			case user_edit:
			case unknown:
			case embed:
			case copy_read:
			case url_parse:{// url
				return false;
			}
			default:
				break;
		}
		return true;
	}

	// 返回来源类型对应的编码
	public static String getTypeCode(RouteSource sourceType) {
		if (sourceType == null) {
			return "0";
		}
		// Values with no case, such as embed, copy_read or user_edit, fall through to "0", the
		// same code as null.
		switch (sourceType) {
			case url_parse:
				return "2";
			case column:
				return "3";
			case column_hist_tts:
				return "7";
			case  column_hot:
				return "5";
			case column_article_list:
				return "6";
			case column_day_listen:
				return "8";
			case  subscribe:
				return "1";
			case  column_theme_article:
				return "9";
			case  news:
				return "10";
			case related_article:
				return "11";
			case hot_express:
				return "12";
			case uc_news:
				return "13";
			default:
				break;
		}
		return "0";
	}

	/**
	 * 返回数据源类型
	 */
	public static ContentOrigin getSourceType(RouteSource sourceType) {
		if (sourceType == null) {
			return ContentOrigin.USER_EDIT;
		}
		boolean isTtsAudio = false;
		// The five TTS column kinds win first. Then url_parse gives URL_PARSE and plain column
		// gives SERVER_AUDIO. Anything else, e.g. news or embed, gives USER_EDIT.
		switch (sourceType) {
			case  column_hist_tts:
			case  column_hot:
			case column_article_list:
			case column_day_listen:
			case  subscribe:
				isTtsAudio = true;
				break;
			default:
				break;
		}
		return isTtsAudio ? ContentOrigin.SERVER_TTS : RouteSource.url_parse == sourceType ? ContentOrigin.URL_PARSE
				: isColumnType(sourceType) ? ContentOrigin.SERVER_AUDIO : ContentOrigin.USER_EDIT;
	}

	/**
	 * 是否是服务端文档（分享时用文档的原文地址）
	 */
	public static boolean isDocumentSource(RouteSource sourceType) {
		return isServerContent(sourceType);
	}

	/**
	 * 上报用的来源类型编码
	 */
	public static String getReportType(RouteSource sourceType) {
		return getTypeCode(sourceType);
	}

	/**
	 * 本地内容需要正文，服务端内容需要详情地址
	 */
	public static boolean needsContent(RouteSource sourceType) {
		// Equal to !isServerContent, so null returns true.
		return !isServerContent(sourceType);
	}
}
