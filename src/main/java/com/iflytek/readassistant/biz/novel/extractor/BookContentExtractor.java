/*
 * Serves a NovelItem's title, chapter list, cover URL and chapter text from data held locally,
 * with no parsing of its own. Chapters come from NovelChapterCache first and from a stored
 * chapter-list file only on a cache miss, while chapter text is read from stored chapter files.
 * Each method returns null when the data it looks for is absent.
 */
package com.iflytek.readassistant.biz.novel.extractor;

import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.novel.chapter.NovelChapterCache;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ContentExtractor;
import com.iflytek.readassistant.biz.novel.file.NovelFileUtils;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.NovelSourceSite;

import java.util.List;

/**
 *  网络小说内容解析器
 */
public final class BookContentExtractor implements ContentExtractor {

	private NovelItem book;
	
	public BookContentExtractor(NovelItem book) {
		// A null book is replaced by an empty NovelItem, so the methods below can dereference book
		// without null checks.
		this.book = book == null ? new NovelItem() : book;
	}
	
	@Override
	public final String getTitle() {
		return book.getTitle();
	}
	@Override
	public final List<ChapterInfo> resolveChapters() {
		List<ChapterInfo> chapters = NovelChapterCache
				.getChapters(book.getNovelId());

		// The chapter-list file for the item's current source site is consulted only on a cache
		// miss; if neither holds chapters, null is returned.
		if (chapters == null) {
			NovelSourceSite source = book.getCurrentSourceSite();
			if (NovelFileUtils.hasNovelChapterFile(book, source)) {
				chapters = NovelFileUtils.readNovelChapterList(book, source);
			}
		}

		return chapters;
	}
	
	@Override
	public final String getSummary() {
		// The summary slot carries the item's cover URL, not a text summary.
		return book.getCoverUrl();
	}
	@Override
	public final String readContent(ChapterInfo chapterInfo) {
		String content = null;
		
		// Chapter text is looked up under the default source from DataConverter, not under the
		// current source site that resolveChapters uses for the list.
		NovelSourceSite source = DataConverter.createDefaultSource();
		if (NovelFileUtils.hasChapterContent(book, source, chapterInfo)) {
			content = NovelFileUtils.readNovelChapterContent(book, source,
					chapterInfo);
		}
		
		return content;
	}
}
