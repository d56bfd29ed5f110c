/*
 * Base presenter holding a model and a bound view, plus a fallback view from createView() that
 * stays cached. setView, bindView and releaseView only swap the view field. getView must run on
 * the main thread and returns the bound view, or lazily builds the cached one. destroy clears the
 * bound view but leaves the cached view and the model.
 */
package com.iflytek.readassistant.dependency.base.presenter;

import android.os.Looper;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

/**
 * P层基类
 *
 */
public abstract class BasePresenter<MODEL extends RequestModel, VIEW extends MvpView>
		implements Presenter<MODEL, VIEW> {
	protected VIEW view;

	public MODEL model;

	// 不释放
	protected VIEW cachedView;
	/**
	 * Subclasses override this to supply the fallback view for getView; the default null makes
	 * getView return null when nothing is bound.
	 */
	protected VIEW createView(){
		return null;
	}
	
	
	@Override
	public void setModel(MODEL model) {
		this.model = model;
	}
	@Override
	public final void setView(VIEW view) {
		this.bindView(view);
	}
	

	public final void bindView(VIEW view) {
		this.view = view;
	}

	public final void releaseView() {
		this.view = null;
	}
	
	@Override
	public void destroy() {
		view = null;
	}
	
	/**
	 * 获取当前绑定的View，未绑定时返回由createView()创建并缓存的View
	 * SHOULD ONLY be called in main thread
	 */
	public final VIEW getView(){
		// Any other thread gets a RuntimeException, which keeps the unsynchronized lazy creation
		// of cachedView on one thread.
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new RuntimeException("SHOULD ONLY be called in main thread");
		}
		if (this.view != null) {
			return view;
		} else {
			if (cachedView == null) {
				cachedView = createView();
			}
			return cachedView;
		}
	}
	

	protected void showMessage(String message) {
        // Does nothing while no view is bound; the cached fallback view is not used here.
        if(view != null){
            view.setSpeakerName(message);
        }
    }
}
