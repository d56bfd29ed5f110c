/*
 * Wraps server novel records as NovelItem rows marked online_public, each with a server-scoped id
 * from UrlUtils.buildUrl. EntityConverter's card conversion feeds convertNovelList, and every row
 * carries its ServerNovelInfo as payload plus a JSON snapshot from generateOriginData.
 */
package com.iflytek.readassistant.dependency.base.convert;

import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.readassistant.route.data.model.StorageScope;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 小说相关转换
 *
 */
public final class NovelEntityUtils {

	// 转换小说列表
	public static List<NovelItem> convertNovelList(List<ServerNovelInfo> serverNovels) {
		// Returns null, not an empty list, when CollectionUtils.isEmpty reports the input empty.
		// Null novels are dropped.
		List<NovelItem> novelInfoList = null;
		if (!CollectionUtils.isEmpty(serverNovels)) {
			novelInfoList = new ArrayList<NovelItem>();
			for (ServerNovelInfo novel : serverNovels) {
				NovelItem row = null;

				if (novel != null) {
					row = new NovelItem();
					row.setNovelId(novel == null ? null : UrlUtils.buildUrl(StorageScope.SERVER, novel.getNovelId()));
					row.setTitle(novel.getTitle());
					row.setAuthor(novel.getAuthor());
					row.setDesc(novel.getSummary());
					row.setCoverUrl(novel.getImageData() == null ? null : novel.getImageData().getImgUrl());
					row.setSource(FileSource.online_public);
					// updateTime is the conversion time, so converting the same novel twice gives
					// two different times.
					row.setUpdateTime(System.currentTimeMillis());
					row.setOriginData(generateOriginData(novel));
					row.setPayload(novel);
					row.setOriginTitle(novel.getOriginTitle());
					row.setOriginAuthor(novel.getOriginAuthor());
				}

				if (row != null) {
					novelInfoList.add(row);
				}
			}
		}

		return novelInfoList;
	}

	/**
	 * Builds a string of the form {"type":"novel","data":...}, or returns null when novel is null
	 * or any step throws, in which case the error is logged. Title, author, summary and image are
	 * cleared on the object returned by copy() before toJson runs, not on novel itself.
	 */
	public static String generateOriginData(ServerNovelInfo novel) {
		String originData = null;
		if (novel != null) {
			JSONObject j = new JSONObject();
			try {
				j.put("type", "novel");
				// 过滤标题、作者、简介、封面图
				ServerNovelInfo n = novel.copy();
				n.setTitle(null);
				n.setAuthor(null);
				n.setSummary(null);
				n.setImageData((ImageData) null);
				j.put("data", n.toJson());
				originData = j.toString();
			} catch (Exception e) {
				Logger.error("NovelEntityUtils", "generateOriginData()| error happened", e);
			}
		}
		return originData;
	}
}
