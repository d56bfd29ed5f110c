/*
 * A click stores the bound speaker as the view's selection, tells the optional callback, starts an
 * audition through the speaker manager and then redraws the list.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.View;

import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 点击发音人：选中它、通知选择回调并试听
 */
final class VoiceClickListener implements View.OnClickListener {
    final SpeakerChooseAdapter adapter;
    final SpeakerInfo speakerInfo;

    VoiceClickListener(SpeakerChooseAdapter adapter, SpeakerInfo speakerInfo) {
        this.adapter = adapter;
        this.speakerInfo = speakerInfo;
    }

    @Override
    public void onClick(View v) {
        SpeakerChooseView view = adapter.view;
        view.selectedSpeaker = speakerInfo;
        if (view.callback != null) {
            view.callback.onSpeakerSelected(speakerInfo);
        }
        view.speakerManager.audition(speakerInfo);
        // The refresh runs after the selection is stored, so the rebound rows show the new choice.
        view.refreshAdapter();
    }
}
