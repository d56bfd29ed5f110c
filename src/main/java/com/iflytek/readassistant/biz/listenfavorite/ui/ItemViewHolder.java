/*
 * Holds one article row and the child views looked up by id once when the row is created, so
 * binding can set text, colors and listeners without searching the layout again.
 * DocumentItemAdapter fills titleView, categoryView and readPercentView and attaches its drag
 * listener to dragFlag; the activity reference is kept from construction.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

/**
 * @Description: 有效文章列布局
 */
final class ItemViewHolder extends RecyclerView.ViewHolder{
    final DocumentItemManagerActivity activity;

    ImageView checkBox;
    TextView categoryView;
    ImageView dragFlag;
    View contentView;
    View dragShadow;
    TextView readPercentView;
    TextView titleView;

    public ItemViewHolder(DocumentItemManagerActivity activity, View viewItem) {
        super(viewItem);
        this.activity = activity;
        titleView = (TextView) viewItem.findViewById(R.id.fl_article_delete_item_title);
        categoryView = (TextView) viewItem.findViewById(R.id.fl_article_delete_item_category);
        readPercentView = (TextView) viewItem.findViewById(R.id.fl_article_delete_item_read_percent);
        checkBox = (ImageView) viewItem.findViewById(R.id.fl_article_delete_item_check_box);
        dragFlag = (ImageView) viewItem.findViewById(R.id.fl_article_drag_sort_flag);
        dragShadow = viewItem.findViewById(R.id.drag_shadow);
        contentView = viewItem.findViewById(R.id.fl_article_delete_item_content);
    }
}
