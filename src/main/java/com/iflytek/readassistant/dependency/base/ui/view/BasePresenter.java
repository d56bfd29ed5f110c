/*
 * Holds the presenter's view in two public fields. The attach and detach methods set both fields
 * together: every attach-style method goes through attachView, and every detach-style method goes
 * through detachView.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

/**
 * MVP中Presenter层基类，持有绑定的视图
 */
public abstract class BasePresenter<V extends BaseView> {
    /**
     * 当前绑定的视图，未绑定时为null
     */
    public V mView;
    /**
     * 同mView
     */
    public V view;

    public void attachView(V view) {
        this.mView = view;
        this.view = view;
    }

    public void bindView(V view) {
        attachView(view);
    }

    public void setView(V view) {
        attachView(view);
    }

    public void detachView() {
        this.mView = null;
        this.view = null;
    }

    public void onDetach() {
        detachView();
    }

    public void destroy() {
        detachView();
    }

    protected void showToast(String msg) {
        // Between a detach and the next attach the view is null, so toast requests are dropped
        // silently.
        if (mView != null) {
            mView.showToast(msg);
        }
    }
}
