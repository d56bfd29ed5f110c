/*
 * A list entry with two buttons that share one SubscribeEntryClickListener, which picks the target
 * page by view id.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.voicereader.R;

/**
 * 频道订阅入口控件
 */
public final class SubscribeEntryView extends FrameLayout {
    /**
     * 用户频道跳转按钮
     */
    private View userButton;
    /**
     * 更多频道跳转按钮
     */
    private View moreButton;

    /**
     * The field initializer runs before the constructor body, so the listener already exists when
     * it is attached below.
     */
    private View.OnClickListener clickListener = new SubscribeEntryClickListener(this);

    public SubscribeEntryView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_subscribe_entry, this);

        // Both ids must exist in the inflated layout, because the buttons are dereferenced without
        // null checks.
        userButton = findViewById(R.id.btn_sub_entry_user);
        moreButton = findViewById(R.id.btn_sub_entry_more);

        // 订阅页跳转按钮点击事件响应
        userButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
    }

}
