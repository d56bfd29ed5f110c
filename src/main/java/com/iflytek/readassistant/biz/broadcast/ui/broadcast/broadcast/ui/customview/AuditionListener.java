/*
 * Passes the end of an audition to SpeakerChooseView by refreshing its adapter; the byte
 * constructor argument is ignored.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionView;

/**
 * 试听结束时刷新发音人列表，去掉试听中的播放动画
 */
final class AuditionListener implements SpeakerAuditionView {
    final SpeakerChooseView view;

    AuditionListener(SpeakerChooseView view, byte ignored) {
        this.view = view;
    }

    @Override
    public void onAuditionStop() {
        view.refreshAdapter();
    }
}
