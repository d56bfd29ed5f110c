/*
 * Holds a setting choice's id, value and display name, fixed at construction since there are no
 * setters; it is what OnItemSelectedListener receives when a choice is made.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import java.io.Serializable;

/**
 * 单项设置项选择Item
 *
 */
public final class RadioSettingItem implements Serializable {

	private int mId;
	private int mValue;
	private String mName;

	public RadioSettingItem(int mid, int value, String name) {
		super();
		mId = mid;
		mValue = value;
		mName = name;
	}

	public final int getId() {
		return mId;
	}

	public final int getValue() {
		return mValue;
	}

	public final String getName() {
		return mName;
	}

	@Override
	public final String toString() {
		return "RadioSettingItem{" + "mId=" + mId + "mValue=" + mValue + ", mName='" + mName + '\'' + '}';
	}
}
