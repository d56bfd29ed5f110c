/*
 * Event parameter marking the default item, built with both base constructor arguments null.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * description:默认item
 */

public final class BgMusicDefaultItem extends EventBaseParam {

    public BgMusicDefaultItem() {
        super(null, null);

    }
}
