/*
 * Secondary settings screen whose whole view tree is built in code: a 50dp title bar, a 1px
 * divider line, and a scroll view holding a vertical column of rows. The constructor fixes which
 * row types appear. onCreate builds the frame, then addSettingItems turns each type into a view
 * through SettingItemFactory. A row whose getPadding is positive starts a new group: it gets a top
 * margin and the row above it loses its divider. The last row also loses its divider.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.ArrayList;

import static com.iflytek.readassistant.biz.settings.SettingItemType.*;

/**
 * 其他设置页面
 */

public class OtherSetActivity extends BaseActivity {

	/**
	 * 设置项目列表
	 */
	private ArrayList<SettingItemType> settingItems;

	private ScrollView scrollView;

	private LinearLayout itemContainer;

	private LinearLayout rootLayout;

	private PageTitleView titleView;

	/**
	 * 上一个添加的设置项
	 */
	private AbsSettingItemView lastItem;

	/**
	 * The list is fixed when the activity object is created, so the login check runs only once;
	 * BIND_PHONE is added only if a user is logged in at that moment.
	 */
	public OtherSetActivity() {
		settingItems = new ArrayList<>();
		settingItems.add(NIGHT_MODE);
		settingItems.add(LOCK_SCREEN);
		settingItems.add(OFFLINE_MODE);
		settingItems.add(COUNT_DOWN);
		settingItems.add(HEADSET_CONTROL);
		if (UserSessionProvider.getInstance().isLogin()){
			//只有登录状态才显示绑定手机入口（绑定需要当前帐号）
			settingItems.add(BIND_PHONE);
		}
		settingItems.add(ABOUT);
		lastItem = null;
	}

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		// 设置页面背景
		SkinBuilder.with(rootLayout)
				.addAttr("background", R.color.ra_color_gray_background)
				.apply(false);
		
		// 设置页面标题栏
		titleView = new PageTitleView(this);
		titleView.setLeftImagePadding(DimenUtils.dip2px(this, 15.0), DimenUtils.dip2px(this, 15.0))
				.setTitleSize(17.0F).setTitleRes(R.string.set_name);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				DimenUtils.dip2px(this, 50.0));
		rootLayout.addView(titleView, params);

		// 设置页面标题栏和下方布局的分隔线
		View diviver = new View(this);
		SkinBuilder.with(diviver)
				.addAttr("background", R.color.ra_color_divider_dark)
				.apply(false);

		params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		rootLayout.addView(diviver, params);

		scrollView = new ScrollView(this);

		// 设置项容器
		itemContainer = new LinearLayout(this);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		scrollView.addView(itemContainer, params);

		rootLayout.addView(scrollView);

		this.setContentView(rootLayout);
		// Must run after setContentView and after itemContainer exists, because it adds its
		// children to that container.
		addSettingItems(this);

		// Runs after the rows are added, so they are part of the tree the skin is applied to.
		SkinManagerImpl.getInstance().applySkinTo(rootLayout, true);
	}

	/**
	 * 在设置容器内根据设置项目列表添加设置项子视图
	 */
	private void addSettingItems(Context context) {
		// Clears any existing children so that a repeated call does not stack a second set of
		// rows.
		itemContainer.removeAllViews();

		for (int i = 0; i < settingItems.size(); i++) {
			AbsSettingItemView view = SettingItemFactory.createItemView(
					context, settingItems.get(i));
			// A type the factory has no view for gives null and is skipped; it does not affect the
			// grouping or the divider handling.
			if (view == null) {
				continue;
			}
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			int padding = view.getPadding();
			// Example: ABOUT returns 10dp, so it sits 10dp below the previous row and that row's
			// divider is hidden. A row returning 0 keeps the divider above it.
			if (padding > 0) {
				params.topMargin = padding;
				if (lastItem != null) {
					lastItem.hideDivider();
				}
			}
			itemContainer.addView(view, params);
			// Remembered so that a later padded row, or the final step, can hide this row's
			// divider.
			lastItem = view;
		}

		// Null when no row was created. Otherwise the final row's divider is hidden so no line
		// closes the list.
		if (lastItem != null) {
			lastItem.hideDivider();
		}
	}

}
