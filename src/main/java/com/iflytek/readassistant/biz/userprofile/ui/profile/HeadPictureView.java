package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.presenter.HeadPictureUploader;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

/**
 * 头像编辑页视图层接口
 * 
 */

public interface HeadPictureView extends MvpView<HeadPictureUploader, Void> {

	/**
	 * 显示上传加载框
	 * 
	 */
	void showLoading();
}
