package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;

/**
 * 当前栏目的基本信息展示视图（栏目或专题的图片、标题和描述）
 *
 */
public class ColumnInfoView extends FrameLayout {

    private View infoLayout;
    private ImageView columnImage;
    private TextView titleView;
    private TextView descView;

    public ColumnInfoView(Context context) {
        this(context, null);
    }

    public ColumnInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_info_view, this);
        infoLayout = findViewById(R.id.layout_column_info);
        columnImage = (ImageView) findViewById(R.id.column_img);
        titleView = (TextView) findViewById(R.id.txtview_column_title);
        descView = (TextView) findViewById(R.id.txtview_column_desc);
    }

    /**
     * A null column leaves the displayed text and image as they are.
     */
    public final void setColumnInfo(ColumnInfo columnInfo) {
        if (columnInfo == null) {
            return;
        }
        showInfo(columnInfo.getTitle(), columnInfo.getDesc(), columnInfo.getLargeImgUrl());
    }

    /**
     * A null theme leaves the displayed text and image as they are.
     */
    public final void setThemeInfo(ThemeInfo themeInfo) {
        if (themeInfo == null) {
            return;
        }
        showInfo(themeInfo.getTitle(), themeInfo.getDesc(), themeInfo.getLargeImgUrl());
    }

    private void showInfo(String title, String desc, String imageUrl) {
        titleView.setText(title);
        descView.setText(desc);
        // 在线加载图片，默认图同时作为占位图和错误图
        GlideLoader.of(Glide.with(getContext()))
                .load(imageUrl).asBitmap().dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_view_bg_column_info_default)
                .error(R.drawable.ra_view_bg_column_info_default).into(columnImage);
    }

    /**
     * Stops a pending image load; the view can still be bound again afterwards.
     */
    public final void release() {
        Glide.clear(columnImage);
    }
}
