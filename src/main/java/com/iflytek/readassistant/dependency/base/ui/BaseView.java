package com.iflytek.readassistant.dependency.base.ui;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 虚基类，定义了View的视图刷新数据一些基本方法
 * 
 */
public abstract class BaseView<PRESENTER extends Presenter<? extends RequestModel, ? extends MvpView>, DATA> implements MvpView<PRESENTER, DATA> {

    /**
     * Public and unchecked. It stays null until setPresenter2 is called.
     */
    public PRESENTER presenter;

    @Override
    public void setPresenter2(PRESENTER presenter) {
        this.presenter = presenter;
    }

    /**
     * Same as setPresenter2.
     */
    public void attachPresenter(PRESENTER presenter) {
        setPresenter2(presenter);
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
