/*
 * Contract the document list presenter drives: an empty-state call, a call with the category id
 * and its items, and a message call.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.content.DocumentItem;

import java.util.List;

public interface DocumentListView extends BaseView {
    void showEmpty();

    void showDocuments(String category, List<DocumentItem> documentList);

    void showMessage(String message);
}
