/*
 * Holds the icon, title and root view of one guide grid cell, together with the adapter that owns
 * the cell.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项holder
 */

final class ItemHolder {

    final SubscribeGuideAdapter adapter;
    ImageView icon;
    TextView title;
    View itemView;

    ItemHolder(SubscribeGuideAdapter adapter){
        this.adapter = adapter;
    }
}
