/*
 * Holds three int constants, 1 to 3, in a class that cannot be instantiated.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stats;

/**
 * 网络探测结果，PingCallback收到的取值（上报时减一）
 */
public final class PingState {
    public static final int GOOD = 1;
    public static final int WEAK = 2;
    public static final int NONE = 3;

    private PingState() {
    }
}
