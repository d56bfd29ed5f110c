/*
 * Listener for speaker picks on the high-quality page. It stores the picked speaker as the
 * dialog's pending speaker and calls onPlayStart on the free-data page.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerSelectListener;
import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 高品质发声人Tab发声人选择监听器
 */
final class HighQualityTabListener implements SpeakerSelectListener {

    final SpeakerChooseDialog dialog;

    HighQualityTabListener(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSpeakerSelected(SpeakerInfo speakerInfo) {
        dialog.selectedSpeaker = speakerInfo;
        // Stays null until the pager has built the free-data page.
        if (dialog.freeDataTab != null) {
            dialog.freeDataTab.onPlayStart();
        }
    }
}
