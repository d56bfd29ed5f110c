/*
 * Holds the child views of one scan result row. They are looked up once by id when the row is
 * inflated, so each later bind can reuse them.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

/**
 * 扫描结果列表项
 */
final class DocumentViewHolder extends RecyclerView.ViewHolder {

    final LocalDocumentScanFragment fragment;

    /**
     * On every bind the adapter sets text and visibility on these views and attaches click
     * listeners to rootLayout and checkBox.
     */
    LinearLayout rootLayout;
    ImageView checkBox;
    TextView titleView;
    TextView pathView;
    ImageView iconView;
    TextView hintView;

    public DocumentViewHolder(LocalDocumentScanFragment localDocumentScanFragment, View itemView) {
        super(itemView);
        this.fragment = localDocumentScanFragment;
        titleView = itemView.findViewById(R.id.doc_title);
        iconView = itemView.findViewById(R.id.doc_icon);
        pathView = itemView.findViewById(R.id.doc_path);
        checkBox = itemView.findViewById(R.id.doc_check_box);
        hintView = itemView.findViewById(R.id.doc_hint);
        rootLayout = itemView.findViewById(R.id.root_layout);
    }
}
