/*
 * Extraction listener that appends a novel's newly fetched chapters to the shared playlist. On
 * progress it converts the chapter list into readables, using the same analyzer, and appends them
 * through the owning PlaylistPrepareController's DocumentManager.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListener;
import com.iflytek.readassistant.route.content.NovelItem;

import java.util.List;

final class PlaylistAppendCallback implements ExtractListener {

	final NovelItem novelItem;
	
	final List chapterList;
	final DocumentAnalyzer loader;
	final PlaylistPrepareController controller;
	
	PlaylistAppendCallback(PlaylistPrepareController controller2, NovelItem novelItem2,
	        List list, DocumentAnalyzer documentAnalyzer) {
		controller = controller2;
		novelItem = novelItem2;
		chapterList = list;
		loader = documentAnalyzer;
	}

	@Override
	public final void onFinish() {
    }

	/**
	 * Appending happens on each onProgress call rather than at finish. onStart and onFinish do
	 * nothing, so the playlist grows only through this method.
	 */
	@Override
	public final void onProgress() {
		// 合成readableList
		List<ReadableItem> readableList = ReadableConvertHelper.buildReadables(novelItem, chapterList, loader);

		// 追加目标小说的章节信息
		controller.playlist.appendReadables(readableList);
	}

	@Override
	public final void onStart() {
		
	}

}
