/*
 * Event parameter for the volume control item, with both base constructor arguments null.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * description:音量控制条目
 */

public final class BgMusicHeaderItem extends EventBaseParam{
    public BgMusicHeaderItem() {
        super(null, null);
    }
}
