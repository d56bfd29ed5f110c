/*
 * Hosts the push-history screen: a list of past pushes, an error/loading view shown in its place,
 * and a switch that toggles news pushes. It creates the adapter and presenter, and the presenter
 * drives visibility through the PushHistoryView callbacks: showContentList when data arrives,
 * showError or showNetworkError on failure. The initial load and every retry button go through
 * showLoading, which hides the list and asks the presenter to load.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.data.model.PushMessage;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 推送历史页面
 */

public class PushHistoryActivity extends BaseActivity implements PushHistoryView {

    private ContentListView<Object, PushMessage> listView;
    private PushHistoryAdapter adapter;
    private PushHistoryPresenter presenter;
    private ErrorView errorView;
    private ImageView switchButton;
    /**
     * Shared by both error states, so their retry buttons reload through showLoading.
     */
    private View.OnClickListener retryClickListener = new RetryClickListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_push_history);

        ((PageTitleView)findViewById(R.id.page_title_view))
                .setTitleSize(17.0F)
                .setTitle("推送消息")
                .setLeftImagePadding(
                        DimenUtils.dipToPx(this, 15.0),
                        DimenUtils.dipToPx(this, 15.0)
                );
        listView = (ContentListView<Object, PushMessage>) findViewById(R.id.content_list_view);
        switchButton = (ImageView) findViewById(R.id.push_history_switch_btn);
        adapter = new PushHistoryAdapter(this);
        listView.setAdapter(adapter);
        errorView = (ErrorView) findViewById(R.id.error_view);
        errorView.setLoadingText("正在加载");
        errorView.showLoading();
        refreshSwitchState();

        switchButton.setOnClickListener(new PushSwitchClickListener(this));
        // The presenter must exist and be attached before showLoading, because showLoading calls
        // presenter.loadData and attachView hooks the list controller to the list view.
        presenter = new PushHistoryPresenter();
        presenter.attachView(this);
        showLoading();
    }

    final void refreshSwitchState(){
        // An unset SETTING_NEWS_PUSH key counts as enabled.
        boolean pushEnabled = SettingsStore.getStore("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true);
        // 选中状态变更
        switchButton.setSelected(pushEnabled);
    }

    final void showLoading(){
        // 显示加载状态
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showLoading();
        presenter.loadData();
    }

    public final void showMessage(String message) {
        // 不提示
    }

    @Override
    public final void hideLoading() {
        // 不特定隐藏，加载成功时切换页面
    }

    @Override
    public final ContentListView<Object, PushMessage> getListView() {
        return listView;
    }

    @Override
    public final void showContentList() {
        // Called by the result callback once a page arrives, swapping the error view out for the
        // list.
        listView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(boolean showRetry, String message) {
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A false showRetry passes null to ErrorView.showError in place of the retry listener.
        errorView.setErrorText(message)
                .showError(showRetry ? retryClickListener : null);
    }

    @Override
    public final void showNetworkError() {
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // 错误界面展示
        errorView.setErrorText("网络未连接")
                .showErrorWithSettings(retryClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the presenter nulls its list controller, which makes late request callbacks
        // and pull-ups return early.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        if (adapter != null) {
            adapter.reset();
            adapter = null;
        }
    }
}
