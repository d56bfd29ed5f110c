/*
 * Callback that the save dialog's confirm button fires just before the dialog dismisses.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

public interface ThumbSaveConfigListener {
    /**
     * 保存请求
     */
    void onSaveRequested();
}
