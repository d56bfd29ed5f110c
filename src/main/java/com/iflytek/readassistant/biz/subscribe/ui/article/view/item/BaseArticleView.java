/*
 * An abstract base for article item views that carry a CardsInfo and a data callback. The
 * subclass's layout must be inflated before initViews. initViews builds the subclass's holder,
 * fills the shared root and divider views, lets bindViewHolder add the rest, and stores the holder
 * as the view tag. setArticle stores the data and then asks the subclass to redraw through
 * updateView.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.ui.ItemRenderer;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 文章控件基类
 */
public abstract class BaseArticleView extends FrameLayout {


    protected Context context;

    /**
     * 文章数据回调
     */
    public ItemRenderer<CardsInfo> dataCallback;

    /**
     * 频道、文章数据
     */
    public CardsInfo article;

    public BaseArticleView(Context context) {
        super(context);
        this.context = context;
    }

    public final void initViews() {
        // The holder comes from the subclass, so it can be a subclass with extra fields; the base
        // fills only the two shared ones.
        ArticleViewHolder articleViewHolder = createViewHolder();
        articleViewHolder.rootView = findViewById(R.id.layout_root);
        articleViewHolder.dividerLine = findViewById(R.id.view_divider_line);

        bindViewHolder(articleViewHolder);

        // The holder is kept as the tag; setLineDividerVisible reads it back, so calling that
        // before initViews only logs and returns.
        setTag(articleViewHolder);
    }

    /**
     * 设置数据回调
     *
     * @param dataCallback 数据回调
     */
    public final void setDataCallback(ItemRenderer<CardsInfo> dataCallback) {
        this.dataCallback = dataCallback;
    }

    public final CardsInfo getArticle() {
        return article;
    }

    /**
     * The field is assigned before updateView so the subclass sees the new article, including
     * null.
     */
    public final void setArticle(CardsInfo article) {
        this.article = article;
        updateView();
    }


    /**
     * 控制分割线显示与隐藏
     *
     * @param isVisible 是否显示
     */
    public final void setLineDividerVisible(boolean isVisible) {
        // The tag must hold an ArticleViewHolder or be null; any other tag object makes this cast
        // throw.
        ArticleViewHolder articleViewHolder = (ArticleViewHolder)getTag();
        if (articleViewHolder == null) {
            Logger.log("BaseArticleView", "setLineDividerVisible() holder is null " + this);
            return;
        }

        if (articleViewHolder.dividerLine != null) {
            articleViewHolder.dividerLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 创建view holder
     * @return view holder
     */
    protected abstract ArticleViewHolder createViewHolder();

    protected abstract void bindViewHolder(ArticleViewHolder articleViewHolder);

    /**
     * 更新view
     */
    protected abstract void updateView();

    public static void release() {
    }

}
