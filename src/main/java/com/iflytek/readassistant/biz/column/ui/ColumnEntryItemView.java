package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 栏目入口icon：图标和栏目名，点击进入栏目页面
 *
 */
public class ColumnEntryItemView extends FrameLayout {

    ColumnInfo columnInfo;
    ColumnEntryCheckListener checkListener;

    private TextView titleView;

    private ImageView iconView;

    public ColumnEntryItemView(Context context) {
        this(context, null, 0);
    }

    public ColumnEntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_entry_item, this);
        iconView = (ImageView) findViewById(R.id.imgview_column_entry_icon);
        titleView = (TextView) findViewById(R.id.txtview_column_entry_title);
        // The whole item is the click target, not only the icon.
        setOnClickListener(new EntryClickListener(this));
    }

    public final void setCheckListener(ColumnEntryCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public final void setColumnInfo(ColumnInfo columnInfo) {
        // A null entry is ignored; the view keeps the previous entry, title and icon.
        if (columnInfo == null) {
            return;
        }
        this.columnInfo = columnInfo;
        titleView.setText(StringUtils.isEmpty(columnInfo.getTitle())
                ? ColumnTextHelper.getTitle(columnInfo.getColumnId()) : columnInfo.getTitle());
        // 根据栏目id选择默认图标，同时作为占位图和错误图
        int defaultImg = R.drawable.ra_view_bg_column_info_default;
        String cid = columnInfo.getColumnId();
        if ("200001".equals(cid)) {
            defaultImg = R.drawable.ra_btn_bg_column_morning_article;
        } else if ("200002".equals(cid)) {
            defaultImg = R.drawable.ra_btn_bg_column_night_article;
        } else if ("200003".equals(cid)) {
            defaultImg = R.drawable.ra_btn_bg_column_rank_article;
        } else if ("200004".equals(cid)) {
            defaultImg = R.drawable.ra_btn_bg_column_day_listen;
        }
        GlideLoader.of(Glide.with(getContext()))
                .load(columnInfo.getImgUrl())
                .asBitmap().dontAnimate().format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(defaultImg).error(defaultImg)
                .into(iconView);
    }
}
