/*
 * Forwards both calls to the BackgroundMusicManager singleton. refresh starts an asynchronous
 * server request, and getMusicList returns the cached or stored list with the chosen entry
 * flagged.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.route.content.MusicInfo;

import java.util.List;

/**
 * 背景音乐信息提供实现
 */
public final class BgMusicProviderImpl implements BgMusicProvider {

	private BackgroundMusicManager bgMusicDataManager;

	public BgMusicProviderImpl() {
		bgMusicDataManager = BackgroundMusicManager.getInstance();
	}

	@Override
	public final void refresh() {
		bgMusicDataManager.requestMusicList();
	}

	@Override
	public final List<MusicInfo> getMusicList() {
		return bgMusicDataManager.getMusicList();
	}

}
