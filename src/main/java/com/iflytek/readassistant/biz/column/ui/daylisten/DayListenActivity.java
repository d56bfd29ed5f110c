/*
 * Shows the day-listen list for one column. onCreate reads a ColumnInfo from the intent and fills
 * in a missing title or description from ColumnTextHelper. If no column with a non-empty id
 * arrived, it finishes the page. Otherwise it binds the title, list, result area and error view,
 * attaches a DayListenPresenter and starts loading. The presenter then drives the page through the
 * state methods, each of which shows either the result area or the error view.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.column.ui.ColumnTextHelper;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.DimenUtils;

public class DayListenActivity extends BaseActivity implements DayListenContract{

    private PageTitleView titleView;

    /**
     * Set only when the intent's column carries a non-empty column id.
     */
    private ColumnInfo columnInfo;

    private ContentListView<ColumnPageType, DayListenInfo> listView;
    private LinearLayout resultPart;
    private ErrorView errorView;

    private DayListenAdapter adapter;

    /**
     * Package-visible so RetryClickListener can call loadData on it.
     */
    DayListenPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_day_listen);
        Intent intent = getIntent();
        boolean ok;
        if (intent != null) {
            ColumnInfo extra = (ColumnInfo) intent
                    .getSerializableExtra("EXTRA_COLUMN_INFO");
            // ok stays false for a missing extra or an empty column id, so such a page reaches
            // finish below without building any views.
            ok = extra != null && !StringUtils.isEmpty(extra.getColumnId());
            if (ok) {
                columnInfo = extra;
                if (StringUtils.isEmpty(columnInfo.getTitle())) {
                    columnInfo.setTitle(ColumnTextHelper.getTitle(extra.getColumnId()));
                }
                if (StringUtils.isEmpty(extra.getDesc())) {
                    columnInfo.setDesc(ColumnTextHelper.getDescription(extra.getColumnId()));
                }
            }
        } else {
            ok = false;
        }
        if (!ok) {
            //退出本页面
            setSpeakerName("栏目为空");
            finish();
        } else {

            titleView = (PageTitleView) findViewById(R.id.page_title_view);
            titleView.setTitleSize(17.0F)
                    .setTitle(columnInfo.getTitle())
                    .setLeftImagePadding(DimenUtils.dpToPx(this, 15.0), DimenUtils.dpToPx(this, 15.0));

            listView = (ContentListView) findViewById(R.id.listen_anytime_content_listview);
            resultPart = (LinearLayout) findViewById(R.id.listen_anytime_result_part);
            errorView = (ErrorView) findViewById(R.id.listen_anytime_error_view);
            adapter = new DayListenAdapter(this);
            listView.setAdapter(adapter);
            presenter = new DayListenPresenter();
            // attachView must follow the findViewById calls, because it reads getListView and
            // gives that list view to the list controller; run earlier, it would pass null.
            presenter.attachView(this);
            presenter.loadData();

        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        //是否可以向右滑动结束页面
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null when onCreate finished early, so this check skips pages that never
        // built their list.
        if (adapter != null) {
            adapter.reset();
            adapter = null;
        }
    }

    @Override
    public final void showLoading(String msg) {
        // Loading reuses the error view with the given text while the result area is hidden.
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(msg).showLoading();
    }

    @Override
    public final void hideLoading() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showContent() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(boolean isErrorButtonDisplay, String msg) {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The retry button is attached only when asked for; null leaves the error without a retry
        // action, as the loader does for an empty list.
        errorView.setErrorText(msg).showError(
                isErrorButtonDisplay ? retryListener : null);
    }

    @Override
    public final void showNetworkError() {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A network error always offers retry, together with ErrorView's settings option.
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
    }

    /**
     * Created during field initialization, so it already exists when onCreate or any error state
     * uses it.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);

    @Override
    public final ContentListView<ColumnPageType, DayListenInfo> getListView() {
        return this.listView;
    }
}
