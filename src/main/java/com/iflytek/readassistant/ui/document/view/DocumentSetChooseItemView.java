/*
 * Displays one row of the document-set chooser, with the set's name and a check image that appears
 * only when the set is chosen. The constructor inflates the row layout and finds its four child
 * views. bindItem then updates the name and the check image from a DocumentSetItem and can be
 * called again to rebind the same row.
 */
package com.iflytek.readassistant.ui.document.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.business.data.entity.DocumentSetItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

/**
 * 文档集选择界面的列表item
 */
public class DocumentSetChooseItemView extends LinearLayout {
    /**
     * 封面图片
     */
    private ImageView coverView;
    
    /**
     * 文档集名字
     */
    private TextView nameView;
    
    /**
     * 文档集下文档数量
     */
    private TextView countView;
    
    /**
     * 是否选中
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
        
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_set_choose_item, this);
        
        coverView = (ImageView) findViewById(R.id.imgview_document_set_cover);
        nameView = (TextView) findViewById(R.id.txtview_document_set_name);
        countView = (TextView) findViewById(R.id.txtview_document_set_item_count);
        chooseView = (ImageView) findViewById(R.id.imageview_document_set_item_choose);
    }
    
    public final void bindItem(DocumentSetItem item) {
        // A null item leaves whatever the row showed before unchanged.
        if (item == null) {
            return;
        }
        
        // 设置名字
        String name = item.getName();
        DensityUtils.setText(nameView, name, 4);
        
        // 设置选中状态
        int resId = item.isChosen() ? R.drawable.ra_ic_document_set_choose_item_choice :
                R.color.transparent;
        SkinBuilder.with(chooseView).addAttr("src", resId).apply(false);
    }
}
