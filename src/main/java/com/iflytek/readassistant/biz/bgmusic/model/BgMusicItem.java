/*
 * Event parameter holding a background music item's name and download state; the state starts as
 * END_DOWNLOAD until it is set.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * description:背景音乐条目
 */

public final class BgMusicItem extends EventBaseParam {
    private String name;
    private BgMusicDownloadState downloadState = BgMusicDownloadState.END_DOWNLOAD;

    public BgMusicItem() {
        super(null, null);
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final BgMusicDownloadState getDownloadState() {
        return downloadState;
    }

    public final void setDownloadState(BgMusicDownloadState downloadState) {
        this.downloadState = downloadState;
    }
}
