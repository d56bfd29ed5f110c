/*
 * Holds what is known about one download as a mutable Serializable value: source and redirect
 * URLs, target paths, transfer options, status, byte progress and a free JSON string. Instances
 * come only from create() or copyOf(), because the constructor is private. They are filled in
 * through setters that return this, so calls can be chained. The same object is written to and
 * rebuilt from the task table and attached to broadcasts. A field added here must therefore also
 * be handled in copyOf, toString and the table mapping, or it is lost on those round trips.
 */
package com.iflytek.ys.common.download.core;

import java.io.Serializable;

/**
 * Download information: url, storage location, status and progress of a
 * download.
 * 
 * <h3>Describes:</h3>
 * 
 * Built with chained setters.
 * 
 */
public final class DownloadInfo implements Serializable {

	private static final long serialVersionUID = 2535052746043793746L;
	/**
	 * Stays -1 until a table row id is set with setId, and -1 matches no stored row.
	 */
	private long id = -1;
	private String title;

	private String url; // Http url of the resource to download
	private String redirectUrl; // Redirect url
	private String eTag;
	private int type; // The type of download
	private String entry;

	private String errorCode;
	private String filePath; // Download path
	private String specifiedPath; // Specified path to save the file

	private String mimeType; // MIME type
	/**
	 * Defaults to true. It is stored in the range column as 1 or 0 and reads back as true only
	 * when the column holds 1.
	 */
	private boolean range = true;
	private boolean cover = false; // Whether to overwrite existing files, off by default
	private int retryCount = 3; // Number of retries after a failed download
	private DownloadStatus status = DownloadStatus.unknown; // Download status
	private boolean deleteDb = false;

	/**
	 * Defaults to 1, which isVisible treats as visible.
	 */
	private int visibility = 1;
	private boolean viewFlag;

	/**
	 * Bytes transferred so far and the expected size. For example, 512 of 2048 means a quarter is
	 * done.
	 */
	private long currentBytes;
	private long totalBytes;
	/**
	 * Free text kept in the extra column; nothing here parses it.
	 */
	private String jsonData;

	private DownloadInfo() {

	}

	public static DownloadInfo create() {
		return new DownloadInfo();
	}

	/**
	 * Copies every instance field one by one, so later setters on either object leave the other
	 * unchanged. A null source yields a fresh instance with the defaults: id -1, status unknown,
	 * range true, retry count 3 and visibility 1.
	 */
	public static DownloadInfo copyOf(DownloadInfo source) {
		DownloadInfo info = new DownloadInfo();
		if (source != null) {
			info.id = source.id;
			info.type = source.type;
			info.entry = source.entry;
			info.title = source.title;
			info.url = source.url;
			info.filePath = source.filePath;
			info.mimeType = source.mimeType;
			info.status = source.status;
			info.totalBytes = source.totalBytes;
			info.currentBytes = source.currentBytes;
			info.visibility = source.visibility;
			info.errorCode = source.errorCode;
			info.specifiedPath = source.specifiedPath;
			info.eTag = source.eTag;
			info.retryCount = source.retryCount;
			info.range = source.range;
			info.cover = source.cover;
			info.deleteDb = source.deleteDb;
			info.redirectUrl = source.redirectUrl;
			info.viewFlag = source.viewFlag;
			info.jsonData = source.jsonData;
		}
		return info;
	}

	public final DownloadInfo setCurrentBytes(long mCurrentBytes) {
		this.currentBytes = mCurrentBytes;
		return this;
	}

	public final long getCurrentBytes() {
		return this.currentBytes;
	}

	/**
	 * Kept as a string, but the task table stores it as an integer. Non-numeric text is saved as 0
	 * and comes back as "000000", and leading zeros are lost, so "0404" comes back as "404".
	 */
	public final DownloadInfo setErrorCode(String mErrorCode) {
		this.errorCode = mErrorCode;
		return this;
	}

	public final String getErrorCode() {
		return this.errorCode;
	}

	public final DownloadInfo setETag(String mETag) {
		this.eTag = mETag;
		return this;
	}

	public final String getETag() {
		return this.eTag;
	}

