/*
 * Null-object extractor that the factory returns for unsupported or extensionless paths; every
 * method returns null, so callers see a book with no title, chapters, cover or content.
 */
package com.iflytek.readassistant.biz.novel.extractor;

import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ContentExtractor;
import com.iflytek.readassistant.route.data.model.ChapterInfo;

import java.util.List;

/**
 * 空的内容提取器，用于文件类型不支持的情况
 */
final class EmptyContentExtractor implements ContentExtractor {
	@Override
	public final String getTitle() {
		return null;
	}

	@Override
	public final List<ChapterInfo> resolveChapters() {
		return null;
	}

	@Override
	public final String getSummary() {
		return null;
	}

	@Override
	public final String readContent(ChapterInfo chapterInfo) {
		return null;
	}
}
