/*
 * Lets the presenter reach the list view that hosts the novel mall adapter and its section loader.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.content.CardsInfo;

/**
 * 小说商城View
 */
public interface NovelMallView extends BaseView {

    ContentListView<Object, CardsInfo> getContentListView();
}
