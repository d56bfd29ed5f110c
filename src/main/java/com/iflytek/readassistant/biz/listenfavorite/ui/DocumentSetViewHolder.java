/*
 * Keeps the child views of one document-set row so the adapter and the drag callback can reach
 * them without looking them up again.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

/**
 * Views of one ra_view_document_set_delete row, looked up once at creation.
 * DocumentSetDragCallback rescales shadowView and contentView during a drag, and the adapter
 * always shows dragFlagView.
 */
final class DocumentSetViewHolder extends RecyclerView.ViewHolder {
    final DocumentSetManagerActivity activity;

    /**
     * The adapter's bind puts the set name into titleView and the article count text into
     * countView.
     */
    TextView titleView;
    TextView countView;
    /**
     * The adapter hides checkBox and renameFlagView for fixed categories and shows them for all
     * other sets.
     */
    ImageView checkBox;
    ImageView dragFlagView;
    ImageView renameFlagView;
    View shadowView;
    View contentView;

    public DocumentSetViewHolder(DocumentSetManagerActivity activity, View itemView) {
        // Each field is found once by id inside itemView; an id that is absent from the inflated
        // layout leaves its field null.
        super(itemView);
        this.activity = activity;
        titleView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_title);
        countView = (TextView) itemView.findViewById(R.id.ra_document_set_count);
        checkBox = (ImageView) itemView.findViewById(R.id.fl_article_delete_item_check_box);
        dragFlagView = (ImageView) itemView.findViewById(R.id.fl_article_drag_sort_flag);
        renameFlagView = (ImageView) itemView.findViewById(R.id.fl_article_rename_sort_flag);
        shadowView = itemView.findViewById(R.id.drag_shadow);
        contentView = itemView.findViewById(R.id.fl_article_delete_item_content);
    }


}
