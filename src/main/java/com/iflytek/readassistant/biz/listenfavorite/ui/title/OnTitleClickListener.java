package com.iflytek.readassistant.biz.listenfavorite.ui.title;

/**
 * 回调标题被点击
 */
public interface OnTitleClickListener {

    /**
     * 选择某一标题
     * @param info
     */
    void onClick(DocumentTitleInfo info);
}
