package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.presenter.UserProfileContract;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.content.UserInfo;

/**
 * 个人资料页展示层接口
 * 
 */

public interface UserProfileView extends MvpView<UserProfileContract, UserInfo> {

	/**
	 * 退出登录后关闭页面
	 * 
	 */
	void closeOnLogout();

	/**
	 * 显示退出当前账号的确认对话框
	 * 
	 */
	void showLogoutConfirm();
}
