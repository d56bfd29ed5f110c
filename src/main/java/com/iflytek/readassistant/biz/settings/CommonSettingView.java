/*
 * A tappable settings row with an optional icon, a title, a right-hand tip and a bottom divider,
 * where subclasses supply the icon, the title and the click action. initViews inflates the layout
 * from getLayoutRes, caches the child views and wires the row click, so switch rows can reuse it
 * just by overriding the layout.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 通用设置项：图标、标题、右侧提示文字和进入箭头，点击整项时调用 onItemClick。
 */
public abstract class CommonSettingView extends AbsSettingItemView {

	protected View rootLayout;
	protected ImageView iconView;
	protected TextView titleView;
	protected TextView tipView;
	protected View dividerView;

	public CommonSettingView(Context context) {
		super(context);
	}

	public CommonSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置项的布局
	 */
	protected int getLayoutRes() {
		return R.layout.ra_view_common_setting_item;
	}

	@Override
	protected void initViews(Context context) {
		LayoutInflater.from(context).inflate(getLayoutRes(), this);
		rootLayout = findViewById(R.id.ra_setting_item_root);
		iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
		titleView = (TextView) findViewById(R.id.ra_setting_item_title);
		tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
		dividerView = findViewById(R.id.ra_setting_item_divider);

		// 0 means the item has no icon.
		int iconRes = getIconRes();
		if (iconRes != 0) {
			iconView.setImageResource(iconRes);
		} else {
			iconView.setVisibility(View.GONE);
		}
		titleView.setText(getTitle());
		// Starts with an empty tip, which makes it INVISIBLE: hidden but still taking its space,
		// unlike the icon, which is made GONE.
		setTipText("");
		// The listener goes on the row root, not on this container, and is handed this view.
		rootLayout.setOnClickListener(new SettingViewClickListener(this));
	}

	protected abstract int getIconRes();

	protected abstract String getTitle();

	protected abstract void onItemClick();

	/**
	 * 右侧提示文字，为空时隐藏
	 */
	public void setTipText(String tipText) {
		tipView.setText(tipText);
		tipView.setVisibility(StringUtils.isEmpty(tipText) ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void hideDivider() {
		dividerView.setVisibility(View.GONE);
	}
}
