package com.iflytek.readassistant.biz.column.ui.rankarticle;

/**
 * 播放全部监听
 */
public interface OnPlayAllListener {
    /**
     * 播放全部
     */
    void onPlayAll();
}
