package com.iflytek.readassistant.dependency.base.presenter;

/**
 * Presenter接口（带模型和视图类型）
 */
@SuppressWarnings("rawtypes")
public interface IPresenter<MODEL, VIEW> extends Presenter {
}
