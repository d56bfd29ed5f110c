/*
 * Callback for the speaker dialog. It compares each choice with the speaker that was current when
 * the dialog opened. A different speaker is saved, flagged in BroadcastConfigHelper for
 * DialogDismissListener, and announced with a ReadCancelEvent on the broadcast bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadCancelEvent;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeakerSelectedCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * <p>
 * Description: 发音人选择回调接口实现
 */

final class SpeakerChosenListener implements SpeakerSelectedCallback {

    final SpeakerInfo initialSpeaker;

    SpeakerChosenListener(SpeakerInfo speaker) {
        initialSpeaker = speaker;
    }

    @Override
    public void onSpeakerChanged(SpeakerInfo speaker) {
        if (Logger.isDebugMode()) {
            Logger.d("BroadcastConfigHelper", "onSpeakerChosen() speaker = " + speaker);
        }

        // Equal choices do nothing, so reselecting the current speaker neither saves nor marks a
        // restart.
        if (!speaker.equals(initialSpeaker)) {
            BroadcastConfigHelper.speakerChanged = true;

            SpeakerManager.getInstance().saveSpeaker(speaker);

            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadCancelEvent());
        }
    }

}
