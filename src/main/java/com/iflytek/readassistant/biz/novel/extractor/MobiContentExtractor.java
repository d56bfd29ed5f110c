package com.iflytek.readassistant.biz.novel.extractor;

import com.iflytek.mobilib.MobiLib;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ContentExtractor;
import com.iflytek.readassistant.biz.novel.model.BookException;
import com.iflytek.readassistant.biz.novel.file.NovelFileUtils;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.util.List;

/**
 * mobi 格式解析器;只是对EpubContentExtractor 包了一层，所有的解析由Epub 解析器完成
 */
public final class MobiContentExtractor implements ContentExtractor {

	private final static String TAG = "MobiContentExtractor";
	
	private EpubContentExtractor epubExtractor;
	
	private String mobiPath;
	private String epubPath;

	/**
	 * Throws BookException when the file is missing or conversion fails.
	 */
	public MobiContentExtractor(String mobiPath) {
		File file = new File(mobiPath);
		if (!file.exists()) {
			throw new BookException("MOBI", file.getName(),
					"文件不存在");
		}

		this.mobiPath = mobiPath;
		// The epub name keeps the mobi name and adds a hash of its full path plus an ".epub"
		// extension, so files with the same name in different folders get separate epubs.
		epubPath = NovelFileUtils.getBaseDirPath() + file.getName() + "_"
				+ Integer.toHexString(file.getAbsolutePath().hashCode()) + ".epub";

		Logger.debug(TAG, "mMobiFilePath === " + mobiPath);
		Logger.debug(TAG, "mEpubFilePath === " + epubPath);

		File epubFile = new File(epubPath);
		// An existing epub at that path is reused without converting again, so conversion runs
		// once per source path.
		if (!epubFile.exists()) {
			long beg = System.currentTimeMillis();
			int result = MobiLib
					.convertToEpub(mobiPath, new File(epubPath).getPath());
			// Any non-zero result counts as a failed conversion.
			if (result != 0) {
				throw new BookException("MOBI", file.getName(),
						"文件解析异常");
			}
			Logger.debug(TAG, "convertToEpub()| wasteTime= "
					+ (System.currentTimeMillis() - beg));
		}

		// All parsing is delegated to the converted epub.
		epubExtractor = new EpubContentExtractor(epubPath);
	}

	@Override
	public final String getTitle() {
		return epubExtractor == null ? null : epubExtractor.getTitle();
	}

	@Override
	public final List<ChapterInfo> resolveChapters() {
		return epubExtractor == null ? null : epubExtractor.resolveChapters();
	}

	@Override
	public final String getSummary() {
		return epubExtractor == null ? null : epubExtractor.getSummary();
	}

	@Override
	public final String readContent(ChapterInfo chapter) {
		return epubExtractor == null ? null : epubExtractor.readContent(chapter);
	}

}
