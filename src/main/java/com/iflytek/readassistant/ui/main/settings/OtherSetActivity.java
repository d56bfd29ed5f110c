/*
 * Builds the "other settings" screen fully in code. A vertical root holds a 50dp title bar, a
 * one-pixel divider and a scrolling column of setting rows. Rows come from a fixed list of
 * SettingItemType values, and SettingItemFactory turns each into a view; display order follows
 * list order. A row with a positive top margin starts a new group, so the row before it loses its
 * bottom divider, and the last row loses its divider too.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.base.utils.UiUtils;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.skin.manager.SkinAttrHelper;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;

public class OtherSetActivity extends BaseActivity {

	/**
	 * 设置项列表
	 */
	private ArrayList<SettingItemType> settingItems = new ArrayList<SettingItemType>();
	private PageTitleView titleView;
	private LinearLayout itemContainer;
	private ScrollView scrollView;
	private LinearLayout rootLayout;
	/**
	 * The most recently added row; it is needed so its divider can be hidden once the next row
	 * starts a group or the list ends.
	 */
	private AbsSettingItemView lastItemView = null;

	public OtherSetActivity() {
		// 初始化设置项
		settingItems.add(SettingItemType.NIGHT_MODE);
		settingItems.add(SettingItemType.FONT_SIZE);
		settingItems.add(SettingItemType.OFFLINE_MODE);
		settingItems.add(SettingItemType.COUNT_DOWN);
		settingItems.add(SettingItemType.HEADSET_CONTROL);
		settingItems.add(SettingItemType.ABOUT);
	}

	@Override
	protected final boolean shouldShowTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		SkinAttrHelper.with(rootLayout)
				.addAttr("background", R.color.ra_color_gray_background)
				.apply(false);
		// 标题栏
		titleView = new PageTitleView(this);
		titleView
				.setSidePadding(UiUtils.dip2px(this, 15.0),
						UiUtils.dip2px(this, 15.0)).setTitleTextSize(17.0F)
				.setTitleRes(R.string.set_name);
		rootLayout.addView(titleView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dip2px(this, 50.0)));
		View divider = new View(this);
		SkinAttrHelper.with(divider)
				.addAttr("background", R.color.ra_color_divider_dark)
				.apply(false);
		rootLayout.addView(divider, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		// 设置项列表
		scrollView = new ScrollView(this);
		itemContainer = new LinearLayout(this);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(itemContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rootLayout.addView(scrollView);
		// The content is set before the rows are added. Skinning runs last so that the rows built
		// by addSettingItems are covered as well.
		setContentView(rootLayout);
		addSettingItems(this);
		SkinManager.getInstance().applySkin(rootLayout, true);
	}

	/**
	 * 添加设置项
	 */
	private void addSettingItems(Context context) {
		// Clears the container so that rows are not duplicated if this runs again.
		itemContainer.removeAllViews();
		// 添加设置项
		for (int i = 0; i < settingItems.size(); i++) {
			AbsSettingItemView view = SettingItemFactory
					.createItemView(context, settingItems.get(i));
			if (null == view) {
				// Types the factory cannot build are skipped without leaving a gap.
				continue;
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 获取分隔距离
			int divideHeight = view.getTopMargin();
			// A zero or negative margin keeps the row flush against the one above, with that row's
			// divider still shown. For example, a 10dp row after an unmarked row hides the
			// unmarked row's divider and leaves a 10dp gap instead.
			if (divideHeight > 0) {
				lp.topMargin = divideHeight;
				if (lastItemView != null) {
					// 处理上一个分隔
					lastItemView.hideDivider();
				}
			}
			itemContainer.addView(view, lp);
			lastItemView = view;
		}
		// 处理最后一个分隔
		if (lastItemView != null) {
			// The final row never has a row below it, so its divider is always removed.
			lastItemView.hideDivider();
		}
	}
}
