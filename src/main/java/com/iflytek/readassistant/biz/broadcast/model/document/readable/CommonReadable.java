/*
 * Adapts a saved playlist item whose metadata carries title, text and media info. Progress is kept
 * in two places: updateProgress writes the fraction onto the metadata and into
 * MetaDataUpdateHelper under the metadata's origin id, and getReadPercent reads it back only from
 * that helper. The playlist item is returned as the source item, which PlayListCacheManager saves
 * and updates.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.data.model.MediaInfo;
import com.iflytek.readassistant.route.content.MetaData;

public final class CommonReadable extends ReadableItem {
	private PlayListItem playListItem;

	public CommonReadable(PlayListItem playListItem){
		this.playListItem = playListItem;
	}

	public final PlayListItem getPlayListItem() {
		return playListItem;
	}

	public final void setPlayListItem(PlayListItem playListItem) {
		this.playListItem = playListItem;
	}

	@Override
	public final String getTitle() {
		return playListItem.getMetaData().getTitle();
	}

	@Override
	public final String getSummary() {
		return null;
	}

	@Override
	public final String getDisplayText() {
		return MetaDataUtils.getContentOrFallback(playListItem.getMetaData());
	}

	@Override
	public final String getReadUrl() {
		String readUrl = null;
		MetaData metaData = playListItem.getMetaData();
		if (metaData != null) {
			MediaInfo mediaInfo = metaData.getMediaInfo();
			// A media URL is returned only when media info exists and ArticleMetaHelper.shouldShow
			// rejects the extracted article; otherwise the result is null.
			if (mediaInfo != null
					&& !ArticleMetaHelper.shouldShow(MetaDataUtils
							.extractArticle(metaData))) {
				readUrl = mediaInfo.getUrl();
			}
		}
		return readUrl;
	}

	// 获取朗读进度
	@Override
	public final double getReadPercent(){
		return MetaDataUpdateHelper.getInstance().getScore(
                playListItem.getMetaData().getOriginId());
	}

	// 更新朗读进度
	@Override
	public final void updateProgress(int pos, int total){
		// Example: pos 300 of total 1200 stores 0.25 in both the metadata and the helper.
		double percent = pos * 1.0 / total;
    	playListItem.getMetaData().setBroadcastPercent(percent);
    	MetaDataUpdateHelper.getInstance().setScore(
                playListItem.getMetaData().getOriginId(), percent);
	}

	@Override
	public final void clearProgress() {
		// Clearing marks the item as read in the helper by origin id; the stored score is not
		// touched here.
		MetaDataUpdateHelper.getInstance().markReadById(playListItem.getMetaData().getOriginId());
	}

	// 播单条目内容为空的条目认为是不可朗读条目
	@Override
	public final boolean isReadable() {
		return !TextUtils.isEmpty(getDisplayText());
	}

	@Override
	public final PlayListItem getSourceItem() {
		return playListItem;
	}

	// 播单条目对应的文章设置为只读标题则认为是免付费，否则认为是扣费条目
	@Override
	public final boolean isFree() {
		// A null item stays free. Local content is never free. Otherwise the article's read-title
		// flag decides, a missing article means not free, and missing metadata keeps the default
		// of free.
		boolean isFree = true;
		if (playListItem != null) {
			if (ContentTypeUtils.isLocalContent(playListItem.getSource())) {
				isFree = false;
			} else {
				MetaData metaData = playListItem.getMetaData();
				if (metaData != null) {
					ArticleInfo article = MetaDataUtils.extractArticle(metaData);
					isFree = article == null ? false : article.isReadTitle();
				}
			}
		}
		return isFree;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		CommonReadable that = (CommonReadable) o;

		// Identity follows the wrapped playlist item alone.
		return playListItem != null ? playListItem.equals(that.playListItem) : that.playListItem == null;
	}

	@Override
	public final int hashCode() {
		return playListItem != null ? playListItem.hashCode() : 0;
	}

	@Override
	public final String toString() {
		return "CommonReadable{" + "mPlayListItem=" + playListItem + '}';
	}
}
