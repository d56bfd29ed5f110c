/*
 * Holds one subscription source and maps it to a camelCase JSON object through parseJson and
 * toJson. equals and hashCode use subId alone, so two instances with the same subId count as one
 * in sets and maps however their names or counts differ. highlightName is kept only in memory: it
 * is neither parsed nor written.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonModel;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 数据订阅信息
 */

public class SubscribeInfo implements JsonModel, Serializable {

	/**
	 * The only field that equals and hashCode look at.
	 */
	private String subId;

	private String name;

	/**页面正常显示的名称*/
	private String showName;

	/**
	 * Not part of the JSON form.
	 */
	private String highlightName;

	/**
	 * Serialized, but left out of toString.
	 */
	private String originName;

	private String summary;

	private String imageUrl;

	private String largeImgUrl;

	private int subCount;

	private boolean hasSubed;

	private boolean isNew;

	private long subTime;

	private boolean isFixed;

	@Override
	public String toString() {
		return "SubscribeInfo{" +
				"mSubId='" + subId + '\'' +
				", mName='" + name + '\'' +
				", mShowName='" + showName + '\'' +
				", mHighlightName='" + highlightName + '\'' +
				", mSummary='" + summary + '\'' +
				", mImageUrl='" + imageUrl + '\'' +
				", mLargeImgUrl='" + largeImgUrl + '\'' +
				", mSubCount=" + subCount +
				", mHasSubed=" + hasSubed +
				", mIsNew=" + isNew +
				", mSubTime=" + subTime +
				", mIsFixed=" + isFixed +
				'}';
	}

	@Override
	public final void parseJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			// A null object is logged at debug level and leaves every field as it was.
			Logger.d("SubscribeInfo", "parseJson() jsonObject is empty");
			return;
		}
		// Missing keys give empty strings, false or 0, so a parsed subId is never null, and two
		// parsed objects that both lack subId compare equal.
		subId = jsonObject.optString("subId");
		name = jsonObject.optString("name");
		showName = jsonObject.optString("showName");
		originName = jsonObject.optString("originName");
		summary = jsonObject.optString("summary");
		imageUrl = jsonObject.optString("imageUrl");
		largeImgUrl =jsonObject.optString("largeImgUrl");
		subCount = jsonObject.optInt("subCount");
		hasSubed = jsonObject.optBoolean("hasSubed");
		isNew = jsonObject.optBoolean("isNew");
		subTime  = jsonObject.optLong("subTime");
		isFixed  = jsonObject.optBoolean("isFixed");
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Null string fields drop their key through put; numbers and booleans are written on every
		// call.
		jsonObject.put("subId", subId);
		jsonObject.put("name", name);
		jsonObject.put("showName", showName);
		jsonObject.put("originName", originName);
		jsonObject.put("summary", summary);
		jsonObject.put("imageUrl", imageUrl);
		jsonObject.put("largeImgUrl", largeImgUrl);
		jsonObject.put("subCount", subCount);
		jsonObject.put("hasSubed", hasSubed);
		jsonObject.put("isNew", isNew);
		jsonObject.put("subTime", subTime);
		jsonObject.put("isFixed", isFixed);
		return jsonObject;
	}

	@Override
	public final String toJsonString() throws JSONException {
		// toJson builds a new object on every call, so its result is used without a null check.
		return toJson().toString();
	}

	public final String getSubId() {
		return subId;
	}

	public final void setSubId(String subId) {
		this.subId = subId;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final void setLargeImgUrl(String url){
		largeImgUrl =url;
	}

	public final int getSubCount() {
		return subCount;
	}

	public final void setSubCount(int subCount) {
		this.subCount = subCount;
	}

	public final boolean isHasSubed() {
		return hasSubed;
	}

	public final void setHasSubed(boolean hasSubed) {
		this.hasSubed = hasSubed;
	}

	public final void setNew(boolean aNew) {
		isNew = aNew;
	}

	public final void setSubTime(long subTime) {
		this.subTime = subTime;
	}

	public final String getShowName() {
		return showName;
	}

	public final void setShowName(String showName) {
		this.showName = showName;
	}

	public final String getHighlightName() {
		return highlightName;
	}

	public final void setHighlightName(String highlightName) {
		this.highlightName = highlightName;
	}

	public final boolean isFixed() {
		return isFixed;
	}

	public final void setFixed(boolean fixed) {
		isFixed = fixed;
	}

	public final String getOriginName() {
		return originName;
	}

	public final void setOriginName(String originName) {
		this.originName = originName;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		SubscribeInfo info = (SubscribeInfo) obj;

		// Two null subIds compare equal, and one null against a non-null is unequal; for example,
		// two empty ids are equal, but null and an empty id are not.
		if (this.subId != null) {
			return this.subId.equals(info.subId);
		} else {
			if (info.subId != null) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Matches equals: a null subId hashes to 0, and any other subId uses its string hash.
		int hash = 0;
		if (subId != null) {
			hash = subId.hashCode();
		}
		return hash;
	}

}
