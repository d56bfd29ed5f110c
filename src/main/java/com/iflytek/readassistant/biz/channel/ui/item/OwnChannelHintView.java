/*
 * A header row that inflates a layout holding a label, a hint text and an edit button. It exposes
 * those three TextViews as public fields so the caller can set text and listeners.
 */
package com.iflytek.readassistant.biz.channel.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

/**
 * 用于显示“我的频道”字样和“编辑频道”按钮的View
 */
public final class OwnChannelHintView extends FrameLayout{
    /**
     * 编辑频道按钮
     */
    public TextView editChannelBtn;
    /**
     * hint文本
     */
    public TextView hintText;
    /**
     * 我的频道字样
     */
    public TextView ownChannelText;

    public OwnChannelHintView(Context context) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.ra_view_own_channel_hint,this);
        // The fields are filled once in the constructor, and each is null if the inflated layout
        // lacks its id.
        editChannelBtn = (TextView) findViewById(R.id.edit_channel_btn);
        hintText = (TextView) findViewById(R.id.hint_text);
        ownChannelText = (TextView) findViewById(R.id.own_channel);

    }



}
