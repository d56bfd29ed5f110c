/*
 * Caches a row's title and time views; the adapter stores it as the row view's tag for reuse.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.widget.TextView;

/**
 * @Description: 推送Item 包含标题，更新时间
 */
final class PushItemViewHolder {

    /**
     * 标题
     */
    TextView titleView;

    /**
     * 时间
     */
    TextView timeView;

    final PushHistoryAdapter adapter;


    PushItemViewHolder(PushHistoryAdapter adapter) {
        this.adapter = adapter;
    }

}
