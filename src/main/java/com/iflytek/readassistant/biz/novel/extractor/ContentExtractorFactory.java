/*
 * Chooses a ContentExtractor from a file path's extension, matched case-insensitively against txt,
 * epub, mobi and pdf, and falls back to EmptyContentExtractor for any other extension or an empty
 * path. isSupportedFormat answers the same question without building an extractor, so the two
 * extension chains must be changed together.
 */
package com.iflytek.readassistant.biz.novel.extractor;

import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ContentExtractor;
import com.iflytek.readassistant.pdf.PdfContentExtractor;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 书籍内容解析器创建工厂类
 */
public final class ContentExtractorFactory {

	/**
	 * 创建解析器
	 */
	public static ContentExtractor createExtractor(String filePath) {
		String ext = getExtension(filePath);
		if (StringUtils.isEmpty(ext)) {
			// Covers a null or empty path, because getExtension returns null in that case.
			return new EmptyContentExtractor();
		} else {
			if (ext.equalsIgnoreCase("txt")) {
				return new TxtContentExtractor(filePath);
			} else if (ext.equalsIgnoreCase("epub")) {
				// The epub constructor throws IllegalArgumentException for a missing file and the
				// mobi one throws BookException, so callers must be ready for an exception here.
				return new EpubContentExtractor(filePath);
			} else if (ext.equalsIgnoreCase("mobi")) {
				return new MobiContentExtractor(filePath);
			} else if (ext.equalsIgnoreCase("pdf")) {
				return new PdfContentExtractor(filePath);
			} else {
				return new EmptyContentExtractor();
			}
		}
	}
	
	/**
	 * 文件格式是否支持
	 */
	public static boolean isSupportedFormat(String filePath) {
		String ext = getExtension(filePath);
		boolean supported = false;
		if (!StringUtils.isEmpty(ext)) {
			if (ext.equalsIgnoreCase("txt")) {
				supported = true;
			} else if (ext.equalsIgnoreCase("epub")) {
				supported = true;
			} else if (ext.equalsIgnoreCase("mobi")) {
				supported = true;
			} else if (ext.equalsIgnoreCase("pdf")) {
				supported = true;
			}
		}
		
		return supported;
	}
	
	private static String getExtension(String filePath) {
		String ext = null;
		if (!StringUtils.isEmpty(filePath)) {
			// Takes everything after the last dot; with no dot lastIndexOf gives -1, so
			// substring(0) returns the whole path: "notes" yields "notes", which matches nothing,
			// while "Book.EPUB" yields "EPUB", which the case-insensitive checks accept.
			int pos = filePath.lastIndexOf(".");
			ext = filePath.substring(pos + 1);
		}
		
		return ext;
	}
	
}
