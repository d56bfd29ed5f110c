/*
 * Holds the views of one article list row, looked up once from the row's layout so a list adapter
 * can fill them without repeated findViewById calls. The listen-list state is shown through the
 * selected state of the actions layout.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

/**
 * 文章列表项的视图：标题、来源和时间、配图、播放按钮和加入收听列表按钮。
 */
public final class ArticleViewHolder extends com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleViewHolder {

    public final TextView titleView;
    public final TextView sourceView;
    public final View picWrapper;
    public final ImageView picView;
    public final View actionView;
    public final View favoriteView;

    public ArticleViewHolder(View itemView) {
        // rootView and dividerLine are inherited fields. They are filled here along with this
        // class's own views, so all of them are ready once the constructor returns.
        rootView = itemView.findViewById(R.id.fl_view_article_item_root);
        dividerLine = itemView.findViewById(R.id.fl_article_item_divider_line);
        titleView = (TextView) itemView.findViewById(R.id.fl_text_view_article_item_title);
        // The source text goes into the view looked up by the category id.
        sourceView = (TextView) itemView.findViewById(R.id.fl_text_view_article_item_category);
        picWrapper = itemView.findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
        picView = (ImageView) itemView.findViewById(R.id.fl_img_view_article_item_article_pic);
        actionView = itemView.findViewById(R.id.fl_img_view_article_item_action);
        favoriteView = itemView.findViewById(R.id.fl_layout_article_item_article_actions);
    }

    /**
     * The add button is shown selected while the article is in the listen list.
     */
    public void setFavoriteState(boolean favorite) {
        favoriteView.setSelected(favorite);
    }
}
