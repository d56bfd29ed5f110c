/*
 * Lets ItemStateRefreshPresenter ask a view to redraw after read-state events.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 条目状态刷新View接口
 * 
 */
public interface ItemStateRefreshView extends BaseView{
    void onDataChanged();
}
