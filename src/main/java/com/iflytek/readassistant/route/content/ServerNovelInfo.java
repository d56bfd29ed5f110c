/*
 * Carries one book's catalogue data (id, titles, author, summaries, cover image, word and chapter
 * counts, completion flag, source, latest chapter and delivery modes) and maps it to and from a
 * JSONObject. clone and copy both return a shallow copy made by Object.clone, so the nested
 * ImageData, BookSource and BookChapter objects are shared with the original. highlightTitle and
 * highlightAuthor have no accessors, JSON keys or parse step; they appear only in copy's fallback
 * and in toString.
 */
package com.iflytek.readassistant.route.content;

import com.iflytek.ys.core.util.json.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍对象类
 */
public final class ServerNovelInfo implements JsonModel, Serializable, Cloneable {

	/**
	 * 书籍id
	 */
	private String novelId;

	/**
	 * 书籍名
	 */
	private String title;

	/**
	 * 作者名
	 */
	private String author;

	/**
	 * 书籍简介
	 */
	private String summary;

	/**
	 * 图片信息
	 */
	private ImageData imageData;

	/**
	 * 字数
	 */
	private long words;

	/**
	 * 是否连载完结
	 */
	private boolean finished;

	/**
	 * 书籍来源
	 */
	private String source;

	/**
	 * 译者
	 */
	private String translator;

	/**
	 * 书籍短简介
	 */
	private String shortSummary;

	/**
	 * 书籍章节总数
	 */
	private int chapterNum;

	/**
	 * 书籍来源信息
	 */
	private BookSource bookSource;

	/**
	 * 书籍最新章节信息
	 */
	private BookChapter latestChapter;

	/**
	 * 下发压缩模式
	 */
	private String compressMode;

	/**
	 * 下发加密策略
	 */
	private String encryptPolicy;

	/** 高亮搜索title */
	private String highlightTitle;

	/** 高亮搜索author */
	private String highlightAuthor;

	/** 原title */
	private String originTitle;

	/** 原author */
	private String originAuthor;

	/**
	 * Delegates to copy, so a clone and a copy are produced the same way.
	 */
	@Override
	public final Object clone() {
		return copy();
	}

	public final String getNovelId() {
		return this.novelId;
	}

