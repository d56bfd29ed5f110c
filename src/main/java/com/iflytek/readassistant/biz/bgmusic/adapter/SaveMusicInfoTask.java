/*
 * Writes a track list as JSON to the "FLYSETTING" store under the key that getMusicList reads
 * back; it is posted to the worker thread after each list update.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.util.List;

final class SaveMusicInfoTask implements Runnable {
    final BackgroundMusicManager manager;
    /**
     * Holds the list by reference, so changes made before run() are saved too.
     */
    final List musicList;

    SaveMusicInfoTask(BackgroundMusicManager manager, List musicList) {
        this.manager = manager;
        this.musicList = musicList;
    }

    @Override
    public final void run() {
        //保存音乐列表信息
        SettingsStore.getStore("FLYSETTING")
                .putString("KEY_BACKGROUND_MUSIC_INFO_LIST", JsonUtils.toJsonString(musicList));
    }
}
