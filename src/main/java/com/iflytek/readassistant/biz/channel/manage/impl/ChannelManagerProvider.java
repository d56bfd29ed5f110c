/*
 * Creates the single ChannelManagerImpl lazily on first use; the volatile field and the second
 * check inside the lock keep two threads from each building a manager.
 */
package com.iflytek.readassistant.biz.channel.manage.impl;

import com.iflytek.readassistant.biz.channel.manage.api.ChannelManager;

public class ChannelManagerProvider {

    private static volatile ChannelManager instance;

    public static ChannelManager getInstance () {
        if (instance == null) {
            synchronized (ChannelManagerProvider.class) {
                if (instance == null) {
                    instance = new ChannelManagerImpl();
                }
            }
        }
        return instance;
    }
}
