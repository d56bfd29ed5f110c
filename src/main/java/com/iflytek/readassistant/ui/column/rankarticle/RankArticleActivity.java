/*
 * Shows a ranking column. onCreate validates the ColumnInfo from the intent, fills in a default
 * name and description from ColumnHelper when either is empty, and wires a ContentListView to a
 * RankArticleListPresenter. A separate RankArticlePagePresenter gets this activity as its
 * RankArticleView and drives the page through the show* callbacks, which switch between the
 * content list and the error layout. onDestroy locks the column info view before the base
 * teardown, then destroys the list presenter.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.dependency.base.model.CardInfo;
import com.iflytek.readassistant.dependency.base.model.ColumnInfo;
import com.iflytek.readassistant.ui.column.ColumnContentPresenter;
import com.iflytek.readassistant.ui.column.ColumnHelper;
import com.iflytek.readassistant.ui.column.ColumnInfoView;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 排行列表文章列表 
 * 
 */
public class RankArticleActivity extends BaseActivity implements RankArticleView {

    /**
     * 文章列表 
     */
    private ContentListView<ColumnContentPresenter, CardInfo> contentListView;

    /**
     * 页面presenter
     */
    RankArticlePagePresenter pagePresenter;

    /**
     * 内容列表presenter
     */
    private RankArticleListPresenter presenter;
    
    /**
     * 排行榜信息
     */
    private ColumnInfo columnInfo;

    /**
     * 展示栏目信息 
     */
    private ColumnInfoView columnInfoView;

    /**
     * 错误提示 
     */
    private LinearLayout errorLayout;
    
    /**
     * 错误信息 
     */
    private ErrorView errorView;

    /**
     * 标题 
     */
    SimpleImmerseTitleView titleView;
    
    @Override
    protected final boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_rank_article);

        Intent intent = getIntent();
        boolean invalid = true;

        if (intent != null) {
            ColumnInfo columnInfo = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
            // A column counts as valid only if it exists and has a non-empty id; the defaults
            // below are looked up by that id.
            if (columnInfo != null && !StringUtils.isEmpty((CharSequence) columnInfo.getId())){
                this.columnInfo = columnInfo;
                if (StringUtils.isEmpty((CharSequence) this.columnInfo.getName())) {
                    // These setters change the ColumnInfo object taken from the intent extra, so
                    // the filled-in values reach both the page presenter and the header.
                    this.columnInfo.setName(ColumnHelper.getDefaultName(columnInfo.getId()));
                }
                if (StringUtils.isEmpty((CharSequence) columnInfo.getDescription())) {
                    this.columnInfo.setDescription(ColumnHelper.getDefaultDescription(columnInfo.getId()));
                }
                invalid = false;
            }
        }

        if (invalid) {
            showToast("栏目为空");
            finish();
        } else {
            contentListView = (ContentListView<ColumnContentPresenter, CardInfo>) findViewById(R.id.content_list_view);
            errorLayout = (LinearLayout) findViewById(R.id.layout_error_part);
            columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view);
            errorView = (ErrorView) findViewById(R.id.rank_article_error_view);

            presenter = new RankArticleListPresenter(this);
            contentListView.setPresenter(presenter);

            titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
            contentListView.setEventListener(new RankArticleListListener(this));

            pagePresenter = new RankArticlePagePresenter();
            pagePresenter.setView(this);
            pagePresenter.setColumnInfo(columnInfo);
            // loadData is started before the header is set. The header first shows the intent's
            // column, and showColumnInfo later replaces it and sets the title.
            pagePresenter.loadData();

            columnInfoView.setColumn(columnInfo);
        }
    }
    
    @Override
    protected void onDestroy() {
        // Locking happens before super.onDestroy. columnInfoView is null if onCreate finished
        // early, and so is presenter below.
        if (columnInfoView != null) {
            columnInfoView.lockUpdates();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        
        presenter = null;
    }

    /**
     * 点击事件
     */
    private View.OnClickListener retryClickListener = new RankRetryClickListener(this);

    @Override
    public final void showError(String text) {
        // Every show* callback toggles the list and errorLayout as a pair, leaving exactly one of
        // them visible.
        contentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        errorView.setErrorText(text).show();
    }
    
    @Override
    public final void showContent() {
        contentListView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showColumnInfo(ColumnInfo column) {
        contentListView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        // A null column still switches to the list but keeps the current header and title.
        if (column != null) {
            columnInfoView.setColumn(column);
            titleView.setTitle(column.getName());
        }
    }

    @Override
    public final void showLoadError(boolean hasCache, String errorCode) {
        contentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        // The retry listener is attached only when hasCache is true; otherwise showWithRetry
        // receives null.
        errorView.setErrorText(errorCode).showWithRetry(hasCache ? retryClickListener : null);
    }

    @Override
    public final void showNoNetwork() {
        contentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        // Unlike showLoadError, the no-network state always passes the retry listener.
        errorView.setErrorText("网络未连接").showNoNetwork(retryClickListener);
    }

    @Override
    public final ContentListView<ColumnContentPresenter, CardInfo> getContentListView() {
        // Returns null when onCreate finished early for an invalid column.
        return contentListView;
    }
}
