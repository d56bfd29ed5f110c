/*
 * A stateless divider view that only inflates its layout into itself.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.voicereader.R;

/**
 * 频道更新分割控件
 */
public final class ChannelUpdateDividerView extends FrameLayout {

    public ChannelUpdateDividerView(@NonNull Context context) {
        super(context);
        // Passing this as root attaches the inflated content as a child of this view.
        LayoutInflater.from(context).inflate(R.layout.ra_view_channel_update_divider, this);
    }

}
