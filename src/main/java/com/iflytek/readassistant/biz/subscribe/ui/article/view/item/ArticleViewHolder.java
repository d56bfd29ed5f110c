package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.view.View;

/**
 * 文章view布局元素
 */
public class ArticleViewHolder {

    /**
     * 布局根节点
     */
    public View rootView;

    /**
     * 文章行分割线
     */
    public View dividerLine;
}
