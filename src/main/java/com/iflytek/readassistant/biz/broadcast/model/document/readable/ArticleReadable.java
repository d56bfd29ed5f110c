/*
 * Wraps one chapter of a novel as a playable unit, taking title from the novel, summary from the
 * chapter name and text from the analyzer that split the novel. The novel's BroadcastProgress is
 * the one record of reading position: updateProgress replaces it and persists the novel through
 * NovelListController, and getReadPercent derives every chapter's percent from it. The constructor
 * takes only the novel, so setChapterItem and setChapterList must both be called before any
 * getter, as ReadableConvertHelper.buildReadables does.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.file.NovelFileUtils;
import com.iflytek.readassistant.route.data.model.BroadcastProgress;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.readassistant.route.data.model.NovelSourceSite;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.route.content.NovelItem;

public final class ArticleReadable extends ReadableItem {
	// 所属的章节
	private ChapterInfo chapterItem;
	// 小说的基本信息
	private NovelItem article;
	// 小说的章节信息
	private DocumentAnalyzer chapterList;

	/**
	 * @param article 小说的基本信息
	 */
	public ArticleReadable(NovelItem article){
		this.article = article;
	}

	public final void setChapterItem(ChapterInfo chapterItem) {
		this.chapterItem = chapterItem;
	}

	public final void setChapterList(DocumentAnalyzer chapterList) {
		this.chapterList = chapterList;
	}

	public final NovelItem getArticle() {
		return article;
	}

	public final ChapterInfo getChapterItem() {
		return chapterItem;
	}

	/**
	 * Percent is measured against the chapter index stored in the progress. Chapters before it
	 * count as finished, chapters after it count as unread, and only the matching chapter uses
	 * offset over length. Example: stored index 4, offset 250, length 1000 gives 1 for chapter 2,
	 * 0 for chapter 6 and 0.25 for chapter 4. With no stored progress the result is 0.
	 */
	@Override
	public final double getReadPercent() {
		double percent = 0;
		BroadcastProgress progress = article.getBroadcastProgressInfo();
		if (null != progress) {
			int totalIndex = progress.getCurrentPageIndex();
			int currentIndex = chapterList.getSegments().indexOf(chapterItem);
			if (currentIndex < totalIndex) {
				percent = 1;
			} else if (currentIndex > totalIndex) {
				percent = 0;
			} else {
				percent = progress.getOffsetInPage() * 1d / progress.getCurrentPageLength();
			}
		}
		return percent;
	}

	@Override
	public final String getTitle() {
		return article.getTitle();
	}

	@Override
	public final String getSummary() {
		return chapterItem.getChapterName();
	}

	@Override
	public final String getDisplayText() {
		return chapterList.getText(chapterItem);
	}

	@Override
	public final void updateProgress(int pos, int total){
		// A new progress object replaces the old one on each call; pos and total count within this
		// chapter's text.
		BroadcastProgress progress = new BroadcastProgress();
		progress.setCurrentPageLength(total);
		progress.setOffsetInPage(pos);
		int segmentCount = chapterList.getSegmentCount();
		// For online public novels the server's chapter count replaces the analyzed count when
		// server info exists, e.g. 300 instead of 12 segments.
		if(article.getSource() == FileSource.online_public) {
			ServerNovelInfo serverNovelInfo = DataConverter.extractServerNovelInfo(article);
			if(serverNovelInfo != null){
				segmentCount = serverNovelInfo.getChapterNum();
			}
		}
		progress.setTotalPageCount(segmentCount);
		progress.setCurrentPageIndex(chapterList.getSegments().indexOf(chapterItem));
		article.setBroadcastProgressInfo(progress);
		NovelListController.getInstance().updateItem(article);
	}

	@Override
	public final boolean isReadable() {
		boolean result = false;
		// A null novel or chapter gives false. Online public needs chapter content for the default
		// source, online gives false, and any other source gives true.
		if (null != article && null != chapterItem) {
			FileSource source = article.getSource();
			if (FileSource.online_public == source) {
				NovelSourceSite defaultSource = DataConverter.createDefaultSource();
				result = NovelFileUtils.hasChapterContent(article, defaultSource, chapterItem);
			}else if(FileSource.online != source){
				result = true;
			}
		}
		return result;
	}

	@Override
	public final PlayListItem getSourceItem() {
		return null;
	}

	@Override
	public final boolean isFree() {
		return false;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof ArticleReadable)) {
			return false;
		}

		ArticleReadable that = (ArticleReadable) o;

		// Two chapter readables match when novel id and chapter are equal; the analyzer is not
		// compared.
		return article.getNovelId().equals(that.article.getNovelId()) &&
				chapterItem.equals(that.chapterItem);
	}

	@Override
	public final int hashCode() {
		int result = article != null ? article.hashCode() : 0;
		result = 31 * result + (chapterItem != null ? chapterItem.hashCode() : 0);
		return result;
	}
}
