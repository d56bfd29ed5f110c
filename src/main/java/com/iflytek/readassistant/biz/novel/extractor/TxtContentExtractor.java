/*
 * Splits a local text novel into chapters and reads chapter text by character offset.
 * resolveChapters scans the file line by line and builds two lists: heading-based chapters from
 * lines matching chapterPattern, and fixed-size chapters of roughly 3500 characters. It keeps the
 * heading list when it is non-empty, then breaks any chapter of 21000 characters or more into
 * pieces with splitChapterByPunctuation. readContent reopens the file with the same charset, skips
 * to a chapter's begin offset and reads up to its length, so the offsets and the charset must
 * agree.
 */
package com.iflytek.readassistant.biz.novel.extractor;

import com.iflytek.readassistant.biz.novel.chapter.analysis.LocalTxtScanner;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ContentExtractor;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.ys.core.charset.CharsetDetector;
import com.iflytek.ys.core.io.LineReader;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.ParseUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TxtContentExtractor implements ContentExtractor {

	/**
	 * Matches a heading such as 第…章: line start or whitespace, then 第, one to ten characters, one
	 * of 章 节 集 卷 回 篇 讲, then whitespace, a full-width colon or an enumeration comma. find() is
	 * used, so the heading may follow other text on the line.
	 */
	private Pattern					chapterPattern	= Pattern
															.compile("(^|\\s+)第.{1,10}(章|节|集|卷|回|篇|讲)(\\s|：|、)+");
	private String					charset;
	private final String			filePath;

	public TxtContentExtractor(String filePath) {
		File file = new File(filePath);
		if(!file.exists()) {
			throw new IllegalArgumentException("txt file does't exist: " + filePath);
		}
		
		// Files under the scanner's cache directory are read as UTF-8, and all others go through
		// CharsetDetector. A missing file has already thrown above.
		if (filePath.startsWith(LocalTxtScanner.getInstance().getCacheDir())) {
			charset = "UTF-8";
		} else {
			charset = CharsetDetector.detectCharset(filePath);
		}
		this.filePath = filePath;
	}

	/**
	 * Plain text yields no title, so this returns null.
	 */
	@Override
	public final String getTitle() {
		return null;
	}

	@Override
	public final List<ChapterInfo> resolveChapters() {
		long startTime = System.currentTimeMillis();
		LineReader reader;
		try {
			// Failure to open the file is rethrown unchecked, so callers get an exception rather
			// than an empty list.
			reader = new LineReader(new InputStreamReader(new FileInputStream(filePath), charset));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		String line = null;
		String lastLine = null;
		List<ChapterInfo> chaptersByTitle = new ArrayList<ChapterInfo>();
		List<ChapterInfo> chaptersByLength = new ArrayList<ChapterInfo>();
		// startPos is the start of the current fixed-size chapter. endPos is the start offset of
		// the current line for heading chapters and advances after the line is examined. length is
		// the total characters read. lastChapterTxtPointer is where the chapter opened by lastLine
		// begins.
		int startPos = 0, endPos = 0;
		int length = 0; // 读过文件字符数
		int lastChapterTxtPointer = 0;
		try {
			while ((line = reader.readLine()) != null) {
				length += line.length();
				// Example: with startPos 0, lines of 2000 and 1600 characters reach length 3600,
				// so 第1章 covers 0–3600 and the next chapter starts at 3600. Cuts fall on line
				// boundaries, so a chapter can exceed 3500.
				if (length - startPos >= 3500) {
					chaptersByLength.add(ChapterInfo.newWithRange("第" + (chaptersByLength.size() + 1) + "章", startPos, length));
					startPos = length;
				}
				// Lines longer than 52 characters are only counted and are never tested as
				// headings.
				if (line.length() > 52) {
					endPos += line.length();
					continue;
				}
				Matcher m = chapterPattern.matcher(line);
				if (m.find()) {
					// A new heading closes the previous heading's chapter at endPos, which still
					// marks the start of this heading line. The first chapter starts at 0, so any
					// text before the first heading joins it. Example: a heading at 0, 500
					// characters of body, then a heading at 500 gives a first chapter of 0–500.
					if (lastLine != null) {
						ChapterInfo chapterByTitle = ChapterInfo.newWithRange(lastLine.trim(), lastChapterTxtPointer,
								endPos);
						chaptersByTitle.add(chapterByTitle);
						lastChapterTxtPointer = endPos;
					}

					lastLine = line;
				}
				endPos += line.length();
			}
		} catch (Exception e) {
			// A read error ends the scan early. Chapters found so far are kept, and the tail
			// handling below still runs.
			Logger.error("TxtContentExtractor", "resolveChapter()| error happened", e);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				Logger.error("TxtContentExtractor", "resolveChapter()| error happened", e);
			}
		}

		// Leftover text shorter than 3500 characters becomes a final, shorter fixed-size chapter.
		if (length > startPos) {
			chaptersByLength.add(ChapterInfo
					.newWithRange("第" + (chaptersByLength.size() + 1) + "章", startPos, length));
		}
		// The last heading's chapter runs to the end of the text, and is skipped if it would be
		// empty.
		if (lastLine != null && lastChapterTxtPointer < endPos) {
			ChapterInfo chapter = ChapterInfo.newWithRange(lastLine.trim(), lastChapterTxtPointer, endPos);
			chaptersByTitle.add(chapter);
		}
		
		Logger.info("TxtContentExtractor", "resolveChapter()| resolve finished, used time= " + (System.currentTimeMillis() - startTime));
		
		// Heading chapters are used whenever at least one was found. Otherwise the fixed-size list
		// is used, which is empty for an empty file.
		List<ChapterInfo> chapters = !CollectionUtils.isEmpty(chaptersByTitle) ? chaptersByTitle : chaptersByLength;
		
		long time = System.currentTimeMillis();
		// The loop iterates over a copy because chapters is modified inside it. Each oversized
		// chapter is replaced in place by its pieces, keeping order. A null result, when the file
		// could not be opened, leaves the chapter whole.
		for (ChapterInfo chapter : new ArrayList<ChapterInfo>(chapters)) {
			if (chapter.getPosChapterEnd() - chapter.getPosChapterBegin() >= 3500 * 6) {
				List<ChapterInfo> newChapters = splitChapterByPunctuation(chapter);
				if (newChapters != null) {
					int position = chapters.indexOf(chapter);
					chapters.remove(position);
					chapters.addAll(position, newChapters);
				}
			}
		}
		
		Logger.info("TxtContentExtractor", "resolveChapter()| split finished, used time= " + (System.currentTimeMillis() - time));
		if (Logger.isDebugEnabled()) {
			for (ChapterInfo chapterInfo : chapters) {
				Logger.info("TxtContentExtractor", "resolveChapter()| extract chapter: " + chapterInfo);
			}
		}

		return chapters;
	}

	/**
	 * Cuts one chapter into pieces named "name (1)", "name (2)" and so on. Each piece ends at the
	 * first punctuation character from its 3500th character on, or after 100 more characters if
	 * none appears, so a piece has 3500 to 3600 characters. The final piece is the shorter
	 * remainder.
	 */
	private List<ChapterInfo> splitChapterByPunctuation(ChapterInfo chapterInfo) {
		int start = chapterInfo.getPosChapterBegin();
		int determineFlag = 0;
		int keepIn = 0;
		int pos = start;
		int end = chapterInfo.getPosChapterEnd();
		String chapterName = chapterInfo.getChapterName();
		InputStreamReader reader;
		try {
			reader = new InputStreamReader(new FileInputStream(filePath), charset);
			// Offsets count decoded characters, so the skip is in characters, not bytes.
			reader.skip(start);
		} catch (Exception e) {
			Logger.error("TxtContentExtractor", "splitChapterByPunctuation()| exception happened", e);
			return null;
		}

		List<ChapterInfo> newChapters = new ArrayList<>();
		try {
			while (pos < end) {
				int ch = reader.read();
				if (ch == -1) {
					break;
				}
				pos++;
				// 满3500个字符后，在下一个标点处或再读满100个字符时切分
				if (pos - start >= 3500) {
					keepIn = 1;
				}
				// Because of the short-circuit, the counter only runs once the threshold is
				// reached. It increments before the punctuation test, so a piece without
				// punctuation is cut on its 3600th character.
				if (keepIn != 0 && (++determineFlag > 100 || ParseUtils.isPunctuation((char) ch))) {
					ChapterInfo newChapter = ChapterInfo.newWithRange(chapterName + " (" + (newChapters.size() + 1) + ")", start, pos);
					newChapters.add(newChapter);
					determineFlag = 0;
					keepIn = 0;
					start = pos;
				}
			}
		} catch (Exception e) {
			Logger.error("TxtContentExtractor", "splitChapterByPunctuation()| error happened", e);
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
				Logger.error("TxtContentExtractor", "splitChapterByPunctuation()| error happened", e);
			}
		}
		// The remaining tail becomes the last piece. If reading stopped early, pos marks where it
		// ended.
		if (pos > start) {
			ChapterInfo newChapter = ChapterInfo.newWithRange(chapterName + " (" + (newChapters.size() + 1) + ")", start, pos);
			newChapters.add(newChapter);
		}
		return newChapters;
	}

	/**
	 * Plain text yields no summary, so this returns null.
	 */
	@Override
	public final String getSummary() {
		return null;
	}

	@Override
	public final String readContent(ChapterInfo chapter) {
		String content = null;
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(filePath), charset);
			reader.skip(chapter.getPosChapterBegin());
			
			int expectBytes = chapter.getPosChapterEnd() - chapter.getPosChapterBegin();
			// The buffer is sized to the whole chapter and filled by one read call. A read may
			// return fewer characters, so the array is trimmed to the count actually read.
			char[] buffer = new char[expectBytes];
			
			int actualBytes = reader.read(buffer);
			// If nothing is left after skipping, for example when the begin offset is past the
			// end, the result is null.
			if(actualBytes == -1) {
				return null;
			}
			
			if(actualBytes != expectBytes) {
				char[] newBytes = new char[actualBytes];
				System.arraycopy(buffer, 0, newBytes, 0, actualBytes);
				buffer = newBytes;
			}
			
			content = new String(buffer);
		} catch (Exception e) {
			// Any error is logged and the method returns null.
			Logger.error("TxtContentExtractor", "readContent()| error happened", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Logger.error("TxtContentExtractor", "readContent()| error happened", e);
				}
			}
		}

		return content;
	}

}
