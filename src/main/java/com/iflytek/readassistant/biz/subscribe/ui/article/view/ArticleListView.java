/*
 * Content list view that creates its own ArticleContentAdapter at construction and forwards view
 * config and clearing to it. onStop releases the adapter and drops the reference. After that,
 * setViewConfig and clearList do nothing because of their null checks.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ShowViewConfig;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.content.CardsInfo;

/**
 * 文章列表自定义view
 */
public class ArticleListView extends ContentListView<ArticleSource, CardsInfo> {
    private ArticleContentAdapter<ArticleSource> adapter;

    public ArticleListView(Context context) {
        this(context, null);
    }

    public ArticleListView(Context context, AttributeSet set) {
        super(context, set);

        adapter = new ArticleContentAdapter<>(context);
        setAdapter(adapter);
    }

    /**
     * 设置view配置参数
     */
    public final void setViewConfig(ShowViewConfig showViewConfig) {
        if (adapter != null) {
            adapter.setViewConfig(showViewConfig);
        }
    }

    /**
     * 清空列表
     */
    public final void clearList() {
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    /***
     * 释放资源列表
     */
    @Override
    public final void onStop() {
        super.onStop();

        if (null != adapter) {
            adapter.release();// 释放资源
            // Nulling makes a repeat onStop skip release and turns the forwarding methods into
            // no-ops; no new adapter is created afterwards.
            adapter = null;
        }
    }
}
