/*
 * Listener for speaker picks on the free-data page. It stores the picked speaker as the dialog's
 * pending speaker and calls onPlayStart on the high-quality page.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerSelectListener;
import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 免流量Tab发声人选择监听器
 */
final class FreeDataTabListener implements SpeakerSelectListener {

    final SpeakerChooseDialog dialog;

    FreeDataTabListener(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSpeakerSelected(SpeakerInfo speakerInfo) {
        dialog.selectedSpeaker = speakerInfo;
        // Stays null until the pager has built the high-quality page.
        if (dialog.highQualityTab != null) {
            dialog.highQualityTab.onPlayStart();
        }
    }
}
