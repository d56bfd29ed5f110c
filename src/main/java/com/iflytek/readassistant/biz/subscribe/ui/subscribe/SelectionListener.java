package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

/**
 * 选中数量改变监听
 */
public interface SelectionListener {

    /**
     * 选中改变回调
     */
    void onSelectionChanged();
}
