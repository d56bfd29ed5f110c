/*
 * Click handler for one countdown option row. It records that row's type as the dialog's pending
 * choice and redraws every row, so the check flag moves to the row clicked last.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;

final class CountDownOptionClickListener implements View.OnClickListener {

    /**
     * 外部引用类
     */
    final CountDownDialog dialog;

    /**
     * 所有定时选项
     */
    final CountdownType[] types;

    /**
     * 这次点击的位置
     */
    final int index;

    CountDownOptionClickListener(CountDownDialog dialog, CountdownType[] types, int index) {
        this.dialog = dialog;
        this.types = types;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index comes from the row's position in updateOptions, so it always lies inside
        // types.
        dialog.selectedType = types[index];
        // 刷新选择器
        dialog.updateOptions();
    }
}
