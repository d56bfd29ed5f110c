/*
 * Turns a chosen radio item back into a play mode by comparing its id with each mode's ordinal. It
 * stores the matching mode in the play mode manager and then notifies the picker's callback.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayMode;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.OnItemSelectedListener;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingItem;

/**
 * 选择了一种播放模式的事件监听器
 */
final class PlayModeSelectListener implements OnItemSelectedListener {

    /**
     * 外部引用类
     */
    final PlayModePicker picker;

    PlayModeSelectListener(PlayModePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(RadioSettingItem item) {
        // A null item does nothing at all, and the callback is not called either.
        if (item == null) {
            return;
        }

        // The loop stops at the first match. If no ordinal matches, no mode is set, but the
        // callback below still runs.
        for (PlayMode mode : PlayMode.values()) {
            if (item.getId() == mode.ordinal()) {
                // 设置播放模式
                PlayModeManager.getInstance().setPlayMode(mode);
                break;
            }
        }

        // 回调播放模式改变的事件
        if (picker.callback != null) {
            // Read at selection time, so a callback set after show() still receives the event.
            picker.callback.onChanged();
        }
    }
}
