/*
 * Settings row that opens an UpdateDialog on tap when the network is available, and shows a toast
 * otherwise. The updateDialog field tracks the open dialog. It is cleared either on the next tap
 * or through handleDismiss.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.biz.update.ui.UpdateDialog;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 版本更新设置项
 */

public class VersionCheckSettingView extends CommonSettingView {
	
	UpdateDialog updateDialog;
	
	public VersionCheckSettingView(Context context) {
		this(context, null);
	}

	public VersionCheckSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The divider is hidden as soon as the view is constructed, whatever the page later does.
		hideDivider();
	}

	@Override
	protected final int getIconRes() {
		return 0;
	}

	@Override
	protected final String getTitle() {
		return "检查更新";
	}

	@Override
	protected final SettingItemType getType() {
		return SettingItemType.VERSION_UPDATE;
	}

	@Override
	protected final void onItemClick() {
		// While updateDialog is non-null, a tap dismisses and drops that dialog instead of opening
		// another; the following tap then builds a new one.
		if(NetworkUtils.isNetworkAvailable()){
			if(updateDialog == null){
				updateDialog = new UpdateDialog(getContext());
				updateDialog.show();
				updateDialog.setOnDismissListener(new VersionCheckDismissListener(this));
			}else{
				updateDialog.dismiss();
				updateDialog = null;
			}
		}else{
			ToastUtils.showToast(context, "网络未连接", false);
		}
	}

	/**
	 * 对话框关闭后放开引用，下次点击重新检查
	 */
	static void handleDismiss(VersionCheckSettingView view) {
		view.updateDialog = null;
	}

	@Override
	public final int getPadding() {
		return DimenUtils.dip2px(context, 10.0);
	}

}
