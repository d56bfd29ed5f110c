/*
 * Receives analysis events for the file-mode novel and fills the cache manager's list with one
 * readable per chapter, then dispatches it. onStart overwrites the index loaded from settings with
 * 0, and onFinish does nothing.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListener;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class PlayListLoadCallback implements ExtractListener {
	final NovelItem article;
	final DocumentAnalyzer chapterList;
	final PlayListCacheManager owner;

	PlayListLoadCallback(PlayListCacheManager owner, NovelItem article, DocumentAnalyzer chapterList){
		this.owner = owner;
		this.article = article;
		this.chapterList = chapterList;
	}

	@Override
	public final void onStart() {
		// 这里解析，对应的readableIndex，改为0
		owner.readableIndex = 0;
	}

	@Override
	public final void onProgress() {
		// 获取章节对应的播单条目数据
		List<ReadableItem> readableList = ReadableConvertHelper.parseArticleReadables(article, chapterList);
		if (null != readableList) {
			Logger.debug("PlayListCacheManager", "init() readableList size = " + readableList.size());
			owner.playList.addAll(readableList);

			owner.dispatchPlayList();
		}else{
			Logger.debug("PlayListCacheManager", "init() readableList is empty");
		}
	}

	@Override
	public final void onFinish() {
	}
}
