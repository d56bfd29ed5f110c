/*
 * Detail page for one hot express theme. It reads the ThemeInfo passed in the intent, sets up the
 * list, title and error area, and creates a detail presenter that it binds to itself before the
 * first refresh. The presenter then drives the page through the view methods, which swap between
 * the content list and the error part. Retry taps and scrolling are handled by separate listener
 * classes that call back into this activity.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressAdapter;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressDetailPresenter;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressDetailView;
import com.iflytek.readassistant.dependency.base.settings.ActivityBaseConfig;
import com.iflytek.readassistant.dependency.base.settings.SettingsBuilder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.readassistant.voicereader.R;

/**
 * Function: 热点新闻活动。
 */
public class HotExpressDetailActivity extends BaseActivity implements HotExpressDetailView {
	
	// 数据仓
	private ThemeInfo themeInfo;
	
	private LinearLayout errorPart;
	
	private ColumnInfoView columnInfoView;
	
	private ErrorView errorView;
	
	private ContentListView<ColumnPageType, CardsInfo> contentListView;
	
	/**
	 * Package-visible so DetailScrollListener can compute the title alpha from it.
	 */
	SimpleImmerseTitleView titleView;

	private HotExpressAdapter dataAdapter;
	
	/**
	 * Package-visible so DetailRetryListener can trigger a refresh.
	 */
	HotExpressDetailPresenter detailPresenter;
	
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_hot_news);
		
		Intent intent = getIntent();
		if (intent != null) {
			ThemeInfo themeInfo = (ThemeInfo) intent.getSerializableExtra("EXTRA_THEME_INFO");
			// A missing intent or extra leaves themeInfo null, and the page still opens.
			if (themeInfo != null) {
				this.themeInfo = themeInfo;
			}
		}
		
		contentListView = (ContentListView) findViewById(R.id.content_list_view);
		contentListView.setAdapter(dataAdapter = new HotExpressAdapter(this));
		
		errorPart = (LinearLayout) findViewById(R.id.layout_error_part);
		columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view_error);
		errorView = (ErrorView) findViewById(R.id.error_view);
		
		columnInfoView.setThemeInfo(themeInfo);
		
		titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
		if (themeInfo != null) {
			titleView.setTitle(themeInfo.getTitle());
		}
		
		contentListView.setOnScrollListener(new DetailScrollListener(this));
		
		// With no theme, the presenter gets an empty id.
		detailPresenter = new HotExpressDetailPresenter(themeInfo != null ? themeInfo.getThemeId() : "");
		// Binding comes before onRefresh, so results of the first load can reach this activity.
		detailPresenter.bindView(this);
		
		detailPresenter.onRefresh();
	}
	
	@Override
	protected boolean isStatusBarPaddingEnabled() {
		return true;
	}
	
	@Override
	protected ActivityBaseConfig buildSystemBarConfig() {
		return new SettingsBuilder().setMode(0)
				.setFlag(false).setOtherFlag(false).getConfig();
	}
	
	@Override
	public void setThemeInfo(ThemeInfo themeInfo) {
		// Showing the theme also switches from the error part back to the list; a null theme only
		// does the switch.
		contentListView.setVisibility(View.VISIBLE);
		errorPart.setVisibility(View.GONE);
		
		// 更新显示数据
		if (themeInfo != null) {
			columnInfoView.setThemeInfo(themeInfo);
			titleView.setTitle(themeInfo.getTitle());
		}
	}
	
	@Override
	public void hideLoading() {
		// Hides the list and shows the error part with a fixed text and the retry listener passed
		// to showErrorWithSettings.
		contentListView.setVisibility(View.GONE);
		errorPart.setVisibility(View.VISIBLE);
		errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
	}
	
	@Override
	public void showError(boolean canRetry, String info) {
		contentListView.setVisibility(View.GONE);
		errorPart.setVisibility(View.VISIBLE);
		// Without canRetry, no retry listener is passed.
		errorView.setErrorText(info).showError(canRetry ? retryListener : null);
	}
	
	@Override
	public ContentListView<ColumnPageType, CardsInfo> getContentListView() {
		return contentListView;
	}
	
	@Override
	public void showLoading(String msg) {
		// Loading is shown inside the error part, so the list stays hidden while it runs.
		contentListView.setVisibility(View.GONE);
		errorPart.setVisibility(View.VISIBLE);
		errorView.setErrorText(msg).showLoading();
	}
	
	public void showContentView() {
		contentListView.setVisibility(View.VISIBLE);
		errorPart.setVisibility(View.GONE);
	}
	
	/**
	 * 刷新回调。
	 */
	private View.OnClickListener retryListener = new DetailRetryListener(this);
	
	@Override
	protected void onDestroy() {
		// The column info view is released before the base class teardown. The presenter and
		// adapter are released afterwards, and their fields are set to null.
		columnInfoView.release();
		
		super.onDestroy();
		
		if (detailPresenter != null) {
			detailPresenter.release();
			detailPresenter = null;
		}
		
		if (dataAdapter != null) {
			dataAdapter.reset();
			dataAdapter = null;
		}
	}
}
