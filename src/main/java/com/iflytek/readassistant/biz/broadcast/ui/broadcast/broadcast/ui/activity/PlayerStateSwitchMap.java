package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;

/**
 * DocumentManager play states (from 1) to the branches of BroadcastActivity.onPlayerStateChanged:
 * 1 buffering, 2 playing, 3 paused, 4 idle.
 */
final class PlayerStateSwitchMap {
    static final int[] CASES = new int[4];

    static {
        CASES[DocumentManager.PLAY_STATE_BUFFERING - 1] = 1;
        CASES[DocumentManager.PLAY_STATE_PLAYING - 1] = 2;
        CASES[DocumentManager.PLAY_STATE_PAUSED - 1] = 3;
        CASES[DocumentManager.PLAY_STATE_IDLE - 1] = 4;
    }

    private PlayerStateSwitchMap() {
    }
}
