package com.iflytek.readassistant.dependency.base.ui;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 虚基类，定义了View的视图刷新数据一些基本方法
 * 
 */
public abstract class BaseView<PRESENTER extends Presenter<? extends RequestModel, ? extends MvpView>, DATA> implements MvpView<PRESENTER, DATA> {

    /**
     * Public and unchecked. It stays null until setPresenter is called.
     */
    public PRESENTER presenter;

    @Override
    public void setPresenter(PRESENTER presenter) {
        this.presenter = presenter;
    }

    /**
     * Same as setPresenter.
     */
    public void attachPresenter(PRESENTER presenter) {
        setPresenter(presenter);
    }

    /**
     * Hands the data to onData; views that take their data another way leave both alone.
     */
    @Override
    public void setData(DATA data) {
        onData(data);
    }

    public void onData(DATA data) {
    }
}
