/*
 * Holds a user's profile and converts it to and from JSON through parseJson and toJson, using keys
 * that differ from the field names, such as "id", "sid" and "username". equals and hashCode use
 * userId alone, so two instances with null userIds are equal. coinNum has no getter or setter and
 * gets its value only through parseJson.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonModel;

/**
 * 用户信息实体
 */

public final class UserInfo implements JsonModel, Serializable {

	/**
	 * 用户ID
	 */
	private String userId;

	/**
	 *用户名
	 */
	private String userName;

	/**
	 *昵称
	 */
	private String nickName;

	/**
	 *用户头像
	 */
	private String userPic;

	/**
	 *个性签名
	 */
	private String signature;

	/**
	 *金币余额，float类型
	 */
	private float coinNum;

	/**
	 * Written and read under the "sid" key.
	 */
	private String sId;

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getNickName() {
		return nickName;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final String getUserPic() {
		return userPic;
	}

	public final void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public final String getSignature() {
		return signature;
	}

	public final void setSignature(String signature) {
		this.signature = signature;
	}

	public final String getSid() {
		return sId;
	}

	public final void setSid(String sid) {
		sId = sid;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		UserInfo info = (UserInfo) obj;

		// For example, userId "7" on both sides gives true whatever the other fields hold, while
		// null against "7" gives false.
		if (this.userId != null) {
			return this.userId.equals(info.userId);
		} else {
			if (info.userId != null) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// Consistent with equals: a null userId hashes to 0.
		int hash = 0;
		if (userId != null) {
			hash = userId.hashCode();
		}
		return hash;
	}

	@Override
	public final String toString() {
		return "UserInfo{" +
				"mUserId='" + userId + '\'' +
				", mUserName='" + userName + '\'' +
				", mNickName='" + nickName + '\'' +
				", mUserPic='" + userPic + '\'' +
				", mSignature='" + signature + '\'' +
				", mCoinNum=" + coinNum +
				", mSId='" + sId + '\'' +
				'}';
	}

	@Override
	public final void parseJson(JSONObject jsonObject) {
		// A null object leaves the fields unchanged; missing string keys become empty strings, so
		// a parsed userId is never null.
		if (jsonObject != null) {
			userId = jsonObject.optString("id");
			sId = jsonObject.optString("sid");
			userName = jsonObject.optString("username");
			nickName = jsonObject.optString("nickName");
			userPic = jsonObject.optString("userPic");
			signature = jsonObject.optString("signature");
			// 缺省为0，避免NaN在toJson时无法写入
			coinNum = (float) jsonObject.optDouble("coinNum", 0);
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("id", userId);
		jsonObject.put("sid", sId);
		jsonObject.put("username", userName);
		jsonObject.put("nickName", nickName);
		jsonObject.put("userPic", userPic);
		jsonObject.put("signature", signature);
		// The float value is widened to double when it is put.
		jsonObject.put("coinNum", coinNum);

		return jsonObject;

	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject jsonObject = toJson();
		if (jsonObject != null) {
			return jsonObject.toString();
		} else {
			return null;
		}
	}

}
