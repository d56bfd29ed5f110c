/*
 * Applies the parsed server track list. It carries each known track's local flag and file path
 * over from the current list and puts the "not enabled" item first. It then makes the result the
 * manager's cache, saves it in the background and posts BgMusicHeaderItem on the BG_MUSIC bus.
 * Empty results and errors leave the current list, including the defaults, unchanged.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicHeaderItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class MusicListCallback implements Callback<List<MusicInfo>> {
    final BackgroundMusicManager manager;

    MusicListCallback(BackgroundMusicManager manager) {
        this.manager = manager;

    }

    @Override
    public final void onResult(List<MusicInfo> bgMusicInfoList, long tag) {
        Logger.debug("BackgroundMusicManager",
                "onResult() | bgMusicInfoList = " + bgMusicInfoList);
        if (!CollectionUtils.isEmpty(bgMusicInfoList)) {
            //合并path
            for (MusicInfo newInfo : bgMusicInfoList) {
                if (newInfo != null) {
                    MusicInfo oldInfo = null;
                    String musicId = newInfo.getMusicId();
                    if (!StringUtils.isEmpty(musicId)) {
                        // Matches by id against a fresh getMusicList for each incoming track.
                        // Example: the server sends id "5" with a new URL and the current "5" has
                        // a downloaded path, so the new entry keeps that path and local flag.
                        for (MusicInfo musicInfo : manager.getMusicList()) {
                            if (musicInfo != null
                                    && musicId.equals(musicInfo.getMusicId())) {
                                oldInfo = musicInfo;
                                break;
                            }
                        }
                    }
                    if (oldInfo != null) {
                        newInfo.setLocal(oldInfo.isLocal());
                        newInfo.setPath(oldInfo.getPath());
                    }
                }
            }
            if (!CollectionUtils.isEmpty(bgMusicInfoList)) {
                // 列表首项不是“不开启”项时补上
                MusicInfo firstItem = bgMusicInfoList.get(0);
                if (firstItem != null && !BackgroundMusicManager.DISABLED_ID.equals(firstItem.getMusicId())) {
                    bgMusicInfoList.add(0, BackgroundMusicManager.createDisabledItem());
                }
                // Tracks missing from the server list drop out of the cache. The chosen flags are
                // set again on the next getMusicList call.
                manager.cachedMusicList = bgMusicInfoList;

                SaveMusicInfoTask saveList = new SaveMusicInfoTask(manager, bgMusicInfoList);
                TaskHandlers.getWorkerHandler().post(saveList);

                // 背景音乐列表数据变化，发出通知
                BgMusicHeaderItem backGroundMusicItem = new BgMusicHeaderItem();
                EventBusManager.getBus(EventBusKeys.BG_MUSIC).post(backGroundMusicItem);
            }
        }
    }



    @Override
    public final void onError(String errorId,String errorDescription, long tag) {
        // Errors are only logged.
        Logger.debug("BackgroundMusicManager", "onError()");

    }

}
