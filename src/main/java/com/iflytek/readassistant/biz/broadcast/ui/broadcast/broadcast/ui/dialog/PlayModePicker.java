/*
 * Shows a radio-button dialog listing every play mode, with the manager's current mode checked.
 * Each item's id is its mode's ordinal. The select listener maps the chosen id back to a mode,
 * saves it in the play mode manager and then calls the optional callback.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayMode;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.OnItemSelectedListener;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingDialog;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingItem;

import java.util.ArrayList;

/**
 * 播放模式选择器
 */
public final class PlayModePicker {

    private Context context;

    private OnItemSelectedListener selectListener = new PlayModeSelectListener(this);

    /**
     * Package-private so PlayModeSelectListener can read it. It may stay null, and the listener
     * checks for that.
     */
    PlayModeChangedCallback callback;

    public PlayModePicker(Context context) {
        this.context = context;
    }

    public void show() {
        // Item ids and the preselected value both use ordinals, so they line up. For example, if
        // the current mode is the second constant, the item with id 1 is the one checked.
        int selectedOrdinal = PlayModeManager.getInstance().getPlayMode().ordinal();
        ArrayList<RadioSettingItem> items = new ArrayList<>();
        for (PlayMode mode : PlayMode.values()) {
            items.add(new RadioSettingItem(mode.ordinal(), 0, PlayModeManager.getPlayModeName(mode)));
        }
        new RadioSettingDialog(context, "播放模式", items, selectedOrdinal, selectListener).show();
    }

    /**
     * 设置播放模式改变的回调
     */
    public void setCallback(PlayModeChangedCallback callback) {
        this.callback = callback;
    }

}
