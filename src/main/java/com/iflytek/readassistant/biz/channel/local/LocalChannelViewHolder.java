/*
 * Holds the text and divider views of one city row, looked up once when the holder is created.
 * setDividerVisible switches the divider between VISIBLE and GONE, so a hidden divider takes no
 * space in the row.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

final class LocalChannelViewHolder extends RecyclerView.ViewHolder {
    /**
     * 省市文本
     */
    TextView contentText;
    /**
     * 分割线
     */
    View dividerView;

    /**
     * 构造函数
     *
     * @param itemView 外层View
     */
    public LocalChannelViewHolder(View itemView) {
        super(itemView);
        contentText = itemView.findViewById(R.id.quick_slide_view_content);
        dividerView = itemView.findViewById(R.id.quick_slide_view_divider);
    }

    /**
     * 设置分割线可见性
     *
     * @param visible 将设置的可见性
     */
    public final void setDividerVisible(boolean visible) {
        if (visible) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }
}
