/*
 * Serializable model for one notification: a title, body text and the business data string that
 * PushHelper builds. It also carries an id, a channel, an action id and an extra map, which appear
 * only in toString.
 */
package com.iflytek.readassistant.biz.push.notification;

import com.iflytek.readassistant.biz.push.notice.NoticeChannel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 通知条目数据模型
 * 
 */
public final class NoticeItem implements Serializable{

	/**
	 * 通知标题
	 */
	private String title;
	/**
	 * 通知内容
	 */
	private String content;

	/**
	 * 序列化的业务数据
	 */
	private String serializedBusinessData;

	/**
	 * Starts as an empty map, so toString prints {} rather than null for it.
	 */
	private HashMap<String, String> extraMap = new HashMap<>();

	public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getSerializedBusinessData() {
        return serializedBusinessData;
    }

    public final void setSerializedBusinessData(String serializedBusinessData) {
        this.serializedBusinessData = serializedBusinessData;
    }

    @Override
	public final String toString() {
		// The labels use an m prefix that the fields lack; for example, type is printed as
		// mNoticeType and extraMap as mExtraMap.
		return "NoticeItem{" +
				"mNoticeId='" + noticeId + '\'' +
				", mNoticeType=" + type +
				", mTitle='" + title + '\'' +
				", mContent='" + content + '\'' +
				", mActionId='" + actionId + '\'' +
				", mSerializedBusinessData='" + serializedBusinessData + '\'' +
				", mExtraMap=" + extraMap +
				'}';
	}

	/**
	 * These fields are declared after toString but are still visible to it, since the order of
	 * field declarations does not limit their use in methods.
	 */
	private String noticeId;
	private NoticeChannel type;
	private String actionId;

}