	public final void setNovelId(String novelId) {
		this.novelId = novelId;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getAuthor() {
		return this.author;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final String getSummary() {
		return this.summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final ImageData getImageData() {
		return this.imageData;
	}

	public final void setImageData(ImageData imageData) {
		this.imageData = imageData;
	}

	/**
	 * words, finished, translator, latestChapter, compressMode and encryptPolicy can be set but
	 * have no getters here; their values leave the object only through toJson and toString.
	 */
	public final void setWords(long words) {
		this.words = words;
	}

	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final void setTranslator(String translator) {
		this.translator = translator;
	}

	public final String getShortSummary() {
		return this.shortSummary;
	}

	public final void setShortSummary(String shortSummary) {
		this.shortSummary = shortSummary;
	}

	public final int getChapterNum() {
		return this.chapterNum;
	}

	public final void setChapterNum(int chapterNum) {
		this.chapterNum = chapterNum;
	}

	public final BookSource getBookSource() {
		return this.bookSource;
	}

	public final void setBookSource(BookSource bookSource) {
		this.bookSource = bookSource;
	}

	public final void setLatestChapter(BookChapter latestChapter) {
		this.latestChapter = latestChapter;
	}

	public final void setCompressMode(String compressMode) {
		this.compressMode = compressMode;
	}

	public final void setEncryptPolicy(String encryptPolicy) {
		this.encryptPolicy = encryptPolicy;
	}

	public final String getOriginTitle() {
		return this.originTitle;
	}

	public final void setOriginTitle(String originTitle) {
		this.originTitle = originTitle;
	}

	public final String getOriginAuthor() {
		return this.originAuthor;
	}

	public final void setOriginAuthor(String originAuthor) {
		this.originAuthor = originAuthor;
	}

	@Override
	public final void parseJson(JSONObject json) {
		// A null json leaves the object as it was.
		if (json != null) {
			this.novelId = json.optString("novel_id");
			this.title = json.optString("title");
			this.originTitle = json.optString("origin_title");
			this.originAuthor = json.optString("origin_author");
			this.author = json.optString("author");
			this.summary = json.optString("summary");
			// imageData is always replaced by a new ImageData, even when "image_data" is absent or
			// not an object, in which case ImageData.parseJson receives null. bookSource and
			// latestChapter, by contrast, change only when their keys hold objects.
			JSONObject imageJson = json.optJSONObject("image_data");
			ImageData image = new ImageData();
			image.parseJson(imageJson);
			this.imageData = image;
			// Missing numeric or boolean keys read as 0 or false, and the completion flag comes
			// from "is_finish". Example: parsing {"novel_id":"n1","chapter_num":12} into a fresh
			// object gives novelId "n1", title "", chapterNum 12, words 0, finished false and
			// bookSource null.
			this.words = json.optLong("words");
			this.finished = json.optBoolean("is_finish");
			this.source = json.optString("source");
			this.translator = json.optString("translator");
			this.shortSummary = json.optString("short_summary");
			this.chapterNum = json.optInt("chapter_num");
			JSONObject sourceJson = json.optJSONObject("book_source");
			if (sourceJson != null) {
				BookSource bookSourceInfo = new BookSource();
				bookSourceInfo.parseJson(sourceJson);
				this.bookSource = bookSourceInfo;
			}

			JSONObject chapterJson = json.optJSONObject("latest_chapter");
			if (chapterJson != null) {
				BookChapter chapter = new BookChapter();
				chapter.parseJson(chapterJson);
				this.latestChapter = chapter;
			}

			this.compressMode = json.optString("compress_mode");
			this.encryptPolicy = json.optString("encrypt_policy");
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Null strings drop out of the output because put with null removes the key; words,
		// is_finish and chapter_num are always written.
		json.put("novel_id", this.novelId);
		json.put("title", this.title);
		json.put("origin_title", this.originTitle);
		json.put("origin_author", this.originAuthor);
		json.put("author", this.author);
		json.put("summary", this.summary);
		if (this.imageData != null) {
			json.put("image_data", this.imageData.toJson());
		}

		json.put("words", this.words);
		json.put("is_finish", this.finished);
		json.put("source", this.source);
		json.put("translator", this.translator);
		json.put("short_summary", this.shortSummary);
		json.put("chapter_num", this.chapterNum);
		if (this.bookSource != null) {
			json.put("book_source", this.bookSource.toJson());
		}

		if (this.latestChapter != null) {
			json.put("latest_chapter", this.latestChapter.toJson());
		}

		json.put("compress_mode", this.compressMode);
		json.put("encrypt_policy", this.encryptPolicy);
		return json;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject json = this.toJson();
		return json != null ? json.toString() : null;
	}

	/**
	 * The class is final and implements Cloneable, so Object.clone does not throw here, and the
	 * result carries every field with nested objects shared. The catch branch builds an instance
	 * by hand and fills only novelId, title, the two highlight fields, author, summary, imageData,
	 * words, finished and source; the other fields stay at their defaults.
	 */
	public final ServerNovelInfo copy() {
		try {
			return (ServerNovelInfo)super.clone();
		} catch (Exception e) {
			ServerNovelInfo info = new ServerNovelInfo();
			info.novelId = this.novelId;
			info.title = this.title;
			info.highlightTitle = this.highlightTitle;
			info.highlightAuthor = this.highlightAuthor;
			info.author = this.author;
			info.summary = this.summary;
			info.imageData = this.imageData;
			info.words = this.words;
			info.finished = this.finished;
			info.source = this.source;
			return info;
		}
	}

	@Override
	public final String toString() {
		return "ServerNovelInfo{novelId=\'" + this.novelId + '\'' + ", title=\'"
				+ this.title + '\'' + ", author=\'" + this.author + '\''
				+ ", summary=\'" + this.summary + '\'' + ", imageData="
				+ this.imageData + ", words=" + this.words + ", isFinish="
				+ this.finished + ", source=\'" + this.source + '\''
				+ ", translator=\'" + this.translator + '\''
				+ ", shortSummary=\'" + this.shortSummary + '\''
				+ ", chapterNum=" + this.chapterNum + ", bookSource="
				+ this.bookSource + ", latestChapter=" + this.latestChapter
				+ ", compressMode=\'" + this.compressMode + '\''
				+ ", encryptPolicy=\'" + this.encryptPolicy + '\''
				+ ", highlightTitle=\'" + this.highlightTitle + '\''
				+ ", highlightAuthor=\'" + this.highlightAuthor + '\''
				+ ", originTitle=\'" + this.originTitle + '\''
				+ ", originAuthor=\'" + this.originAuthor + '\'' + '}';
	}

	/**
	 * Writes novelId under another name; getChapterCount and setChapterCount below likewise read
	 * and write chapterNum.
	 */
	public final void setBookId(String bookId) {
		this.novelId = bookId;
	}

	public final int getChapterCount() {
		return chapterNum;
	}

	public final void setChapterCount(int chapterCount) {
		this.chapterNum = chapterCount;
	}
}
