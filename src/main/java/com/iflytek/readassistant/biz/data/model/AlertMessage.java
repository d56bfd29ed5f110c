/*
 * Serializable holder for an alert: id, title, type and lists of images, entries and actions, set
 * and read through plain accessors.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.readassistant.route.content.ImageData;

import java.io.Serializable;
import java.util.List;

/**
 * 消息提示实体类
 *
 */
public final class AlertMessage implements Serializable{
	private String msgId;
	private String title;
	private String type;

	/**
	 * The list getters and setters store and return these references as given, so edits made by
	 * any holder show in every other; each may be null until set.
	 */
	private List<ImageData> imageDataList;
	private List<HtEntry> htEntryList;
	private List<ActionInfo> actionInfoList;
	
	public AlertMessage() {
    }

	public final void setMsgId(String msgId) {
		this.msgId = msgId;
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

	public final List<ImageData> getImageDataList() {
		return imageDataList;
	}

	public final void setImageDataList(List<ImageData> imageDataList) {
		this.imageDataList = imageDataList;
	}

	/** The entries (contents) of the message. */
	public final List<HtEntry> getContentList() {
		return htEntryList;
	}

	public final void setHtEntryList(List<HtEntry> htEntryList) {
		this.htEntryList = htEntryList;
	}

	public final List<ActionInfo> getActionInfoList() {
		return actionInfoList;
	}

	public final void setActionInfoList(List<ActionInfo> actionInfoList) {
		this.actionInfoList = actionInfoList;
	}

	/**
	 * Prints each list through its own toString, so the text grows with the number of images,
	 * entries and actions.
	 */
	@Override
	public final String toString() {
		return "AlertMessage{" +
				"mMsgId='" + msgId + '\'' +
				", mTitle='" + title + '\'' +
				", mType='" + type + '\'' +
				", mImageDataList=" + imageDataList +
				", mHTEntryList=" + htEntryList +
				", mActionInfoList=" + actionInfoList +
				'}';
	}
}
