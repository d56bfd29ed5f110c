/*
 * Describes one article and converts it to and from a mostly snake_case JSON layout through
 * parseJson and toJson. Author, subscription, media and image data are passed to their own
 * classes' parse and toJson methods. equals and hashCode rest on articleId and fall back to
 * contentUrl, so instances used as set or map keys must not have those two fields changed
 * afterwards. clone and copy give a shallow field-by-field duplicate.
 */
package com.iflytek.readassistant.route.content;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.readassistant.route.data.model.ContentSource;
import com.iflytek.readassistant.route.data.model.MediaInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonModel;

/**
 * 文章信息实体
 */

public final class ArticleInfo implements JsonModel, Serializable, Cloneable {

	/**
	 * 文章ID
	 */
	private String articleId;

	/**
	 *文章标题
	 */
	private String title;

	/**
	 *高亮标题
	 */
	private String highlightTitle;

	/**
	 * 原文URL
	 */
	private String contentUrl;

	/**
	 *作者信息
	 */
	private UserInfo authorInfo;

	/**
	 *文章更新时间
	 */
	private long updateTime;

	/**
	 * 原文分享url
	 */
	private String shareUrl;

	/**
	 * 文章类型
	 */
	private ContentSource type = ContentSource.subscribe;

	/**
	 * 文章模版
	 */
	private String template;

	/**
	 *文章中图片信息列表
	 */
	private List<ImageData> middleImageDataList;

	/**
	 *文章中大图信息列表
	 */
	private List<ImageData> largeImageDataList;

	/**
	 *文章状态
	 */
	private int status;

	/**
	 *文章内容
	 */
	private String content;

	/**
	 *来源URL
	 */
	private String sourceUrl;

	/**
	 *来源名称
	 */
	private String sourceName;

	/**
	 *文章所属的订阅信息
	 */
	private SubscribeInfo subscribeInfo;

	/**
	 * Read through MediaInfo.fromJson rather than parseJson.
	 */
	private MediaInfo mediaInfo;

	/**
	 *是否是合成文章,默认是
	 */
	private boolean isSynthetic = true;

	/**
	 *当前文章已播报的次数
	 */
	private int broadcastCount;

	/**
	 *播报时长
	 */
	private long duration;

	/**
	 * 原始标题
	 */
	private String originTitle;

	/**
	 * 服务器排序
	 */
	private long sort;

	/**
	 * 来源页面
	 */
	private String sourcePage;

	/**
	 * 结果来源
	 */
	private int resultFrom;

	/**
	 * 原文URL的策略
	 */
	private UrlPolicy urlPolicy = UrlPolicy.CONTENT_URL;

	/**
	 * 条目类型
	 */
	private String itemType;

	private String recoid;

	/**
	 * 是否有服务端内容
	 */
	private boolean hasServerContent = true;

	/**
	 * 业务数据
	 */
	private String businessData;

	/**
	 * 是否朗读标题
	 */
	private boolean isReadTitle = true;

	/**
	 * Fields start at their declared defaults: type is subscribe, urlPolicy is CONTENT_URL, and
	 * isSynthetic, hasServerContent and isReadTitle are true.
	 */
	public ArticleInfo() {

	}

	@Override
	public final Object clone() {
		// Delegates to copy, so clone never throws and returns a shallow copy whose lists and
		// nested objects are shared with this instance.
		return copy();
	}

	public final String getArticleId() {
		return articleId;
	}

	public final void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getHighlightTitle() {
		return highlightTitle;
	}

	public final void setHighlightTitle(String highlightTitle) {
		this.highlightTitle = highlightTitle;
	}

	public final String getContentUrl() {
		return contentUrl;
	}

	public final void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public final UserInfo getAuthorInfo() {
		return authorInfo;
	}

	public final void setAuthorInfo(UserInfo authorInfo) {
		this.authorInfo = authorInfo;
	}

	public final long getUpdateTime() {
		return updateTime;
	}

	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public final String getShareUrl() {
		return shareUrl;
	}

	public final void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public final ContentSource getType() {
		return type;
	}

	public final void setType(ContentSource type) {
		// Null is ignored so type stays non-null; parseJson relies on this when
		// ContentSource.fromCode yields null.
		if (type != null) {
			this.type = type;
		}
	}

	public final String getTemplate() {
		return template;
	}

	public final void setTemplate(String template) {
		this.template = template;
	}


	public final List<ImageData> getMiddleImageDataList() {
		return middleImageDataList;
	}

	public final void setMiddleImageDataList(List<ImageData> middleImageDataList) {
		this.middleImageDataList = middleImageDataList;
	}

