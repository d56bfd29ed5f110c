/*
 * A lookup table indexed by play state minus one, filled once when the class loads; a state
 * outside 1 to 4 would fall outside the four slots.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;

/**
 * DocumentManager.getPlayState()（从1开始）到BroadcastBar分支的对照：1缓冲中，2播放中，3已暂停，4空闲
 */
final class PlayStateSwitchMap {
    static final int[] cases = new int[4];

    static {
        // Subtracting one maps the 1-based states onto indices 0 to 3.
        cases[DocumentManager.PLAY_STATE_BUFFERING - 1] = 1;
        cases[DocumentManager.PLAY_STATE_PLAYING - 1] = 2;
        cases[DocumentManager.PLAY_STATE_PAUSED - 1] = 3;
        cases[DocumentManager.PLAY_STATE_IDLE - 1] = 4;
    }

    private PlayStateSwitchMap() {
    }
}
