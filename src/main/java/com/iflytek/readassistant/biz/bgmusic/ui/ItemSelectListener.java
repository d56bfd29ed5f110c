package com.iflytek.readassistant.biz.bgmusic.ui;

import com.iflytek.readassistant.route.content.MusicInfo;

/**
 * 音乐item被点击的监听器
 */
public interface ItemSelectListener {

    /**
     * 当前点击的音乐item条目
     */
    void onItemSelected(MusicInfo musicItem);
}
