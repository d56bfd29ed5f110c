/*
 * Shows the history of one column: a content list fed by ColumnHistoryPresenter, plus an error
 * area holding a ColumnInfoView and an ErrorView. onCreate reads the column from the intent;
 * without a valid one the activity finishes at once, otherwise it wires the list, the error area
 * and the presenter and asks the presenter to load history. The presenter then drives the screen
 * through the ColumnHistoryView methods, which switch between the list and the error area, and
 * onDestroy releases the presenter and the adapter.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.history.ColumnHistoryPresenter;
import com.iflytek.readassistant.biz.column.history.ColumnHistoryView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 栏目历史页面
 *
 */
public class ColumnHistoryActivity extends BaseActivity implements ColumnHistoryView {

    @Override
    protected final boolean isStatusBarPaddingEnabled() {
        return true;
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Created only when onCreate finds a valid column, so it stays null on the finishing path.
     */
    ColumnHistoryPresenter presenter;

    private ContentListView<ColumnPageType, CardsInfo> contentListView;
    private ColumnListAdapter adapter;

    private ColumnInfo columnInfo;

    //页面第一行title内容
    SimpleImmerseTitleView titleView;
    //错误提示相关
    private LinearLayout errorPart;
    private ColumnInfoView infoView;
    private ErrorView errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_column_history);
        // Every view field below is assigned only inside this branch, and the view methods rely on
        // them being set.
        if (getColumn()) {

            contentListView = (ContentListView) findViewById(R.id.content_list_view);
            adapter = new ColumnListAdapter(this);
            // Marked for refresh before the adapter is attached to the list.
            adapter.markNeedRefresh();
            contentListView.setAdapter(adapter);

            errorPart = (LinearLayout) findViewById(R.id.layout_error_part);
            infoView = (ColumnInfoView) findViewById(R.id.column_info_view_error);
            errorView = (ErrorView) findViewById(R.id.error_view);
            infoView.setColumnInfo(columnInfo);
            titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
            contentListView.setOnScrollListener(new HistoryScrollListener(this));
            // Order matters: the presenter gets this view and the column before refreshHistory
            // starts loading.
            presenter = new ColumnHistoryPresenter();
            presenter.attachView(this);
            presenter.setColumnInfo(columnInfo);
            presenter.refreshHistory();
        } else {
            setSpeakerName("栏目为空");
            this.finish();
        }
    }

    /**
     * Returns false for a missing intent, a missing extra or a column without id; otherwise keeps
     * the column and fills an empty title or description with the default text for its id, so the
     * info view always has text to show.
     */
    private boolean getColumn() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        ColumnInfo info = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
        if (info == null) {
            return false;
        }
        if (StringUtils.isEmpty(info.getColumnId())) {
            return false;
        }
        this.columnInfo = info;
        //标题或描述为空时，按栏目id取默认值
        if (StringUtils.isEmpty(this.columnInfo.getTitle())) {
            this.columnInfo.setTitle(ColumnTextHelper.getTitle(info.getColumnId()));
        }
        if (StringUtils.isEmpty(info.getDesc())) {
            this.columnInfo.setDesc(ColumnTextHelper.getDescription(info.getColumnId()));
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both null checks are needed because the early-finish path in onCreate never creates the
        // presenter or the adapter.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        if (null != adapter) {
            adapter.reset();
            adapter = null;
        }
    }

    @Override
    public final void showColumnInfo(ColumnInfo columnInfo) {
        contentListView.setVisibility(View.VISIBLE);
        errorPart.setVisibility(View.GONE);
        infoView.setColumnInfo(columnInfo);
        titleView.setTitle(columnInfo.getTitle());
    }

    @Override
    public final void showLoadError(boolean canRetry, String desc) {
        contentListView.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        // With canRetry false a null listener is passed, so the error shows without a retry
        // action.
        errorView.setErrorText(desc).showError(canRetry ? retryClickListener : null);
    }

    @Override
    public final void hideLoading() {
        contentListView.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryClickListener);
    }

    @Override
    public final void showLoading(String msg) {
        contentListView.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        // The loading state reuses the error area, hiding the list until content or an error
        // arrives.
        errorView.setErrorText(msg).showLoading();
    }

    @Override
    public final ContentListView<ColumnPageType, CardsInfo> getContentListView() {
        return this.contentListView;
    }

    private View.OnClickListener retryClickListener = new HistoryClickListener(this);

    /**
     * Not one of the overrides here; it only switches back from the error area to the list.
     */
    public final void showContent() {
        contentListView.setVisibility(View.VISIBLE);
        errorPart.setVisibility(View.GONE);
    }
}
