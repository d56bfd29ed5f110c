package com.iflytek.readassistant.biz.listenfavorite.ui.title;

/**
 * 分类被选中的回调
 */
public interface OnTitleChosenListener {

    /**
     * 选择分类列表item
     *
     * @param info
     */
    void onChosen(DocumentTitleInfo info);

}
