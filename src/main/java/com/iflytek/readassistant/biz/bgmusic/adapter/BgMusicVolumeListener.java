/*
 * Passes each new volume from the volume row to BackgroundMusicManager.setVolume, and getView
 * reads that value back when it rebinds the volume row.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.ui.VolumeListener;

/**
 * description:音量变化事件
 */

final class BgMusicVolumeListener implements VolumeListener {
    final BgMusicAdapter adapter;

    BgMusicVolumeListener(BgMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onVolumeChanged(float newVolume) {
        BackgroundMusicManager.getInstance().setVolume(newVolume);
    }
}