	public final List<ImageData> getLargeImageDataList() {
		return largeImageDataList;
	}

	public final void setLargeImageDataList(List<ImageData> largeImageDataList) {
		this.largeImageDataList = largeImageDataList;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getSourceName() {
		return sourceName;
	}

	public final void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public final String getSourceUrl() {
		return sourceUrl;
	}

	public final void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public final SubscribeInfo getSubscribeInfo() {
		return subscribeInfo;
	}

	public final void setSubscribeInfo(SubscribeInfo subscribeInfo) {
		this.subscribeInfo = subscribeInfo;
	}

	/* 获取文章订阅的名字 */
	public final String getSubscribeInfoName(){
		// Null when no subscription info is set; otherwise the info's name, which is an empty
		// string rather than null when SubscribeInfo.parseJson found no name key.
		return subscribeInfo == null ? null : subscribeInfo.getName();
	}

	public final MediaInfo getMediaInfo() {
		return mediaInfo;
	}

	public final void setMediaInfo(MediaInfo mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	public final boolean isSynthetic() {
		return isSynthetic;
	}

	public final void setSynthetic(boolean isSynthetic) {
		this.isSynthetic = isSynthetic;
	}

	public final int getBroadcastCount() {
		return broadcastCount;
	}

	public final void setBroadcastCount(int broadcastCount) {
		this.broadcastCount = broadcastCount;
	}

	public final long getDuration() {
		return duration;
	}

	public final void setDuration(long duration) {
		this.duration = duration;
	}

	public final String getOriginTitle() {
		return originTitle;
	}

	public final void setOriginTitle(String originTitle) {
		this.originTitle = originTitle;
	}

	public final long getSort() {
		return sort;
	}

	public final void setSort(long sort) {
		this.sort = sort;
	}

	public final String getSourcePage() {
		return sourcePage;
	}

	public final void setSourcePage(String sourcePage) {
		this.sourcePage = sourcePage;
	}

	public final int getResultFrom() {
		return resultFrom;
	}

	public final void setResultFrom(int resultFrom) {
		this.resultFrom = resultFrom;
	}

	public final UrlPolicy getUrlPolicy() {
		return urlPolicy;
	}

	public final void setUrlPolicy(UrlPolicy urlPolicy) {
		// Null is ignored, which keeps urlPolicy non-null for the getValue call in toJson.
		if(urlPolicy != null) {
			this.urlPolicy = urlPolicy;
		}
	}

	public final String getItemType() {
		return itemType;
	}

	public final void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public final String getRecoid() {
		return recoid;
	}

	public final void setRecoid(String recoid) {
		this.recoid = recoid;
	}

	public final boolean hasServerContent() {
		return hasServerContent;
	}

	public final void setHasServerContent(boolean hasServerContent) {
		this.hasServerContent = hasServerContent;
	}

	public final String getBusinessData() {
		return businessData;
	}

	public final void setBusinessData(String businessData) {
		this.businessData = businessData;
	}

	public final boolean isReadTitle() {
		return isReadTitle;
	}

	public final void setReadTitle(boolean readTitle) {
		isReadTitle = readTitle;
	}

	public final void parseJsonString(String jsonStr) throws JSONException {
		// Malformed text makes the JSONObject constructor throw JSONException before any field is
		// touched.
		parseJson(new JSONObject(jsonStr));
	}

	@Override
	public final void parseJson(JSONObject jsonObject) {
		// A null object leaves all fields untouched.
		if (jsonObject == null) {
			return;
		}
		// Missing string keys become empty strings, not null.
		articleId = jsonObject.optString("article_id");
		title = jsonObject.optString("title");
		originTitle = jsonObject.optString("origin_title");
		contentUrl = jsonObject.optString("content_url");

		// Nested objects are assigned only when their key holds an object; otherwise authorInfo,
		// subscribeInfo, mediaInfo and the image lists keep their earlier values, so parsing into
		// a reused instance can mix old and new data.
		JSONObject authorJsonObject = jsonObject.optJSONObject("author_info");
		if (authorJsonObject != null) {
			UserInfo userInfo = new UserInfo();
			userInfo.parseJson(authorJsonObject);
			authorInfo = userInfo;
		}

		// The JSON key is "date" although the field is updateTime; a missing key gives 0.
		updateTime = jsonObject.optLong("date");
		shareUrl = jsonObject.optString("share_url");
		// The result of fromCode goes through setType, so a null result leaves the current type in
		// place.
		setType(ContentSource.fromCode(jsonObject.optString("type")));
		template = jsonObject.optString("template");
		status = jsonObject.optInt("status");
		content = jsonObject.optString("content");
		sourceUrl =jsonObject.optString("source_url");
		sourceName =jsonObject.optString("source_name");
		broadcastCount = jsonObject.optInt("broadcast_count");
		duration = jsonObject.optLong("duration");

		JSONObject subInfoJsonObject = jsonObject.optJSONObject("subscribe_info");
		if (subInfoJsonObject != null) {
			SubscribeInfo subscribeInfo = new SubscribeInfo();
			subscribeInfo.parseJson(subInfoJsonObject);
			this.subscribeInfo = subscribeInfo;
		}


		// Each array slot yields one ImageData, in order, so the list has the array's length, and
		// an empty array gives an empty list rather than null.
		JSONArray middleImageArrayJsonObject = jsonObject.optJSONArray("middle_image_data_list");
		if (middleImageArrayJsonObject != null) {
			List<ImageData> imageDataList = new ArrayList<>();
			for (int i = 0; i < middleImageArrayJsonObject.length(); i++) {
				JSONObject imageJsonObject = middleImageArrayJsonObject.optJSONObject(i);
				ImageData imageData = new ImageData();
				imageData.parseJson(imageJsonObject);
				imageDataList.add(imageData);
			}
			middleImageDataList = imageDataList;
		}


		JSONArray largeImageArrayJsonObject = jsonObject.optJSONArray("large_image_data_list");
		if (largeImageArrayJsonObject != null) {
			List<ImageData> imageDataList = new ArrayList<>();
			for (int i = 0; i < largeImageArrayJsonObject.length(); i++) {
				JSONObject imageJsonObject = largeImageArrayJsonObject.optJSONObject(i);
				ImageData imageData = new ImageData();
				imageData.parseJson(imageJsonObject);
				imageDataList.add(imageData);
			}
			largeImageDataList = imageDataList;
		}


		JSONObject mediaInfoJsonObject = jsonObject.optJSONObject("media_info");
		if (mediaInfoJsonObject != null) {
			MediaInfo mediaInfo = new MediaInfo();
			mediaInfo.fromJson(mediaInfoJsonObject);
			this.mediaInfo = mediaInfo;
		}

		// A missing is_synthetic keeps true, matching the field's default.
		isSynthetic = jsonObject.optBoolean("is_synthetic", true);

		sort = jsonObject.optLong("sort");
		sourcePage = jsonObject.optString("source_page");
		resultFrom = jsonObject.optInt("result_from");
		// A missing url_policy reads as 0, and fromValue maps unknown numbers to CONTENT_URL as
		// well; for example 7 gives CONTENT_URL.
		setUrlPolicy(UrlPolicy.fromValue(jsonObject.optInt("url_policy", 0)));
		itemType = jsonObject.optString("item_type");
		recoid = jsonObject.optString("recoid");
		hasServerContent = jsonObject.optBoolean("hasServerContent", true);
		businessData = jsonObject.optString("businessData");
		// Unlike is_synthetic and hasServerContent, a missing isReadTitle gives false rather than
		// the field default of true.
		isReadTitle = jsonObject.optBoolean("isReadTitle");
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		// highlightTitle is neither written here nor read by parseJson, so it does not survive a
		// JSON round trip; put drops any key whose string value is null.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("article_id", articleId);
		jsonObject.put("title", title);
		jsonObject.put("origin_title", originTitle);
		jsonObject.put("content_url", contentUrl);

		// Absent nested objects omit their key, which parseJson treats as keeping the current
		// value.
		if (authorInfo != null) {
			jsonObject.put("author_info", authorInfo.toJson());
		}

		jsonObject.put("date", updateTime);
		jsonObject.put("share_url", shareUrl);
		if (type != null) {
			jsonObject.put("type", type.getCode());
		}
		jsonObject.put("template", template);

		// A null or empty list omits the key, so an empty list read back leaves the field at its
		// prior value, which is null on a fresh instance.
		if (!CollectionUtils.isEmpty(middleImageDataList)) {
			JSONArray middleImgJsonArray = new JSONArray();
			for (int i = 0; i < middleImageDataList.size(); i++) {
				ImageData middleImage = middleImageDataList.get(i);
				JSONObject middleJsonObject = middleImage.toJson();
				middleImgJsonArray.put(middleJsonObject);
			}
			jsonObject.put("middle_image_data_list", middleImgJsonArray);
		}

		if (!CollectionUtils.isEmpty(largeImageDataList)) {
			JSONArray largeImgJsonArray = new JSONArray();
			for (int i = 0; i < largeImageDataList.size(); i++) {
				ImageData largeImage = largeImageDataList.get(i);
				JSONObject largeJsonObject = largeImage.toJson();
				largeImgJsonArray.put(largeJsonObject);
			}
			jsonObject.put("large_image_data_list", largeImgJsonArray);
		}

		jsonObject.put("status", status);
		jsonObject.put("content", content);
		jsonObject.put("source_url", sourceUrl);
		jsonObject.put("source_name", sourceName);
		jsonObject.put("broadcast_count", broadcastCount);
		jsonObject.put("duration", duration);

		if (subscribeInfo != null) {
			jsonObject.put("subscribe_info", subscribeInfo.toJson());
		}

		if (mediaInfo != null) {
			jsonObject.put("media_info", mediaInfo.toJson());
		}

		jsonObject.put("is_synthetic", isSynthetic);

		jsonObject.put("sort", sort);
		jsonObject.put("source_page", sourcePage);
		jsonObject.put("result_from", resultFrom);
		// urlPolicy cannot be null here, because its default is set and setUrlPolicy rejects null.
		jsonObject.put("url_policy", urlPolicy.getValue());
		jsonObject.put("item_type", itemType);
		jsonObject.put("recoid", recoid);
		jsonObject.put("hasServerContent", hasServerContent);
		jsonObject.put("businessData", businessData);
		jsonObject.put("isReadTitle", isReadTitle);

		return jsonObject;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject jsonObject = toJson();
		if (jsonObject != null) {
			return jsonObject.toString();
		}

		return null;
	}

	public final ArticleInfo copy() {
		ArticleInfo entity;
		try {
			// Object.clone copies each field reference, so the copy shares the lists and the
			// author, subscription and media objects with this one; the class implements
			// Cloneable, so the catch branch does not run in practice.
			entity = (ArticleInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			entity = new ArticleInfo();
		}
		return entity;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		ArticleInfo info = (ArticleInfo) obj;

		// When either articleId is non-empty, only the ids are compared; otherwise contentUrl decides.
		// With neither, two distinct instances are never equal, even if every other field matches.
		if (!TextUtils.isEmpty(articleId) || !TextUtils.isEmpty(info.articleId)) {
			// For example, ids "a1" and empty give false even when the content URLs match, while
			// two empty ids with the same content URL "u" give true.
			return TextUtils.equals(articleId, info.articleId);
		} else {
			if (contentUrl != null) {
				return contentUrl.equals(info.contentUrl);
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int hash = 0;
		// The hash uses articleId whenever it is non-empty. contentUrl is used only when articleId
		// is null or empty, and the hash is 0 when both are absent.
		if (!TextUtils.isEmpty(articleId)) {
			hash = articleId.hashCode();
		} else if (contentUrl != null) {
			hash = contentUrl.hashCode();
		}
		return hash;
	}

	@Override
	public final String toString() {
		return "ArticleInfo{" +
				"mArticleId='" + articleId + '\'' +
				", mTitle='" + title + '\'' +
				", mHighlightTitle='" + highlightTitle + '\'' +
				", mContentUrl='" + contentUrl + '\'' +
				", mAuthorInfo=" + authorInfo +
				", mUpdateTime=" + updateTime +
				", mShareUrl='" + shareUrl + '\'' +
				", mType=" + type +
				", mTemplate='" + template + '\'' +
				", mMiddleImageDataList=" + middleImageDataList +
				", mLargeImageDataList=" + largeImageDataList +
				", mStatus=" + status +
				", mContent='" + content + '\'' +
				", mSourceUrl='" + sourceUrl + '\'' +
				", mSourceName='" + sourceName + '\'' +
				", mSubscribeInfo=" + subscribeInfo +
				", mMediaInfo=" + mediaInfo +
				", mIsSynthetic=" + isSynthetic +
				", mBroadcastCount=" + broadcastCount +
				", mDuration=" + duration +
				", mOriginTitle='" + originTitle + '\'' +
				", mSort=" + sort +
				", mSourcePage='" + sourcePage + '\'' +
				", mResultFrom=" + resultFrom +
				", mUrlPolicy=" + urlPolicy +
				", mItemType='" + itemType + '\'' +
				", mRecoid='" + recoid + '\'' +
				", mHasServerContent=" + hasServerContent +
				", mBusinessData='" + businessData + '\'' +
				", mIsReadTitle=" + isReadTitle +
				'}';
	}

	/**
	 * Returns the same value as getArticleId.
	 */
	public final String getId() {
		return articleId;
	}
}
