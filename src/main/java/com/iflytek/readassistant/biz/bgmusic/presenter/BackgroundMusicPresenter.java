/*
 * Drives the background music list: it loads the model's list into the view, asks the model for
 * newer data, and reacts on the main thread to event-bus messages. The constructor registers for
 * the BG_MUSIC and BG_MUSIC_DOWNLOAD keys and stop() unregisters them, so each presenter needs a
 * matching stop(). start() uses both the model and the view, so setModel and setView must come
 * first.
 */
package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.adapter.BgMusicProvider;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicHeaderItem;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicItem;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.MusicInfo;

import java.util.List;

/**
 * 背景音乐UI组件的Presenter
 */
public final class BackgroundMusicPresenter extends BasePresenter<BgMusicProvider, BackgroundMusicView> implements
        BackgroundMusicContract {
    //背景音乐数据集合
    private List<MusicInfo> musicList;

    public BackgroundMusicPresenter() {
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.BG_MUSIC,
                EventBusKeys.BG_MUSIC_DOWNLOAD);
    }

    /**
     * Shows the list the model already holds before asking for newer data, so the view has
     * something to show while the request runs.
     */
    @Override
    public final void start() {
        //刷新背景音乐列表展示
        refreshList();
        //请求最新音乐列表
        model.refresh();
    }

    @Override
    public final void stop() {
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.BG_MUSIC,
                EventBusKeys.BG_MUSIC_DOWNLOAD);
    }

    /**
     * 收到EventBus消息
     */
    public final void onEventMainThread(EventBaseParam msg) {
        // A header item means the whole list changed and is read again. An item message updates
        // only that entry, found by its name. An ERROR state also shows a toast through
        // setSpeakerName. Any other message is ignored.
        if (msg instanceof BgMusicHeaderItem) {
            //收到列表更新消息，刷新界面
            refreshList();
        } else if (msg instanceof BgMusicItem) {
            //音乐列表item发生了改变（如状态）
            String name = ((BgMusicItem) msg).getName();
            BgMusicDownloadState state = ((BgMusicItem) msg).getDownloadState();
            //更新UI显示
            getView().updateItem(name, state);
            if (state == BgMusicDownloadState.ERROR) {
                //背景音乐下载失败，提示用户
                getView().setSpeakerName("背景音乐下载失败");
            }
        }
    }

    /**
     * 刷新音乐列表
     */
    private void refreshList() {
        this.musicList = model.getMusicList();
        getView().showMusicList(musicList);
    }

}
