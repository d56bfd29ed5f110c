/*
 * Shows the tip for an empty document list: a vertical, vertically centred LinearLayout that
 * inflates its tip layout into itself when it is constructed.
 */
package com.iflytek.readassistant.biz.home.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.voicereader.R;

/**
 * 文档列表为空时的提示视图
 */
public class DocListEmptyView extends LinearLayout {

    /**
     * Both shorter constructors chain into the three-argument one, so the layout setup runs
     * whether the view is created from code or from XML.
     */
    public DocListEmptyView(Context context) {
        this(context, null);
    }

    public DocListEmptyView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocListEmptyView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 布局样式设置
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.ra_view_doc_list_empty_tip, this);
    }
}
