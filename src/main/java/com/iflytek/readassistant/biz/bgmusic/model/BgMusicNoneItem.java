/*
 * Event parameter for the mute item, with both base constructor arguments null.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * description:静音item
 */
public final class BgMusicNoneItem extends EventBaseParam{
    public BgMusicNoneItem() {
        super(null, null);
    }
}
