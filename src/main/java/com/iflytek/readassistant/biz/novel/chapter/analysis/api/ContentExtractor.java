/*
 * Interface for an extractor that supplies a title, a chapter list, the text of one chapter, and a
 * summary.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis.api;

import com.iflytek.readassistant.route.data.model.ChapterInfo;

import java.util.List;

/** 
 * 内容提取器接口 
 */
public interface ContentExtractor {
	
	String getTitle();
	
	List<ChapterInfo> resolveChapters();
	
	String readContent(ChapterInfo chapter);
	
	String getSummary();
}
