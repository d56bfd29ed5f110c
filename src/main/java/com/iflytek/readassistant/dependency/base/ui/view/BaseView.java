package com.iflytek.readassistant.dependency.base.ui.view;

/**
 * MVP中View层的基础接口（BasePresenter绑定的视图）
 */
public interface BaseView {

    /**
     * 显示加载中提示，需要的视图自行实现
     */
    default void showLoading(String msg) {
    }

    /**
     * 隐藏加载中提示
     */
    default void hideLoading() {
    }

    /**
     * 显示提示信息
     */
    default void showToast(String msg) {
    }

    /**
     * 显示内容
     */
    default void showContent() {
    }

    /**
     * 显示错误
     */
    default void showError(String error) {
    }

    /**
     * 显示提示
     */
    default void showTip(String tip) {
    }

    /**
     * 显示错误信息
     */
    default void showErrorMessage(String message) {
    }
}
