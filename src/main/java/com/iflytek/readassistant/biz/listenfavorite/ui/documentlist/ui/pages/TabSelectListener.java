/*
 * Tells ListenFavoriteModel when the documents tab (index 0) or the share tab (index 1) is
 * selected. Any other index, such as the history page at 2, triggers nothing, and the previous
 * index is ignored.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import com.iflytek.readassistant.biz.listenfavorite.model.ListenFavoriteModel;

/**
 * tab indicator选中页面监听器
 */
final class TabSelectListener extends net.lucode.hackware.magicindicator.c {
    final DocumentFragment host;

    TabSelectListener(DocumentFragment host) {
        this.host = host;
    }

    @Override
    public void a(int index, int prevIndex) {
        if (index == 0) {
            ListenFavoriteModel.getInstance().onDocumentTabSelected();
        } else if (index == 1) {
            ListenFavoriteModel.getInstance().onShareTabSelected();
        }
    }
}
