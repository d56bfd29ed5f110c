/*
 * Handles a tap on a speaker row's action button by looking up the speaker's resource state
 * through the activity's status provider. An idle speaker goes through a download confirmation,
 * and its SpeakerDownloadCallback starts the install. A usable speaker is saved as the current
 * speaker, announced on the SPEAKER event bus, and the list is redrawn. Waiting, downloading and
 * in-use speakers are ignored.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.biz.broadcast.resource.state.EmptyEvent;
import com.iflytek.readassistant.biz.broadcast.resource.state.ResourceState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.log.Logger;

final class SpeakerActionHandler implements SpeakerActionListener {
    final OfflineVoiceListActivity activity;

    SpeakerActionHandler(OfflineVoiceListActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onSpeakerAction(SpeakerInfo speakerInfo) {
        Logger.d("HeadsetSettingActivity", "onBtnClick()| speakerInfo= " + speakerInfo);
        if (speakerInfo == null) {
            return;
        }
        // SpeakerStatusProvider assigns a state on every branch, so the switch never receives null
        // from it.
        ResourceState state = this.activity.statusProvider.getState(speakerInfo);

        switch (state) {
            // 没有下载
            case idle:
                // The install itself starts only from the callback's onConfirm, which calls the
                // presenter.
                OfflineResourceHelper.confirmAndDownload(activity, speakerInfo,
                        new SpeakerDownloadCallback(activity, speakerInfo));
                break;

            // 等待下载
            case waitDownload:
                // 正在下载
            case downloading:
                Logger.d("HeadsetSettingActivity", "handleBtnClick()| downloading, do nothing");
                break;
            // 可用
            case usable:
                // Only a speaker whose files are already downloaded but not current reaches this
                // branch.
                useSpeaker(speakerInfo);
                break;
            // 使用中
            case using:
                Logger.d("HeadsetSettingActivity", "handleBtnClick()| using, do nothing");
                break;
            default:
                break;
        }
    }

    private void useSpeaker(SpeakerInfo speakerInfo) {
        Logger.d("HeadsetSettingActivity", "useSpeaker()| speakerInfo= " + speakerInfo);
        if (speakerInfo != null) {
            // Saved before the event is posted and the list is redrawn, so both follow the stored
            // choice.
            SpeakerManager.saveSpeaker(speakerInfo);
            EventBusManager.getBus(EventBusKeys.SPEAKER).post(new EmptyEvent());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
