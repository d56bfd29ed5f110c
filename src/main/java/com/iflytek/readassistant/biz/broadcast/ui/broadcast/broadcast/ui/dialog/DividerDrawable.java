/*
 * Transparent divider that sits between the two tab titles of the speaker dialog. It draws nothing
 * visible and only reserves space.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 两个选项卡的分割线
 */
final class DividerDrawable extends ColorDrawable {

    /**
     * 外部引用类
     */
    final SpeakerChooseDialog dialog;

    DividerDrawable(SpeakerChooseDialog dialog) {
        super(Color.TRANSPARENT);
        this.dialog = dialog;
    }

    @Override
    public int getIntrinsicWidth() {
        // 1 dp, converted to pixels with the dialog's context. This width is the gap left between
        // the tab titles.
        return DimenUtils.dp2px(dialog.getContext(), 1.0);
    }

    @Override
    public int getIntrinsicHeight() {
        return DimenUtils.dp2px(dialog.getContext(), 1.0);
    }
}
