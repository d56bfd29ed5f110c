package com.iflytek.readassistant.biz.bgmusic.ui;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.presenter.BackgroundMusicContract;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.content.MusicInfo;

import java.util.List;

/**
 * 背景音乐UI组件的View
 */
public interface BackgroundMusicView extends MvpView<BackgroundMusicContract, Void> {

    /***
     * 显示背景音乐列表
     * @param infos 可用的背景音乐列表集合
     */
    void showMusicList(List<MusicInfo> infos);

    /**
     * 更新某一项的下载状态
     */
    void updateItem(String id, BgMusicDownloadState state);

}
