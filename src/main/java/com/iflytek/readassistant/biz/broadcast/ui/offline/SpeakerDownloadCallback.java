/*
 * Confirmation callback that, once confirmed, asks the list activity's presenter to install the
 * offline resource of the speaker it was created for.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.biz.broadcast.speaker.ConfirmCallback;
import com.iflytek.readassistant.route.content.SpeakerInfo;

final class SpeakerDownloadCallback implements ConfirmCallback {
    final OfflineVoiceListActivity activity;
    final SpeakerInfo speaker;

    SpeakerDownloadCallback(OfflineVoiceListActivity activity, SpeakerInfo speaker) {
        this.activity=activity;
        this.speaker=speaker;
    }

    @Override
    public final void onConfirm() {
        activity.presenter.installResource2(this.speaker);
    }
}
