/*
 * Screen that shows the ranking article list for one column, passed in through the intent as a
 * serialized ColumnInfo. onCreate validates that info, fills in a missing title or description,
 * and wires the adapter, scroll listener and RankArticlePresenter. The presenter then drives the
 * screen through the RankArticleView callbacks, which switch between the list and an error area
 * showing loading, error or no-network states. Retry taps go back to the presenter through
 * RetryClickListener.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.column.ui.ColumnTextHelper;
import com.iflytek.readassistant.dependency.base.settings.ActivityBaseConfig;
import com.iflytek.readassistant.dependency.base.settings.SettingsBuilder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 排行榜文章列表页
 */
public class RankArticleActivity extends BaseActivity implements RankArticleView {
    /**
     * 文章列表
     */
    private ContentListView<ColumnPageType, CardsInfo> contentListView;
    /**
     * 错误提示视图
     */
    private LinearLayout errorPartLayout;
    private ErrorView errorView;
    /**
     * 栏目信息头部视图
     */
    private ColumnInfoView columnInfoView;
    /**
     * 栏目信息
     */
    private ColumnInfo columnInfo;
    private RankArticleAdapter adapter;
    /**
     * presenter is package-visible so RetryClickListener can call loadArticles on it. titleView is
     * package-visible so RankArticleScrollListener can read the title's alpha.
     */
    RankArticlePresenter presenter;
    /**
     * 沉浸式标题栏
     */
    SimpleImmerseTitleView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_rank_article);
        // 获取传入的栏目信息，缺少标题或描述时按栏目id补全
        boolean bRet = true;
        ColumnInfo info = null;
        Intent intent = getIntent();
        // bRet ends up false when there is no intent, no EXTRA_COLUMN_INFO, or an empty column id.
        if (intent == null) {
            bRet = false;
        } else {
            info = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
            if (info == null || StringUtils.isEmpty(info.getColumnId())) {
                bRet = false;
            } else {
                columnInfo = info;
                // Missing text is filled from ColumnTextHelper by column id. Because columnInfo is
                // the same object as info, the passed-in ColumnInfo itself is changed.
                if (StringUtils.isEmpty(columnInfo.getTitle())) {
                    columnInfo.setTitle(ColumnTextHelper.getTitle(info.getColumnId()));
                }
                if (StringUtils.isEmpty(info.getDesc())) {
                    columnInfo.setDesc(ColumnTextHelper.getDescription(info.getColumnId()));
                }
            }
        }
        // On invalid input the activity finishes before any view field is assigned. That is why
        // onDestroy null-checks them.
        if (!bRet) {
            setSpeakerName("栏目为空");
            finish();
        } else {
            // These views must be found before presenter.setView, because setView reads the list
            // view through getContentListView.
            contentListView = findViewById(R.id.content_list_view);
            errorPartLayout = findViewById(R.id.layout_error_part);
            columnInfoView = findViewById(R.id.column_info_view);
            errorView = findViewById(R.id.rank_article_error_view);
            adapter = new RankArticleAdapter(this);
            contentListView.setAdapter(adapter);
            // titleView is assigned before the scroll listener is registered, because onScroll
            // reads it.
            titleView = findViewById(R.id.immerse_title_view);
            // 列表滚动时根据标题栏透明度切换状态栏颜色
            contentListView.setOnScrollListener(new RankArticleScrollListener(this));
            // Presenter初始化
            presenter = new RankArticlePresenter();
            // setView must come before loadArticles. loadArticles calls showLoading or hideLoading
            // on this activity, and those use the list and error views found above.
            presenter.setView(this);
            presenter.setColumnInfo(columnInfo);
            presenter.loadArticles();
            // The header view shows the intent's column info right away. showRankArticles replaces
            // it when results arrive.
            columnInfoView.setColumnInfo(columnInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // The header view is released before super.onDestroy and the adapter is reset after it.
        // Resetting the adapter also destroys its item-state subscriber.
        if (columnInfoView != null) {
            columnInfoView.release();
        }
        super.onDestroy();
        if (adapter != null) {
            adapter.reset();
            adapter = null;
        }
    }

    @Override
    public final void showLoading(String errorText) {
        // The list is hidden and the error area shows a loading indicator with the given text.
        contentListView.setVisibility(View.GONE);
        errorPartLayout.setVisibility(View.VISIBLE);
        errorView.setErrorText(errorText).showLoading();
    }

    public final void showContent() {
        contentListView.setVisibility(View.VISIBLE);
        errorPartLayout.setVisibility(View.GONE);
    }

    /**
     * 获取排行榜数据成功
     *
     * @param info 栏目信息
     */
    @Override
    public final void showRankArticles(ColumnInfo info) {
        // 显示列表
        contentListView.setVisibility(View.VISIBLE);
        errorPartLayout.setVisibility(View.GONE);
        if (info != null) {
            columnInfoView.setColumnInfo(info);
            titleView.setTitle(info.getTitle());
        }
    }

    @Override
    public final void showMessage(boolean retry, String message) {
        contentListView.setVisibility(View.GONE);
        errorPartLayout.setVisibility(View.VISIBLE);
        // With retry true the error view gets retryListener, and with retry false it gets null.
        errorView.setErrorText(message).showError(retry ? retryListener : null);
    }

    @Override
    public final void hideLoading() {
        // Called by RankArticlePresenter.loadArticles when no network is available. It shows a
        // fixed no-network message with settings and retry actions.
        contentListView.setVisibility(View.GONE);
        errorPartLayout.setVisibility(View.VISIBLE);
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
    }

    @Override
    protected final boolean isStatusBarPaddingEnabled() {
        return true;
    }

    @Override
    protected final ActivityBaseConfig buildSystemBarConfig() {
        return new SettingsBuilder().setMode(0).setFlag(false).setOtherFlag(false)
                .getConfig();
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 获取文章列表视图
     */
    @Override
    public final ContentListView<ColumnPageType, CardsInfo> getContentListView() {
        return contentListView;
    }

    /**
     * Created when the activity object is built, before onCreate runs. It reads presenter only
     * when tapped.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);
}
