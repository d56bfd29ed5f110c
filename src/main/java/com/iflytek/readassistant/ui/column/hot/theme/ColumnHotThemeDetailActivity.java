/*
 * Shows the articles of one hot theme. onCreate takes a ThemeInfo from the launching intent and
 * fills the header and immersive title from it. It then hands the article list, a load listener
 * and the theme to a ThemeDetailPresenter before showLoading starts the first load. Without a
 * theme extra the activity toasts and finishes before any view is looked up, so the view fields
 * and presenter stay null in that case.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.dependency.base.model.theme.ThemeInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.voicereader.R;

/**
 * 热门主题详情界面 
 * 
 */
public class ColumnHotThemeDetailActivity extends BaseActivity {

    /**
     * 文章列表 
     */
    ArticleListView articleListView;

    /**
     * 专题信息
     */
    private ThemeInfo themeInfo;

    /**
     * 展示主题信息 
     */
    private ThemeInfoView themeInfoView;

    /**
     * 错误提示 
     */
    LinearLayout errorLayout;
    
    /**
     * 错误信息 
     */
    ErrorView errorView;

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

        setContentView(R.layout.ra_activity_special_detail);

        Intent intent = getIntent();
        // Stays true unless the intent carries a non-null EXTRA_THEME_INFO.
        boolean invalid = true;

        if (intent != null) {
            ThemeInfo theme = (ThemeInfo) intent.getSerializableExtra("EXTRA_THEME_INFO");
            if (theme != null){
                themeInfo = theme;
                invalid = false;
            }
        }

        if (invalid) {
            showToast("栏目为空");
            finish();
        }else {
            articleListView = (ArticleListView) findViewById(R.id.special_detail_article_list_view);

            // The header is bound right away from the intent's theme, before any articles load.
            themeInfoView = (ThemeInfoView) findViewById(R.id.theme_info_view_error);
            errorLayout = (LinearLayout) findViewById(R.id.layout_error_part);
            errorView = (ErrorView) findViewById(R.id.error_view);
            
            themeInfoView.bindThemeInfo(themeInfo);

            titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
            titleView.setTitle(themeInfo.getTitle());
            
            articleListView.setEventListener(new ThemeArticleListListener(this));
            
            presenter = new ThemeDetailPresenter();
            presenter.setArticleListView(articleListView);
            // listener is a field initializer, so it already exists when onCreate runs.
            presenter.setListener(listener);
            presenter.setThemeInfo(themeInfo);
            
            // Must follow the presenter setup because showLoading calls presenter.loadData.
            showLoading();
        }
        
    }

    /** 
     * 显示加载中并开始加载数据 
     * 
     */
    final void showLoading() {
        // Hides the list and reuses the error view as a loading indicator before the request is
        // issued.
        articleListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setLoadingText("正在加载");
        errorView.show();
        presenter.loadData();
    }
    
    /**
     * 监听器 
     */
    private ThemeDetailListener listener = new ThemeLoadListener(this);
    
    /** 
     * 错误点击事件
     */
    View.OnClickListener clickListener = new ThemeRetryClickListener(this);

    /**
     * 热门主题详情界面presenter 
     */
    private ThemeDetailPresenter presenter;
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // presenter is null when onCreate finished early for a missing theme.
        if (presenter != null){
            presenter.destroy();
        }
        
        presenter = null;
    }

}