	/** Download path. */
	public final DownloadInfo setFilePath(String mFilePath) {
		this.filePath = mFilePath;
		return this;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final String getSpecifiedPath() {
		return specifiedPath;
	}

	public final DownloadInfo setSpecifiedPath(String mSpecifiedName) {
		this.specifiedPath = mSpecifiedName;
		return this;
	}

	public final DownloadInfo setId(long id) {
		this.id = id;
		return this;
	}

	public final long getId() {
		return id;
	}

	public final DownloadInfo setMimeType(String mMimeType) {
		this.mimeType = mMimeType;
		return this;
	}

	public final String getMimeType() {
		return this.mimeType;
	}

	public final DownloadInfo setRange(boolean range) {
		this.range = range;
		return this;
	}

	public final boolean isRange() {
		return range;
	}

	public final DownloadInfo setCover(boolean cover) {
		this.cover = cover;
		return this;
	}

	public final boolean isCover() {
		return this.cover;
	}

	public final DownloadInfo setRetryCount(int retryCount) {
		this.retryCount = retryCount;
		return this;
	}

	public final int getRetryCount() {
		return this.retryCount;
	}

	/**
	 * Null is accepted here. The table then stores -1, which reads back as unknown.
	 */
	public final DownloadInfo setStatus(DownloadStatus status) {
		this.status = status;
		return this;
	}

	public final DownloadStatus getStatus() {
		return status;
	}

	public final DownloadInfo setTotalBytes(long mTotalBytes) {
		this.totalBytes = mTotalBytes;
		return this;
	}

	public final long getTotalBytes() {
		return totalBytes;
	}

	public final DownloadInfo setType(int type) {
		this.type = type;
		return this;
	}

	public final int getType() {
		return type;
	}

	public final DownloadInfo setUrl(String url) {
		this.url = url;
		return this;
	}

	public final String getUrl() {
		return url;
	}

	public final DownloadInfo setVisibility(int visibility) {
		this.visibility = visibility;
		return this;
	}

	public final int getVisibility() {
		return visibility;
	}

	public final DownloadInfo setTitle(String mTitle) {
		this.title = mTitle;
		return this;
	}

	public final String getTitle() {
		return title;
	}

	public final DownloadInfo setDeleteDb(boolean mDeleteDb) {
		this.deleteDb = mDeleteDb;
		return this;
	}

	public final boolean isDeleteDb() {
		return deleteDb;
	}

	public final String getRedirectUrl() {
		return redirectUrl;
	}

	public final DownloadInfo setRedirectUrl(String mRedirectUrl) {
		this.redirectUrl = mRedirectUrl;
		return this;
	}

	public final boolean isViewFlag() {
		return viewFlag;
	}

	public final DownloadInfo setViewFlag(boolean viewFlag) {
		this.viewFlag = viewFlag;
		return this;
	}

	/**
	 * True only for visibility 1 or 3. Every other value, including 0 and 2, counts as not
	 * visible.
	 */
	public final boolean isVisible() {
		return visibility == 1 || visibility == 3;
	}

	public final String getEntry() {
		return entry;
	}

	public final DownloadInfo setEntry(String entry) {
		this.entry = entry;
		return this;
	}

	public final String getJsonData() {
		return jsonData;
	}

	public final DownloadInfo setJsonData(String jsonData) {
		this.jsonData = jsonData;
		return this;
	}

	/**
	 * Lists every field, so the output shows the whole state of a download when logged.
	 */
	@Override
	public final String toString() {
		return "DownloadInfo{" + "mTitle='" + title + '\'' + ", mId=" + id
				+ ", mCurrentBytes=" + currentBytes + ", mTotalBytes="
				+ totalBytes + ", mErrorCode=" + errorCode + ", mETag='"
				+ eTag + '\'' + ", mSpecifiedPath='" + specifiedPath + '\''
				+ ", mFilePath='" + filePath + '\'' + ", mMimeType='" + mimeType
				+ '\'' + ", mRange=" + range + ", mCover=" + cover
				+ ", mRetryCount=" + retryCount + ", mStatus=" + status
				+ ", mType=" + type + ", mUrl='" + url + '\''
				+ ", mRedirectUrl='" + redirectUrl + '\'' + ", mVisibility="
				+ visibility + ", mViewFlag=" + viewFlag + ", mDeleteDB="
				+ deleteDb + ", mEntry='" + entry + '\'' + ", mJsonData='"
				+ jsonData + '\'' + '}';
	}
}
