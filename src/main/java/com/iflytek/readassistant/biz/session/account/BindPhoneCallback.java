/*
 * Dialog button policy that opens BindPhoneActivity from the activity it was built with each time
 * its positive-button state is queried. It then returns whatever the base ButtonPolicy answers.
 */
package com.iflytek.readassistant.biz.session.account;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;

/**
 * 绑定手机号对话框的按钮回调，打开绑定手机页面
 */
final class BindPhoneCallback extends ButtonPolicy {

	final Activity context;

	BindPhoneCallback(Activity context) {
		this.context = context;
	}

	@Override
	public final boolean isPositiveEnabled() {
		final Intent intent = new Intent(this.context, BindPhoneActivity.class);
		AndroidUtil.startIntent(this.context, intent);
		return super.isPositiveEnabled();
	}

}
