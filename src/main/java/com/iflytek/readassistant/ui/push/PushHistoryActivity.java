/*
 * Shows the push message history: a content list fed by PushHistoryAdapter, an ErrorView for the
 * loading and error states, and a switch button that reflects the news push preference.
 * PushHistoryPresenter is attached to this view, then loads data and reports back through
 * showContentView, showError or showNoNetwork, each of which flips between the list and the
 * ErrorView. onDestroy releases the presenter and the adapter.
 */
package com.iflytek.readassistant.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.entity.ContentData;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.preference.PreferenceHelper;

/**
 * 推送消息界面
 */
public class PushHistoryActivity extends BaseActivity implements PushHistoryView {

	private ContentListView<Object, ContentData> contentListView;

	private PushHistoryPresenter historyPresenter;
	
	private PushHistoryAdapter pushAdapter;

	private ErrorView errorView;
	
	private ImageView switchButton;


	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.ra_activity_push_history);

		PageTitleView titleView = (PageTitleView) this.findViewById(R.id.page_title_view);
		titleView.setTitleSize(17.0F).setTitle("推送消息").setTitlePadding(DensityUtils.dp2px(this, 15.0), DensityUtils.dp2px(this, 15.0));

		contentListView = (ContentListView<Object, ContentData>) findViewById(R.id.content_list_view);
		switchButton = (ImageView) findViewById(R.id.push_history_switch_btn);
		pushAdapter = new PushHistoryAdapter(this);
		contentListView.setContentAdapter(pushAdapter);
		errorView = (ErrorView) findViewById(R.id.error_view);
		errorView.setLoadingText("正在加载");
		errorView.showLoading();

		updateSwitchState();//更新开关状态
		switchButton.setOnClickListener(new SwitchClickListener(this));

		historyPresenter = new PushHistoryPresenter();
		historyPresenter.attachView(this);

		// showLoading calls the presenter, so it must run after the presenter is created and
		// attached.
		showLoading();
	}

	@Override
	protected final boolean hasOwnTitleBar() {
		return true;
	}

	final void updateSwitchState() {
		// Update push switch state
		boolean preValue = PreferenceHelper.get("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true);
		switchButton.setSelected(preValue);
	}

	final void showLoading() {
		// Hides the list and shows the loading view before asking the presenter for data.
		contentListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.showLoading();

		historyPresenter.loadData();
	}
	
	private View.OnClickListener retryClickListener = new RetryClickListener(this);

	@Override
	public final void showMessage(String s) {

	}

	@Override
	public final void dismissProgress() {

	}

	@Override
	public final void showContentView() {
		contentListView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public final void showError(boolean retryable, String errMsg) {
		contentListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		// When the error is not retryable, null replaces the retry listener on the error view.
		errorView.showError(errMsg).setRetryClickListener(retryable ? retryClickListener : null);
	}

	@Override
	public final void showNoNetwork() {
		contentListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		// The no-network state attaches the retry listener through the network click hook instead.
		errorView.showError("网络未连接").setNetworkClickListener(retryClickListener);
	}

	@Override
	public final ContentListView<Object, ContentData> getContentListView() {
		return contentListView;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Releases the presenter and the adapter and drops both references.
		if (historyPresenter != null) {
			historyPresenter.destroy();
			historyPresenter = null;
		}
		if (pushAdapter != null) {
			pushAdapter.release();
			pushAdapter = null;
		}
	}
}
