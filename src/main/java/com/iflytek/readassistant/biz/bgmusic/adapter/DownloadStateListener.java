/*
 * Turns BgMusicDownloader reports into events for BackgroundMusicManager. Start and error post
 * only a BgMusicItem with the track id and state on the DOWNLOAD bus. Success also writes the new
 * file path into a fresh copy of the track list and makes that list the manager's cache. It then
 * saves the list on a worker thread and posts BgMusicHeaderItem on the BG_MUSIC bus.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicHeaderItem;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class DownloadStateListener implements BgMusicDownloadListener {
    final BackgroundMusicManager manager;

    DownloadStateListener(BackgroundMusicManager manager) {
        this.manager = manager;

    }

    @Override
    public final void onSuccess(MusicInfo downloadBgMusicInfo) {
        Logger.debug("BackgroundMusicManager",
                "onSuccess() | DownloadBgMusicInfo = " + downloadBgMusicInfo);
        if (downloadBgMusicInfo != null) {
            String musicId = downloadBgMusicInfo.getMusicId();
            if (!StringUtils.isEmpty(musicId)) {
                // getMusicList returns a new list, so the path set below changes only this list
                // until it is assigned to the cache.
                List<MusicInfo> musicList = manager.getMusicList();
                for (MusicInfo musicInfo : musicList) {
                    if (musicInfo != null && musicId.equals(musicInfo.getMusicId())) {
                        musicInfo.setPath(downloadBgMusicInfo.getPath());
                        break;
                    }
                }
                if (!CollectionUtils.isEmpty(musicList)) {
                    // 列表首项不是“不开启”项时补上
                    MusicInfo firstItem = musicList.get(0);
                    // Keeps "-1" at index 0, which getMusicList relies on when the stored choice
                    // is missing.
                    if (firstItem != null && !BackgroundMusicManager.DISABLED_ID.equals(firstItem.getMusicId())) {
                        musicList.add(0, BackgroundMusicManager.createDisabledItem());
                    }
                    // The save task holds this same list object and serializes it on the worker
                    // thread.
                    manager.cachedMusicList = musicList;
                    // 保存音乐列表信息
                    TaskHandlers.getWorkerHandler().post(new SaveMusicInfoTask(manager, musicList));
                    // 背景音乐列表数据变化，发出通知
                    BgMusicHeaderItem backGroundMusicItem = new BgMusicHeaderItem();
                    EventBusManager.getBus(EventBusKeys.BG_MUSIC).post(backGroundMusicItem);
                }
                BgMusicItem backGroundMusicItem = new BgMusicItem();
                // The item's name carries the music id, not the display name, so listeners match
                // it by id.
                backGroundMusicItem.setName(downloadBgMusicInfo.getMusicId());
                backGroundMusicItem.setDownloadState(BgMusicDownloadState.END_DOWNLOAD);
                // 下载状态变化，发出通知
                EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(backGroundMusicItem);
                String chooseId = BackgroundMusicManager.getChosenMusicId();
                // If the downloaded track is the chosen one, setting it again re-flags the list
                // and posts BgMusicNoneItem, so players can pick up the new path.
                if (musicId.equals(chooseId)) {
                    manager.setChosenMusicId(musicId);
                }
            }
        }
    }

    @Override
    public final void onStart(MusicInfo bgMusicInfo) {
        Logger.debug("BackgroundMusicManager", "onStart() | bgMusicInfo = " + bgMusicInfo);
        if (bgMusicInfo != null) {
            BgMusicItem backGroundMusicItem = new BgMusicItem();
            backGroundMusicItem.setName(bgMusicInfo.getMusicId());
            backGroundMusicItem.setDownloadState(BgMusicDownloadState.START_DOWNLOAD);
            // 下载状态变化，发出通知
            EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(backGroundMusicItem);
        }

    }

    @Override
    public final void onError(MusicInfo bgMusicInfo) {
        Logger.debug("BackgroundMusicManager", "onError() | bgMusicInfo = " + bgMusicInfo);
        // A null track, which the downloader sends for a null input, posts nothing.
        if (bgMusicInfo != null) {
            BgMusicItem backGroundMusicItem = new BgMusicItem();
            backGroundMusicItem.setName(bgMusicInfo.getMusicId());
            backGroundMusicItem.setDownloadState(BgMusicDownloadState.ERROR);
            // 下载状态变化，发出通知
            EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(backGroundMusicItem);
        }

    }

}
