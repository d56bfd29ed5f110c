/*
 * Shows one theme's article list. onCreate reads a ThemeInfo from the launching intent, looks up
 * the views and attaches ArticleListScrollListener, then builds a ThemeDetailPresenter and starts
 * the first load. The presenter reports back through a ThemeDetailStateHandler, which toggles the
 * list and error views held in package-private fields. RetryClickListener re-runs
 * getContentListView. The presenter is given its list view, state listener and theme before its
 * first loadMore, which returns early without a theme.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.settings.ActivityBaseConfig;
import com.iflytek.readassistant.dependency.base.settings.SettingsBuilder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.readassistant.voicereader.R;

/**
 * 专栏详情页
 */
public class ColumnHotThemeDetailActivity extends BaseActivity {

	private ThemeInfo themeInfo;

	ArticleListView articleListView;

	private ThemeInfoView themeInfoView;

	SimpleImmerseTitleView titleView;

	ErrorView errorView;

	LinearLayout errorPart;

	private ThemeDetailPresenter presenter;

	/**
	 * 数据状态监听
	 */
	private ThemeDetailStateListener stateListener = new ThemeDetailStateHandler(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ra_activity_special_detail);

		// Without a ThemeInfo extra the activity finishes before any view lookup or presenter
		// creation, so those fields stay null.
		boolean checkParams = checkIntentAndSetParam();
		// 检查参数是否合法
		if (!checkParams) {
			setSpeakerName("栏目为空");
			finish();
			return;
		}

		articleListView = (ArticleListView) findViewById(R.id.special_detail_article_list_view);
		themeInfoView = (ThemeInfoView) findViewById(R.id.theme_info_view_error);
		errorPart = (LinearLayout) findViewById(R.id.layout_error_part);
		errorView = (ErrorView) findViewById(R.id.error_view);

		themeInfoView.setThemeInfo(themeInfo);

		titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
		titleView.setTitle(themeInfo.getTitle());
		// 设置列表滚动监听
		articleListView.setOnScrollListener(new ArticleListScrollListener(this));

		presenter = new ThemeDetailPresenter();
		presenter.bindListView(articleListView);
		presenter.setStateListener(stateListener);
		presenter.setThemeInfo(themeInfo);

		// This runs only after the presenter is fully set up, because getContentListView calls
		// presenter.loadMore directly.
		getContentListView();
	}

	/**
	 * 检查参数
	 */
	private boolean checkIntentAndSetParam() {
		Intent intent = getIntent();
		if (null == intent) {
			return false;
		}
		// 判断专题是否为空
		ThemeInfo themeInfo = (ThemeInfo) intent
				.getSerializableExtra("EXTRA_THEME_INFO");
		if (null == themeInfo) {
			return false;
		}
		this.themeInfo = themeInfo;
		return true;
	}

	/**
	 * 确定获取主体列表内容时的数据展示
	 */
	final void getContentListView() {
		// Hides the list and shows the loading state before the request. ThemeDetailStateHandler
		// later switches the list and the error part as results or errors arrive.
		articleListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.setLoadingText("正在加载");
		errorView.showLoading();
		presenter.loadMore();
	}

	/**
	 * 错误页重试点击监听
	 */
	View.OnClickListener retryClickListener = new RetryClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onDestroy also follows the early finish() in onCreate, where no presenter was created,
		// hence the null check.
		if (null != presenter) {
			presenter.release();
		}
		presenter = null;
	}

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected final boolean isStatusBarPaddingEnabled() {
		return true;
	}

	@Override
	protected final ActivityBaseConfig buildSystemBarConfig() {
		return new SettingsBuilder().setMode(0)
				.setFlag(false).setOtherFlag(false).getConfig();
	}
}
