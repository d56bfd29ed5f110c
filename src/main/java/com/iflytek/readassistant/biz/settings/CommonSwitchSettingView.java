/*
 * Settings row with an image switch whose selected state mirrors the checked flag. It swaps in the
 * switch layout through getLayoutRes and, after the parent has wired the row click, finds the
 * switch and the hint. A row click runs toggleLockScreen, while the switch and the hint get their
 * own listeners.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 带开关的设置项：点击整项或开关时切换，标题下方可显示权限提示，点击提示时调用 initSwitch。
 */
public abstract class CommonSwitchSettingView extends CommonSettingView {

	/**
	 * Last value passed to setChecked; only setChecked writes it.
	 */
	boolean checked;

	protected ImageView switchView;

	protected TextView hintView;

	public CommonSwitchSettingView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.ra_view_common_switch_setting_item;
	}

	@Override
	protected void initViews(Context context) {
		// Must run first: it inflates the switch layout, so the switch and hint views exist only
		// after this call.
		super.initViews(context);
		switchView = (ImageView) findViewById(R.id.ra_setting_item_switch_btn);
		hintView = (TextView) findViewById(R.id.ra_setting_item_hint);
		switchView.setOnClickListener(new SwitchToggleClickListener(this));
		String hint = getPermissionHint();
		if (StringUtils.isEmpty(hint)) {
			hintView.setVisibility(View.GONE);
		} else {
			hintView.setText(hint);
			hintView.setVisibility(View.VISIBLE);
			hintView.setOnClickListener(new SwitchActionClickListener(this));
		}
	}

	/**
	 * 设置开关显示的状态
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		switchView.setSelected(checked);
	}

	@Override
	protected void onItemClick() {
		toggleLockScreen();
	}

	/**
	 * 点击提示时的处理，如引导开启权限
	 */
	protected abstract void initSwitch();

	/**
	 * 切换开关对应的设置，并刷新开关
	 */
	protected abstract void toggleLockScreen();

	/**
	 * 标题下方的提示，为空时不显示
	 */
	protected String getPermissionHint() {
		return null;
	}
}
