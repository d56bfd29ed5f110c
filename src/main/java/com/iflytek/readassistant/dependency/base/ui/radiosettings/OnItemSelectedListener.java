package com.iflytek.readassistant.dependency.base.ui.radiosettings;

/**
 * 设置项被选中时被调用
 */
public interface OnItemSelectedListener {
	/**
	 * 设置项被选中后回调
	 * 
	 * @param item 被选中的设置项
	 */
	public void onItemSelected(RadioSettingItem item);
}
