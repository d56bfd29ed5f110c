package com.iflytek.readassistant.biz.novel.presenter;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 文档列表View
 */
public interface FileDocView extends BaseView {

    /**
     * 显示空视图
     */
    void showEmpty();

    /**
     * 显示内容列表
     */
    void showContent();

}
