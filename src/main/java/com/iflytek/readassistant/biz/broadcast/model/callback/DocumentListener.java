package com.iflytek.readassistant.biz.broadcast.model.callback;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;

import java.util.List;

/**
 * 文档变更回调
 */
public interface DocumentListener {

	/**
	 * 文档变更
	 * 
	 * @param changeType
	 *            变更类型
	 * @param readables
	 *            变更后文档
	 * @param changedDocument
	 *            变更对象
	 */
	void onDocumentChanged(int changeType, List<ReadableItem> readables, ReadableItem changedDocument);
}
