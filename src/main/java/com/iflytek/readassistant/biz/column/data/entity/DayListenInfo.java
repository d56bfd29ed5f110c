/*
 * Serializable holder for one day-listen entry, pairing its id with a duration.
 * DayListenListResponseParser creates one per non-null proto entry and sets both fields, and
 * toString prints both.
 */
package com.iflytek.readassistant.biz.column.data.entity;

import java.io.Serializable;

/**
 * 畅听信息
 */
public final class DayListenInfo implements Serializable {

	/**
	 * 畅听ID
	 */
	public String getDayListenId() {
		return dayListenId;
	}

	/**
	 * 畅听ID
	 */
	public void setDayListenId(String dayListenId) {
		this.dayListenId = dayListenId;
	}

	/**
	 * 时长
	 */
	public long getDuration() {
		return duration;
	}

	/**
	 * 时长
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	public String toString() {
		return "DayListenInfo{" +
				"mDayListenId='" + dayListenId + '\'' +
				", mDuration=" + duration +
				'}';
	}

	/**
	 * 畅听ID
	 */
	private String dayListenId;

	/**
	 * 时长
	 */
	private long duration;
}
