/*
 * Screen that shows a content list for the one column passed in the intent, driven by a presenter
 * and a list adapter. onCreate checks the column extra, fills a missing name or description from
 * ColumnDefaults, and sets the title. It then wires the adapter into the list, attaches the
 * presenter and asks it to load. The presenter reports back through the contract methods, which
 * switch between the result area and the error view, and the retry actions share one
 * RetryClickListener. onDestroy releases the adapter.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.daylisten.model.DayListenData;
import com.iflytek.readassistant.dependency.base.model.ColumnInfo;
import com.iflytek.readassistant.ui.column.ColumnDefaults;
import com.iflytek.readassistant.ui.column.ColumnHistoryItem;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

public class DayListenActivity extends BaseActivity implements DayListenContract {
    private PageTitleView titleView;
    /** 列表视图 */
    private ContentListView<ColumnHistoryItem, DayListenData> listView;

    private LinearLayout resultPart;
    private ErrorView errorView;

    DayListenPresenter presenter;
    private DayListenAdapter listAdapter;

    private ColumnInfo columnInfo;

    @Override
    protected final boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(
                    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_day_listen);
        Intent intent = getIntent();
        // The assignment inside the condition reads the extra. A missing intent, a missing extra
        // or an empty id shows a toast and closes the screen before any view or presenter is set
        // up.
        if (intent == null ||
                        (columnInfo = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO")) == null ||
                        StringUtils.isEmpty(columnInfo.getId())) {
            showToast("栏目为空");
            finish();
        } else {
            // Defaults are looked up by the column id and written into the same ColumnInfo object,
            // so the title below uses the filled-in name.
            if (StringUtils.isEmpty(columnInfo.getName())) {
                columnInfo.setName(ColumnDefaults.getName(columnInfo.getId()));
            }
            if (StringUtils.isEmpty(columnInfo.getDescription())) {
                columnInfo.setDescription(ColumnDefaults.getDescription(columnInfo.getId()));
            }

            titleView = (PageTitleView) findViewById(R.id.page_title_view);
            titleView.setTitleSize(17.0F).setTitle(columnInfo.getName())
                            .setTitlePadding(DensityUtils.dp2px(this, 15.0), DensityUtils.dp2px(this, 15.0));

            listView = (ContentListView) findViewById(R.id.listen_anytime_content_listview);
            resultPart = (LinearLayout) findViewById(R.id.listen_anytime_result_part);
            errorView = (ErrorView) findViewById(R.id.listen_anytime_error_view);

            // The adapter is set on the list before the presenter is attached and loads, so
            // getContentListView already returns the wired list when loading starts.
            listAdapter = new DayListenAdapter(this);
            listView.setAdapter(listAdapter);

            presenter = new DayListenPresenter();
            presenter.attachView(this);
            presenter.loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listAdapter is still null when onCreate took the finish path, hence the check; setting
        // it to null afterwards means a later call cannot release it twice.
        if (listAdapter != null) {
            listAdapter.release();
            listAdapter = null;
        }
    }

    @Override
    public final void showError(String error) {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(error).hideActionButton();
    }

    @Override
    public final void showResult() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Loading uses the same visibility as a result: the result area stays shown and the error view
     * stays hidden.
     */
    @Override
    public final void showLoading() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showErrorWithRetry(boolean retry, String error) {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // When retry is false the action listener is set to null, so the error view's button gets
        // no handler.
        errorView.setErrorText(error).setActionListener(retry ? retryClickListener : null);
    }

    @Override
    public final void showNetworkError() {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The network case uses a fixed message and always attaches the retry listener.
        errorView.setErrorText("网络未连接").setNetworkActionListener(retryClickListener);
    }

    private View.OnClickListener retryClickListener = new RetryClickListener(this);

    @Override
    public final ContentListView<ColumnHistoryItem, DayListenData> getContentListView() {
        return listView;
    }
}
