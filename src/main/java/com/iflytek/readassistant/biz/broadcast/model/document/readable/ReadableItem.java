/*
 * Defines the contract the broadcast player uses for any playable unit. Subclasses supply title,
 * text, progress, readability, cost and source item, while the audio link and progress clearing
 * default to null and to doing nothing.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import com.iflytek.readassistant.biz.data.model.PlayListItem;

public abstract class ReadableItem {
	/**
	 * 获取朗读单元的标题
	 */
	public abstract String getTitle();

	/**
	 * 获取朗读单元的描述
	 */
	public abstract String getSummary();

	/**
	 * 获取朗读单元的内容，通常用于判断当前条目是否可朗读；若内容为空，则表示当前条目不可朗读
	 */
	public abstract String getDisplayText();

	/**
	 * 若朗读单元是音频内容，获取其音频链接
	 */
	public String getReadUrl() {
		// Null here marks a unit with no audio link.
		return null;
	}

	/**
	 * 获取朗读单元对应的朗读进度百分比
	 */
	public abstract double getReadPercent();

	/**
	 * 更新当前朗读单元的朗读进度
	 * 
	 * @param pos 当前朗读位置
	 * @param total 当前朗读条目的总字数
	 */
	public abstract void updateProgress(int pos, int total);

	/**
	 * 清除当前朗读单元的朗读进度
	 */
	public void clearProgress() {}

	/**
	 * 当前条目是否可播放
	 */
	public abstract boolean isReadable();

	/**
	 * 获取当前朗读单元对应的数据源
	 */
	public abstract PlayListItem getSourceItem();

	/**
	 * 当前条目是否为免费朗读条目
	 */
	public abstract boolean isFree();
}
