/*
 * Buffering codes: DocumentManager sets BUFFERING when an item starts and READY when synthesized
 * speech begins.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 播报的缓冲状态，通过BroadcastCallback.setState通知界面
 */
public final class BroadcastState {
    /**
     * 就绪
     */
    public static final int READY = 0;
    /**
     * 缓冲中
     */
    public static final int BUFFERING = 1;

    private BroadcastState() {
    }
}
