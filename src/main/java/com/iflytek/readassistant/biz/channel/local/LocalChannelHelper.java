/*
 * Observer that only logs each update it receives. It holds a locator that releaseLocator drops,
 * which the activity calls from onDestroy.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.ys.core.util.log.Logger;

import java.util.Observable;
import java.util.Observer;

/**
 * 获取本地频道信息的帮助类
 *
 */
public final class LocalChannelHelper implements Observer {
    private static LocalChannelHelper instance = null;
    private LocationProvider locator;

    public final void releaseLocator() {
        locator = null;
    }

    @Override
    public final void update(Observable observable, Object arg) {
        Logger.debug("LocalChannelHelper", "update locate");
    }
}
