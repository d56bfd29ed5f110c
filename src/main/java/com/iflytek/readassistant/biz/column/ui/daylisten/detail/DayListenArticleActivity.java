/*
 * Hosts the day-listen article list. onCreate reads a DayListenInfo from the intent, builds the
 * title from its duration, wires DayListenArticleAdapter into the list view, attaches
 * DayListenArticlePresenter and requests articles by dayListenId. The presenter then calls back
 * through the DayListenPageView methods below, which switch between the result list and the error
 * view and swap a blue loaded theme for a white tip theme. The change-batch and retry listeners
 * both hold this activity and trigger the same request again.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 每日收听文章列表页
 */
public class DayListenArticleActivity extends BaseActivity implements DayListenPageView {
	
	// Presenters
	/** 每日收听文章列表Presenter，处理业务逻辑 */
	DayListenArticlePresenter presenter;
	
	// Data
	/** 上个页面传入的每日收听信息 */
	DayListenInfo dayListenInfo;
	
	// Data
	private DayListenArticleAdapter adapter;
	
	// View
	private FrameLayout contentRoot2;
	private ContentListView<ColumnPageType, CardsInfo> contentListView;
	private LinearLayout resultPart;
	
	private PageTitleView pageTitleView;
	
	private ErrorView errorView;
	
	// ===================================== 生命周期 ==============================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_day_listen_article);
		
		// Without a DayListenInfo the page closes at once, and no views, adapter or presenter are
		// set up; onDestroy's null check on adapter covers that path.
		boolean intentValid = false;
		
		Intent intent = getIntent();
		if(intent != null){
			dayListenInfo = (DayListenInfo) intent.getSerializableExtra("EXTRA_DAY_LISTEN_INFO");
			intentValid = dayListenInfo != null;
		}
		
		if(!intentValid){
			setSpeakerName("暂无文章");
			finish();
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		
		long duration = dayListenInfo.getDuration();
		int time = 0;
		
		// The duration is divided by 60, and results of 120 or more are divided by 60 again. For
		// example, 5400 gives 90 and "90分钟内容", 9000 gives 150 then 2 with "小时", and 30 gives 0,
		// which is raised to 1. A duration of 0 or less skips this block and shows 0.
		if (duration > 0) {
			time = Integer.parseInt(String.valueOf(duration / 60));
			if (time >= 120) {
				time = Integer.parseInt(String.valueOf(time / 60));
			}else if(time <=0){
				time = 1;
			}
		}
		sb.append(time);
		// This threshold of 7200 matches the time >= 120 branch above, since 7200 / 60 = 120, so
		// the suffix agrees with the number.
		sb.append(dayListenInfo.getDuration() >= 2 * 60 * 60 ?"小时":"分钟");
		sb.append("内容");
		String titleStr = sb.toString();
		
		// 标题
		pageTitleView = (PageTitleView)findViewById(R.id.page_title_view);
		pageTitleView.setTitleTextSize(17f)
				.setTitle(titleStr)
				.setHorizontalPadding(DimenUtils.dip2px(this, 15d), DimenUtils.dip2px(this, 15d))
				.setRightText("换一批")
				.setRightTextSize(16f)
				.setRightTextColor(R.color.color_white_text)
				.setRightClickListener(new ChangeBatchClickListener(this));
		
		contentRoot2 = (FrameLayout)findViewById(R.id.day_listen_article_root);
		contentListView = (ContentListView) findViewById(R.id.day_listen_article_content_listview);
		resultPart = (LinearLayout) findViewById(R.id.day_listen_article_result_part);
		
		errorView = (ErrorView) findViewById(R.id.day_listen_article_error_view);
		// The error view is cleared before the first request so no stale tip shows while loading.
		errorView.clearState();
		
		adapter = new DayListenArticleAdapter(this);
		contentListView.setContentAdapter(adapter);
		
		presenter = new DayListenArticlePresenter();
		presenter.attachView(this);
		
		// This is the first request; its results come back through showLoadingState, showTip or
		// showNetworkError.
		loadArticles();
	}
	
	/**
	 * The change-batch button also calls this; it does nothing if onCreate ended early and left
	 * presenter or dayListenInfo unset.
	 */
	final void loadArticles() {
		if(presenter != null && dayListenInfo != null){
			presenter.requestArticles(dayListenInfo.getDayListenId());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// reset releases the adapter's context and listeners and destroys its progress tracker.
		if(adapter != null){
			adapter.reset();
			adapter = null;
		}
	}
	
	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;//支持侧滑返回
	}
	
	// ==================================== UI逻辑 =================================================
	@Override
	public final void showLoading(String message) {
		errorView.setVisibility(View.VISIBLE);
		errorView.setTipText(message).showTipText();
	}
	
	@Override
	public final void hideLoading() {
		resultPart.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}
	
	@Override
	public final void showLoadingState(boolean forceRefresh) {
		// The loaded state paints the title, status bar and root blue with a light back icon;
		// showTip and showNetworkError switch back to the white style.
		pageTitleView.setTitleTextColor(R.color.color_white_text).setBackgroundColorRes(R.color.blue_b452bcfd).setLeftIcon(R.drawable.ra_ic_state_back_white).setLightStyle(true);
		setStatusBarColorOnly(SkinManagerImpl.getInstance().getResources().getColor(R.color.blue_b452bcfd));
		SkinBuilder.with(contentRoot2).addAttr("background", R.color.blue_b452bcfd).apply(false);
		
		resultPart.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		
		// forceRefresh queues the whole list with progress reset and starts playback at the first
		// article.
		if (adapter != null && forceRefresh) {
			adapter.playFromFirst();
		}
	}
	
	@Override
	public final void showTip(boolean errorVisible, String text) {
		pageTitleView.setTitleTextColor(R.color.ra_color_content).setLeftIcon(R.drawable.ra_ic_state_back_dark).setLightStyle(false);
		SkinBuilder.with(contentRoot2).addAttr("background", R.color.color_white_bg).apply(false);
		resultPart.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		// When errorVisible is false, null is passed, so the tip shows with no retry action.
		errorView.setTipText(text).showWithRetry(errorVisible ? retryListener : null);
	}
	
	@Override
	public final void showNetworkError() {
		pageTitleView.setTitleTextColor(R.color.ra_color_content).setLeftIcon(R.drawable.ra_ic_state_back_dark).setLightStyle(false);
		SkinBuilder.with(contentRoot2).addAttr("background", R.color.color_white_bg).apply(false);
		resultPart.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.setTipText("网络未连接").showNoNetwork(retryListener);
	}
	
	@Override
	public final ContentListView<ColumnPageType, CardsInfo> getContentListView() {
		return contentListView;
	}
	
	/**
	 * This field initializer runs during construction, before onCreate, so the listener exists by
	 * the time showTip or showNetworkError uses it.
	 */
	private View.OnClickListener retryListener = new RetryClickListener(this);
}
