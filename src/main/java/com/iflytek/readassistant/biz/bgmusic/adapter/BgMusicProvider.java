/*
 * Request model that gives the current background-music list and a way to refresh it from the
 * server.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.route.content.MusicInfo;

import java.util.List;

public interface BgMusicProvider extends RequestModel {
	List<MusicInfo> getMusicList();

	void refresh();
}
