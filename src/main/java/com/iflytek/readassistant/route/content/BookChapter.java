/*
 * Holds one book chapter's id, name, content url, word count and order, and converts it to and
 * from JSON using the same five keys in both directions. parseJson fills the fields from a
 * JSONObject, toJson writes them back, and toJsonString renders that object as text. getId and
 * getResUrl return the same fields as getChapterId and getContentUrl.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 内容路由接口定义-图书章节<br>
 */
public final class BookChapter implements JsonSerializable, Serializable {
	/**
	 * 章节id
	 */
	private String chapterId;
	/**
	 * 章节名称
	 */
	private String name;
	/**
	 * 内容url
	 */
	private String contentUrl;
	/**
	 * 字数
	 */
	private long words;
	/**
	 * 章节顺序
	 */
	private long sort;
	
	/**
	 * 获取章节id
	 */
	public final String getChapterId() {
		return chapterId;
	}
	/**
	 * 设置章节id
	 */
	public final void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}
	
	/**
	 * 获取章节名称
	 */
	public final String getName() {
		return name;
	}
	/**
	 * 设置章节名称
	 */
	public final void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 获取内容url
	 */
	public final String getContentUrl() {
		return contentUrl;
	}
	/**
	 * 设置内容url
	 */
	public final void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	
	/**
	 * 获取字数
	 */
	public final long getWords() {
		return words;
	}
	/**
	 * 设置字数
	 */
	public final void setWords(long words) {
		this.words = words;
	}
	
	/**
	 * 获取章节顺序
	 */
	public final long getSort() {
		return sort;
	}
	/**
	 * 设置章节顺序
	 */
	public final void setSort(long sort) {
		this.sort = sort;
	}
	
	/*-------------------------------------------------------------*/
	/*从Json中解析数据*/
	@Override
	public final void parseJson(JSONObject json) {
		// A null object leaves every field as it was. For a non-null object, missing keys become
		// empty strings for the text fields and 0 for words and sort, as optString and optLong
		// return.
		if (json != null) {
			this.chapterId = json.optString("chapterId");
			this.name = json.optString("name");
			this.contentUrl = json.optString("contentUrl");
			this.words = json.optLong("words");
			this.sort = json.optLong("sort");
		}
	}

	/*从对象数据生成json*/
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		// org.json's put removes the key when the value is null, so an unset chapterId, name or
		// contentUrl is left out of the output rather than written as null.
		json.put("chapterId", this.chapterId);
		json.put("name", this.name);
		json.put("contentUrl", this.contentUrl);
		json.put("words", this.words);
		json.put("sort", this.sort);
		
		return json;
	}

	/*从对象数据生成json字符串*/
	@Override
	public final String toJsonString() throws JSONException {
		return toJson().toString();
	}
	
	@Override
	public final String toString() {
		return "BookChapter{" +
				"chapterId='" + chapterId + '\'' +
				", name='" + name + '\'' +
				", contentUrl='" + contentUrl + '\'' +
				", words=" + words +
				", sort=" + sort +
				'}';
	}

	public final String getId() {
		return chapterId;
	}

	public final String getResUrl() {
		return contentUrl;
	}
}
