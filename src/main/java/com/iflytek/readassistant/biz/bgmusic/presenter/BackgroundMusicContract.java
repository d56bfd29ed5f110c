package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.adapter.BgMusicProvider;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 背景音乐UI组件的Presenter接口契约
 */
public interface BackgroundMusicContract extends Presenter<BgMusicProvider, BackgroundMusicView> {

    /**
     * 开始请求音乐数据，显示音乐列表
     */
    void start();

    /**
     * 结束对象时，逆注册
     */
    void stop();
}
