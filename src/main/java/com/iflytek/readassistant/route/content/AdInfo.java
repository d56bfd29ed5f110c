/*
 * Holds one advertisement and converts it to and from JSON through the JsonModel pair parseJson
 * and toJson. parseJson fills every field from a JSONObject and hands the images, the corner mark
 * and the click action to JsonUtils. It copies the two URL string lists element by element. toJson
 * writes the same keys back, using toJsonArray to turn each URL list into a nested array, and
 * toJsonString is toJson followed by toString. The instance is mutable, so a later parseJson
 * overwrites whatever the setters stored.
 */
package com.iflytek.readassistant.route.content;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.readassistant.route.data.model.AdAction;
import com.iflytek.readassistant.route.data.model.MarkInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonModel;
import com.iflytek.ys.core.util.json.JsonUtils;

/**
 *  广告信息实体Model
 */
public class AdInfo implements JsonModel {
	/**广告标识id*/
	private String adId;

	/**广告标题*/
	private String title;

	/**广告类型*/
	private String type;

	/**
	 * Stored as given and written back under the "dtype" key.
	 */
	private String dtype;

	/**来源名称*/
	private String sourceName;

	/**来源更新时间*/
	private long publishTime;

	/**广告图片文件数据*/
	private List<ImageData> imgList;

	/**广告logo左下角配置*/
	private MarkInfo bottomLeftMark;

	/**广告展示urls*/
	private List<String> showImpressionUrls;

	/**广告点击入口*/
	private List<String> clickAdUrlList;


	/** 广告点击跳转动作 */
	private AdAction action;

	public final void setAdId(String adId) {
		this.adId = adId;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getDtype() {
		return dtype;
	}

	public final void setDtype(String dtype) {
		this.dtype = dtype;
	}

	public final String getSourceName() {
		return sourceName;
	}

	public final void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public final long getPublishTime() {
		return publishTime;
	}

	public final void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public final List<ImageData> getImgList() {
		return imgList;
	}

	public final void setImgList(List<ImageData> imgList) {
		this.imgList = imgList;
	}

	public final MarkInfo getBottomLeftMark() {
		return bottomLeftMark;
	}

	public final void setBottomLeftMark(MarkInfo bottomLeftMark) {
		this.bottomLeftMark = bottomLeftMark;
	}

	public final List<String> getShowImpressionUrls() {
		return showImpressionUrls;
	}

	public final void setShowImpressionUrls(List<String> showImpressionUrls) {
		this.showImpressionUrls = showImpressionUrls;
	}

	public final List<String> getClickAdUrlList() {
		return clickAdUrlList;
	}

	public final void setClickAdUrlList(List<String> clickAdUrlList) {
		this.clickAdUrlList = clickAdUrlList;
	}

	public final AdAction getAction() {
		return action;
	}

	public final void setAction(AdAction action) {
		this.action = action;
	}

	@Override
	public final void parseJson(JSONObject jsonObject) throws JSONException {
		// A null object leaves every field as it was.
		if(jsonObject == null) {
			return;
		}
		// optString gives an empty string, not null, for a missing key, so the string fields are
		// non-null after parsing; a null title that toJson dropped therefore comes back as an
		// empty string.
		adId = jsonObject.optString("id");

		title = jsonObject.optString("title");

		type = jsonObject.optString("type");

		dtype =jsonObject.optString("dtype");

		sourceName = jsonObject.optString("sourceName");

		// A missing or non-numeric publishTime reads as 0.
		publishTime = jsonObject.optLong("publishTime");

		imgList = JsonUtils.parseList(jsonObject, "imgList", ImageData.class);

		bottomLeftMark = JsonUtils.parseObject(jsonObject, "bottomLeftMark", MarkInfo.class);

		// The impression list ends up null when the key is absent or does not hold an array;
		// otherwise it holds one string per array slot, in the array's order.
		List<String> impressionUrls;
		if(jsonObject != null && !StringUtils.isEmpty("showImpressionUrls")) {
			JSONArray impressionArray = jsonObject.optJSONArray("showImpressionUrls");
			if(impressionArray == null) {
				impressionUrls = null;
			} else {
				impressionUrls = new ArrayList<>();
				for(int index = 0; index < impressionArray.length(); index++) {
					String url = impressionArray.optString(index);
					if(url != null) {
						impressionUrls.add(url);
					}
				}
			}
		} else {
			impressionUrls = null;
		}
		showImpressionUrls = impressionUrls;

		// Unlike the impression list, a missing clickAdUrlList does not reset the field, so the
		// value from before this call is kept.
		JSONArray adUrlArray = jsonObject.optJSONArray("clickAdUrlList");

		if(adUrlArray != null) {
			List<String> adUrls = new ArrayList<>();
			for(int index = 0; index < adUrlArray.length(); index++) {
				adUrls.add(adUrlArray.getString(index));
			}
			clickAdUrlList = adUrls;
		}

		action = JsonUtils.parseObject(jsonObject, "action", AdAction.class);
	}

	/**
	 * This returns the list as a JSON array, so the key holds a nested array.
	 * A null or empty list gives null, and put then drops the key. Null entries are
	 * skipped: [a, null, b] becomes ["a","b"].
	 */
	private static JSONArray toJsonArray(List<String> urlList) {
		if(CollectionUtils.isEmpty(urlList)) {
			return null;
		} else {
			JSONArray jsonArray = new JSONArray();
			for(String url : urlList) {
				if(url != null) {
					jsonArray.put(url);
				}
			}
			return jsonArray;
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		// Scalar keys are written on every call: a null string field is dropped by put, while
		// publishTime is written even when it is 0.
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("id", adId);

		jsonObject.put("title", title);

		jsonObject.put("type", type);

		jsonObject.put("dtype", dtype);

		jsonObject.put("sourceName", sourceName);

		jsonObject.put("publishTime", publishTime);

		JsonUtils.putList(jsonObject, "imgList", imgList);

		JsonUtils.putObject(jsonObject, "bottomLeftMark", bottomLeftMark);

		jsonObject.put("showImpressionUrls", toJsonArray(showImpressionUrls));

		jsonObject.put("clickAdUrlList", toJsonArray(clickAdUrlList));

		JsonUtils.putObject(jsonObject, "action", action);

		return jsonObject;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject jsonObject = toJson();
		if(jsonObject != null) {
			return jsonObject.toString();
		}
		return null;
	}

	@Override
	public String toString() {
		// The impression list is labelled showImpressionUrlList here and wrapped in quotes, unlike
		// the other lists.
		return "AdInfo{" +
				"id='" + adId + '\'' +
				", title='" + title + '\'' +
				", type='" + type + '\'' +
				", dtype='" + dtype + '\'' +
				", sourceName='" + sourceName + '\'' +
				", publishTime=" + publishTime +
				", imgList=" + imgList +
				", bottomLeftMark=" + bottomLeftMark +
				", showImpressionUrlList='" + showImpressionUrls +'\'' +
				", clickAdUrlList=" + clickAdUrlList +
				", action=" + action +
				'}';
	}
}
