/*
 * Callbacks that BgMusicDownloader uses to report a track download starting, succeeding or
 * failing.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.route.content.MusicInfo;

public interface BgMusicDownloadListener {

	void onStart(MusicInfo bgMusicInfo);

	void onSuccess(MusicInfo bgMusicInfo);

	void onError(MusicInfo bgMusicInfo);

}
