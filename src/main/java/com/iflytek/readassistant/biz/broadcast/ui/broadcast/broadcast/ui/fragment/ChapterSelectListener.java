/*
 * Handles a tap on lyric text in BroadcastLyricFragment. It records a statistics event, seeks
 * DocumentManager to the tapped index, stores the click-to-read guide as shown, and hides that
 * guide. After a tap, the guide is treated as learned.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.LyricSeekListener;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.settings.SettingsStore;

final class ChapterSelectListener implements LyricSeekListener {
    final BroadcastLyricFragment fragment;

    ChapterSelectListener(BroadcastLyricFragment broadcastLyricFragment) {
        this.fragment = broadcastLyricFragment;
    }

    @Override
    public final void onSeekTo(int i) {
        DataStatisticsHelper.recordEvent("FT06006");
        DocumentManager.getInstance().seekTo(i);
        SettingsStore.getStore("FLYSETTING").putBoolean("com.iflytek.readassistant.voicereader.KEY_CLICK_READ_GUIDE_SHOWN", true);
        this.fragment.clickReadGuide.setVisibility(View.GONE);
    }
}
