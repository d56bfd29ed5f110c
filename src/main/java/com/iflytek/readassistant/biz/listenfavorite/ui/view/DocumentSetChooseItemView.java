/*
 * Row view for picking a document set: it inflates its own layout into this LinearLayout and keeps
 * references to the cover, name, count and selection-mark children. setDocumentSet then fills the
 * name and the selection mark from a DocumentSet. The constructors chain down to the
 * three-argument one, so every way of creating the view runs the same inflation and lookup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.ui.ViewUtils;

/**
 * 用户收藏界面中，选中/非选中文稿集view
 */
public class DocumentSetChooseItemView extends LinearLayout {
    /**
     * 文稿集封面
     */
    private ImageView coverView;

    /**
     * 文稿集名称
     */
    private TextView nameView;

    /**
     * 对应文稿集收入的文稿个数
     */
    private TextView countView;

    /**
     * 当前文稿集的选中状态
     */
    private ImageView chooseView;

    public DocumentSetChooseItemView(Context context) {
        this(context, null);
    }

    public DocumentSetChooseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentSetChooseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init view
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_set_choose_item, this);

        coverView = (ImageView) findViewById(R.id.imgview_document_set_cover);
        nameView = (TextView) findViewById(R.id.txtview_document_set_name);
        countView = (TextView) findViewById(R.id.txtview_document_set_item_count);
        chooseView = (ImageView) findViewById(R.id.imageview_document_set_item_choose);
    }

    public final void setDocumentSet(DocumentSet documentSet) {
        if (null == documentSet) {
            return;
        }

        // set name
        String name = documentSet.getName();
        // With INVISIBLE rather than GONE, a hidden name still holds its space, so the row keeps
        // the same layout.
        ViewUtils.setTextOrHide(nameView, name, View.INVISIBLE);

        // set choose
        boolean choose = documentSet.isCurrentChoose();
        // An unchosen set gets the transparent color as its source, so the mark's slot stays in
        // place but shows nothing.
        int imgRes = choose ? R.drawable.ra_ic_document_set_choose_item_choice : R.color.transparent;
        SkinViewFactory.wrapView(chooseView).addAttr("src", imgRes).apply(false);
    }
}
