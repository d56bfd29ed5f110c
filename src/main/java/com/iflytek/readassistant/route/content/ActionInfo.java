/*
 * Describes a click action (type, action, link, column and article details, unlock flag, speaker
 * list, share texts and location) and maps it to and from a JSONObject with snake_case keys.
 * Nested column, article and speaker data go through JsonUtils.parseObject, parseList and
 * putObject, while scalar fields use JSONObject directly. BannerInfo stores one of these under
 * "action_info".
 */
package com.iflytek.readassistant.route.content;

import com.iflytek.ys.core.util.json.JsonModel;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动作信息类
 */
public class ActionInfo implements JsonModel, Serializable {
	/**
	 * 类型
	 */
	private String type;

	/**
	 * 动作
	 */
	private String action;

	/**
	 * 链接
	 */
	private String linkUrl;

	/** 专栏信息 */
	private ColumnInfo columnInfo;

	/** 文章信息 */
	private ArticleInfo articleInfo;

	/**
	 * 是否解锁
	 */
	private boolean isUnlock;

	/**
	 * 说话人信息
	 */
	private List<SpeakerInfo> speakerInfoList;

	/**
	 * 分享标题
	 */
	private String shareTitle;

	/**
	 * 分享内容
	 */
	private String shareContent;

	/**
	 * 分享图片url
	 */
	private String imageUrl;

	/**
	 * 定位(地区)
	 */
	private String location;

	public final String getType() {
		return this.type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getAction() {
		return this.action;
	}

	public final void setAction(String action) {
		this.action = action;
	}

	public final String getLinkUrl() {
		return this.linkUrl;
	}

	public final void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * @return {@link #columnInfo}
	 */
	public final ColumnInfo getColumnInfo() {
		return columnInfo;
	}

	/**
	 * @param columnInfo
	 *            要设置成的 {@link #columnInfo}
	 */
	public final void setColumnInfo(ColumnInfo columnInfo) {
		this.columnInfo = columnInfo;
	}

	/**
	 * @return {@link #articleInfo}
	 */
	public final ArticleInfo getArticleInfo() {
		return articleInfo;
	}

	/**
	 * @param articleInfo
	 *            要设置成的 {@link #articleInfo}
	 */
	public final void setArticleInfo(ArticleInfo articleInfo) {
		this.articleInfo = articleInfo;
	}

	public final boolean isUnlock() {
		return this.isUnlock;
	}

	public final void setUnlock(boolean unlock) {
		this.isUnlock = unlock;
	}

	public final List<SpeakerInfo> getSpeakerInfoList() {
		return this.speakerInfoList;
	}

	public final void setSpeakerInfoList(List<SpeakerInfo> speakerInfoList) {
		this.speakerInfoList = speakerInfoList;
	}

	public final String getShareTitle() {
		return this.shareTitle;
	}

	public final void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public final String getShareContent() {
		return this.shareContent;
	}

	public final void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getLocation() {
		return this.location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	@Override
	public final void parseJson(JSONObject json) {
		// Null input changes nothing. Otherwise every field is overwritten, nested ones included.
		// A missing string key gives "", a missing "is_unlock" gives false, and the nested fields
		// take whatever JsonUtils returns for an absent key.
		if (json != null) {
			this.type = json.optString("type");
			this.action = json.optString("action");
			this.linkUrl = json.optString("link_url");
			this.columnInfo = JsonUtils
					.parseObject(json, "column_info", ColumnInfo.class);
			this.articleInfo = JsonUtils.parseObject(json, "article_info",
					ArticleInfo.class);
			this.isUnlock = json.optBoolean("is_unlock");
			this.speakerInfoList = JsonUtils.parseList(json,
					"speaker_info_list", SpeakerInfo.class);
			this.shareTitle = json.optString("share_title");
			this.shareContent = json.optString("share_content");
			this.imageUrl = json.optString("image_url");
			this.location = json.optString("location");
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// put drops a key whose value is null, so unset strings are omitted rather than written as
		// null; is_unlock is always present.
		json.put("type", this.type);
		json.put("action", this.action);
		json.put("link_url", this.linkUrl);
		JsonUtils.putObject(json, "column_info", this.columnInfo);
		JsonUtils.putObject(json, "article_info", this.articleInfo);
		json.put("is_unlock", this.isUnlock);
		JsonUtils.putObject(json, "speaker_info_list", this.speakerInfoList);
		json.put("share_title", this.shareTitle);
		json.put("share_content", this.shareContent);
		json.put("image_url", this.imageUrl);
		json.put("location", this.location);
		return json;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject json = this.toJson();
		// toJson builds a new object on every call, so this never yields null.
		return json != null ? json.toString() : null;
	}

	@Override
	public String toString() {
		// Nested column, article and speaker values appear through their own toString.
		return "ActionInfo{" + "type='" + type + '\'' + ", action='" + action
				+ '\'' + ", linkUrl='" + linkUrl + '\'' + ", columnInfo="
				+ columnInfo + ", articleInfo=" + articleInfo
				+ ", isUnlock=" + isUnlock + ", speakerInfoList="
				+ speakerInfoList + ", shareContent='" + shareContent + '\''
				+ ", shareTitle='" + shareTitle + '\'' + ", imageUrl='"
				+ imageUrl + '\'' + ", location='" + location + '\'' + '}';
	}
}
