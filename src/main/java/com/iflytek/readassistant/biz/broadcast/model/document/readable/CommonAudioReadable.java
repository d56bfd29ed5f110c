/*
 * Holds a plain audio entry by title and URL and keeps its progress only in memory as a fraction.
 * It has no text, summary or source item, so it is always readable but never free, and
 * handlePlayListChanged leaves it out of the saved items.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import com.iflytek.readassistant.biz.data.model.PlayListItem;

public final class CommonAudioReadable extends ReadableItem {
	protected String title;
	protected String readUrl;
	protected double readPercent;

	@Override
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	@Override
	public final String getSummary() {
		return null;
	}

	@Override
	public final String getDisplayText() {
		return null;
	}

	@Override
	public final double getReadPercent() {
		return readPercent;
	}

	@Override
	public final String getReadUrl() {
		return readUrl;
	}

	public final void setReadUrl(String readUrl) {
		this.readUrl = readUrl;
	}

	@Override
	public final void updateProgress(int pos, int total){
		// Progress is the fraction of total reached, e.g. pos 30 of total 120 gives 0.25.
		readPercent = pos * 1.0 / total;
	}

	@Override
	public final boolean isReadable() {
		// 音频都可播放
		return true;
	}

	@Override
	public final PlayListItem getSourceItem() {
		return null;
	}

	@Override
	public final boolean isFree() {
		return false;
	}

	/**
	 * Equality and hash use only title and URL, so progress changes never affect matching or
	 * hashing.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		CommonAudioReadable that = (CommonAudioReadable) o;

		if (title != null ? !title.equals(that.title) : that.title != null) {
			return false;
		}
		return readUrl != null ? readUrl.equals(that.readUrl) : that.readUrl == null;
	}

	@Override
	public final int hashCode() {
		int result = title != null ? title.hashCode() : 0;
		result = 31 * result + (readUrl != null ? readUrl.hashCode() : 0);
		return result;
	}

	@Override
	public final String toString() {
		return "CommonAudioReadable{" + "mTitle='" + title + '\'' + ", mReadUrl='" + readUrl + '\''
				+ ", mReadPercent=" + readPercent + '}';
	}
}
