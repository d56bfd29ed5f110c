/*
 * Account tab fragment that lists top-level settings rows under a fixed title bar. initContent
 * chooses the row types from feature switches and a global config value. It then builds a title, a
 * weighted scroll view and a vertical container, fills the container through addSettingItems and
 * applies the skin. lazyLoad and onResume both post a HomeEvent on the HOME bus. They also record
 * an exposure statistic when the DUCK_GAME row is in the list.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.home.HomeEvent;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.ScrollViewEx;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.ArrayList;

import lib.common.lang.text.TextHelper;

import static com.iflytek.readassistant.biz.settings.SettingItemType.*;

public final class OtherSetFragment extends LazyLoadFragment {

	private LinearLayout itemContainer;

	private ScrollView scrollView;

	/**
	 * 设置项目列表
	 */
	private ArrayList<SettingItemType> settingItems = new ArrayList<>();

	/**
	 * Last row added. Its divider is hidden when a padded row follows it or when it ends the list.
	 */
	private AbsSettingItemView lastItem = null;

	private void addSettingItems(Context context) {
		itemContainer.removeAllViews();

		int padding = context.getResources().getDimensionPixelSize(
				R.dimen.common_margin_left_right);
		for (int i = 0; i < settingItems.size(); i++) {
			AbsSettingItemView view = SettingItemFactory.createItemView(
					context, settingItems.get(i));
			if (view == null) {
				continue;
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A positive padding starts a new group: the row gets a top margin and the row above
			// it loses its divider.
			padding = view.getPadding();
			if (padding > 0) {
				params.topMargin = padding;
				if (lastItem != null) {
					lastItem.hideDivider();
				}
			}
			itemContainer.addView(view, params);
			lastItem = view;
		}

		if (lastItem != null) {
			lastItem.hideDivider();
		}

		// 底部留白
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(context, 50.0));
		// Set invisible rather than gone, so the 50dp spacer still takes up space at the end of
		// the list.
		View view = new View(context);
		view.setVisibility(View.INVISIBLE);
		itemContainer.addView(view, params);
	}

	@Override
	protected final void lazyLoad() {
		super.lazyLoad();
		Logger.d("SettingsFragment", "onVisible()");

		// Posted on the first load. onResume repeats this only once isLoaded() is true, so a
		// resume before the first load posts and records nothing.
		EventBusManager.getBus(EventBusKeys.HOME).post(new HomeEvent());

		reportDuckGameExposure();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (isLoaded()) {
			Logger.d("SettingsFragment", "onResume() really visible");
			EventBusManager.getBus(EventBusKeys.HOME).post(new HomeEvent());
			reportDuckGameExposure();
		}
	}

	private void reportDuckGameExposure() {
		// The list is empty until initContent fills it, and in that case nothing is recorded.
		if (!CollectionUtils.isEmpty(settingItems)
				&& settingItems.contains(SettingItemType.DUCK_GAME)) {
			// 鸭游戏入口曝光
			DataStatisticsHelper.recordOpEvent("FT28005");
		}
	}

	/**
	 * No layout resource is named; the views are built in code by initContent(ViewGroup).
	 */
	@Override
	public final int getLayoutResId() {
		return 0;
	}

	@Override
	public final void initContent(View rootView) {
	}

	@Override
	public final void initContent(ViewGroup contentView) {
		super.initContent(contentView);
		// The order of the add calls is the display order. LOGIN, COPY_READ and OTHER_SET are
		// always added; the other rows depend on the checks below.
		settingItems.add(LOGIN);

		// The row is added only when isFeatureEnabled returns false. The same SHARE flag also
		// decides whether CURRENT_ACTIVITY is added below.
		if (!FeatureManager.getInstance().isFeatureEnabled(FeatureType.SHARE)){
			settingItems.add(SHARE_APP);
		}
		settingItems.add(COPY_READ);
		if (!FeatureManager.getInstance().isFeatureEnabled(FeatureType.PUSH)){
			settingItems.add(PUSH_HISTORY);
		}
		if (!FeatureManager.getInstance().isFeatureEnabled(FeatureType.SHARE)) {
			settingItems.add(CURRENT_ACTIVITY);
		}

		if (!FeatureManager.getInstance().isFeatureEnabled(FeatureType.HELP)) {
			settingItems.add(HELP);
		}

		settingItems.add(OTHER_SET);
		// DUCK_GAME needs two things: the GAME feature must not be enabled, and the game_url
		// config value must be non-empty. An empty value leaves the row out, and then no exposure
		// is reported either.
		if (!FeatureManager.getInstance().isFeatureEnabled(FeatureType.GAME)) {
			GlobalConfigHelper.getInstance();
			if (!TextHelper.isEmpty(GlobalConfigHelper.getConfigValue(
					"game_url", null, ""))) {
				settingItems.add(DUCK_GAME);
			}
		}
		Context context = contentView.getContext();
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		PageTitleView titleView = new PageTitleView(context);
		ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DimenUtils.dip2px(context, 50.0));
		rootLayout.addView(titleView, titleParams);

		titleView.hideLeftImage()
				.setLeftImagePadding(DimenUtils.dip2px(getContext(), 15.0), DimenUtils.dip2px(getContext(), 15.0))
				.setTitle("账号").setTitleNotBold()
				.setTitleSize(18.0F)
				.setTitleColor(R.color.color_white_text).setRootBackground(R.color.ra_color_main);
		
		scrollView = new ScrollViewEx(context);

		// 设置项容器
		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		scrollView.addView(itemContainer, params);
		// This 10dp bottom padding adds to the 50dp invisible spacer that addSettingItems appends
		// after the rows.
		itemContainer.setPadding(0, 0, 0, DimenUtils.dip2px(context, 10.0));

		// Height 0 with weight 1 lets the scroll view take all the height left below the 50dp
		// title bar.
		params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		params.weight = 1;
		rootLayout.addView(scrollView, params);

		contentView.addView(rootLayout);
		// Runs after itemContainer is in place. The skin is applied afterwards, so the new rows
		// are included.
		addSettingItems(getContext());

		SkinManagerImpl.getInstance().applySkinTo(contentView, true);
	}
}
