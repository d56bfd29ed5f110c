/*
 * Plain data holder for one user action: an action name plus key/value entries. UserActionUploader
 * turns each one into a single item of its batch request.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import java.util.List;

/**
 * 用户操作
 */

public final class UserAction {

	/**
	 * 用户操作动作
	 */
	private String action;

	/**
	 * action关联的数据项
	 */
	private List<UserActionEntry> entrys;

	public final String getAction() {
		return action;
	}

	public final void setAction(String action) {
		this.action = action;
	}

	public final List<UserActionEntry> getEntrys() {
		return entrys;
	}

	public final void setEntrys(List<UserActionEntry> entrys) {
		this.entrys = entrys;
	}

	@Override
	public final String toString() {
		return "UserAction{" +
				"mAction='" + action + '\'' +
				", mEntrys=" + entrys +
				'}';
	}
}
