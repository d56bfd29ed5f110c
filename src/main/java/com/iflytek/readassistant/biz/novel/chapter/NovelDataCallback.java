/*
 * Callback contract for novel data: one method receives a chapter's id and URL, the other a novel
 * with its chapter list.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;

import java.util.List;

public interface NovelDataCallback{
	void onChapterUrlReady(NovelItem item, String chapterId, String itemUrl);

	void onChaptersReady(NovelItem novelItem, List<ChapterInfo> serverChapterList);
}
