package com.iflytek.readassistant.dependency.base.ui;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 基类 View接口，定义了View的视图刷新数据一些基本方法
 * 
 */
public interface MvpView<PRESENTER extends Presenter<? extends RequestModel, ? extends MvpView>, DATA> {

	/**
	 * 刷新页面显示
	 */
	void refreshView();

	/**
	 * 设置数据 ，即将要加载的数据
	 * 
	 */
	void setData(DATA data);

	/**
	 * 设置对应的Presenter
	 */
	void setPresenter(PRESENTER presenter);

	/**
	 * 显示发音人
	 */
	void setSpeakerName(String speakerName);
}
