/*
 * Passport data kept in a cache: uid, sid, nickname and head picture URL, written as JSON by
 * toString and read back by parse.
 */
package com.iflytek.drip.passport.sdk.entity;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.PassportInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存的通行证用户信息。toString()给出的json文本可由parse()还原。
 */
public class PassportUserInfo extends PassportInfo {
	private String nickName;
	private String headPicUrl;

	/**
	 * Returns null for null, empty or malformed JSON. A missing key becomes a null field, because
	 * optString is given null as its fallback.
	 */
	public static PassportUserInfo parse(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			PassportUserInfo info = new PassportUserInfo();
			info.setUid(object.optString("uid", null));
			info.setSid(object.optString("sid", null));
			info.nickName = object.optString("nickName", null);
			info.headPicUrl = object.optString("headPicUrl", null);
			return info;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	@Override
	public String toString() {
		// putOpt skips null values, so null fields are left out of the text; parse then reads
		// those missing keys back as null, so the round trip keeps them null.
		JSONObject object = new JSONObject();
		try {
			object.putOpt("uid", getUid());
			object.putOpt("sid", getSid());
			object.putOpt("nickName", nickName);
			object.putOpt("headPicUrl", headPicUrl);
		} catch (JSONException e) {
			// putOpt只在key为空时抛出
		}
		return object.toString();
	}
}
