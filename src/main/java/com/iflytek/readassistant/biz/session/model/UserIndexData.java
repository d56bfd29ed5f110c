/*
 * Holds the user center share count, listen count and play time. These are read from and written
 * to JSON under fixed keys, and the class is also Java-serializable.
 */
package com.iflytek.readassistant.biz.session.model;

import java.io.Serializable;

import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心索引页数据,包括：用户的分享数，同听数以及听过的时长
 */
public final class UserIndexData implements JsonSerializable, Serializable {

	/**
	 * JSON key定义
	 */
	private static class JsonKeys {

		/**
		 * Keys shared by parseJson and toJson, so the two stay symmetric.
		 */
		public static final String SHARE_COUNT = "share_count";

		public static final String LISTEN_COUNT = "listen_count";

		public static final String PLAY_TIME = "play_time";

	};

	/** 分享数 */
	private int mShareCount;

	/** 同听数 */
	private int mListenCount;

	/** 听过的时长 */
	private long mPlayTime;

	/**
	 * @return the shareCount
	 */
	public final int getShareCount() {
		return mShareCount;
	}

	/**
	 * @param shareCount
	 *            the shareCount to set
	 */
	public final void setShareCount(int shareCount) {
		this.mShareCount = shareCount;
	}
	
	/**
	 * @param listenCount the listenCount to set
	 */
	public final void setListenCount(int listenCount) {
		this.mListenCount = listenCount;
	}
	
	/**
	 * @return the playTime
	 */
	public final long getPlayTime() {
		return mPlayTime;
	}
	
	/**
	 * @param playTime the playTime to set
	 */
	public final void setPlayTime(long playTime) {
		this.mPlayTime = playTime;
	}

	@Override
	public final void parseJson(JSONObject data) {
		// A null object leaves every field unchanged, and a missing key yields 0, so
		// {"share_count":3} parses to share 3, listen 0 and play time 0.
		if (data != null) {
			mShareCount = data.optInt(JsonKeys.SHARE_COUNT);
			mListenCount = data.optInt(JsonKeys.LISTEN_COUNT);
			// play_time is read as a long to match the field, so values beyond the int range
			// survive.
			mPlayTime = data.optLong(JsonKeys.PLAY_TIME);
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		// Every field is written, zeros included, so parsing this output restores the same three
		// values.
		JSONObject o = new JSONObject();
		o.put(JsonKeys.SHARE_COUNT, mShareCount);
		o.put(JsonKeys.LISTEN_COUNT, mListenCount);
		o.put(JsonKeys.PLAY_TIME, mPlayTime);
		return o;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject obj = toJson();
		return obj != null ? obj.toString() : null;
	}

	@Override
	public final String toString() {
		return "UserIndexData{" + "mShareCount=" + mShareCount + ", mListenCount=" + mListenCount
				+ ", mPlayTime=" + mPlayTime + '}';
	}

}
