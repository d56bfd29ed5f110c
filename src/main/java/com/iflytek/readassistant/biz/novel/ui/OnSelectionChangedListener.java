package com.iflytek.readassistant.biz.novel.ui;

/**
 * desc:文件列表中选择器状态变化监听器
 */

public interface OnSelectionChangedListener {
    /**
     * 选中状态发生变化时被调用
     */
    void onSelectionChanged();
}
