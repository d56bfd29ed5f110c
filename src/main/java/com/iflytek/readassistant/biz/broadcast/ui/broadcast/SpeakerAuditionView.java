package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 播音员试听自身页面view
 */
public interface SpeakerAuditionView
        extends BaseView {
    /**
     * 试听结束时回调
     */
    void onAuditionStop();
}
