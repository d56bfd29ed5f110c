/*
 * Headset control page with swipe-back that sets up the title bar, then shows a switch and a
 * status text read from HeadsetControlManager. The switch click goes to
 * HeadsetToggleClickListener, which is given this activity, and refreshHeadsetStatus redraws both
 * views from the manager's current state.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 耳机控制页面：一个开关，开启后可用耳机按键控制播放。
 */
public class HeadsetSettingActivity extends BaseActivity {

	private ImageView switchView;

	private TextView statusView;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_headset_setting);

		PageTitleView titleView = (PageTitleView) findViewById(R.id.page_title);
		// Left image padding is 15 dp on both sides, converted to pixels for this screen.
		titleView.setLeftImagePadding(DimenUtils.dip2px(this, 15.0), DimenUtils.dip2px(this, 15.0))
				.setTitleSize(17.0F).setTitleRes(R.string.headset_control);

		switchView = (ImageView) findViewById(R.id.ra_setting_item_switch_btn);
		statusView = (TextView) findViewById(R.id.ra_setting_item_tip);
		switchView.setOnClickListener(new HeadsetToggleClickListener(this));
		// Shows the stored state at once instead of the layout's default.
		refreshHeadsetStatus();
	}

	/**
	 * 按耳机控制当前的开关状态刷新界面
	 */
	final void refreshHeadsetStatus() {
		boolean enabled = HeadsetControlManager.getInstance(this).isEnabled();
		switchView.setSelected(enabled);
		statusView.setText(enabled ? "已开启" : "未开启");
	}
}
