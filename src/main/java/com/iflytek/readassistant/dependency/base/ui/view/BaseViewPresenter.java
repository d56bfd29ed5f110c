package com.iflytek.readassistant.dependency.base.ui.view;

/**
 * 绑定BaseView视图的Presenter基类
 */
public abstract class BaseViewPresenter<V extends BaseView> extends BasePresenter<V> {
}
