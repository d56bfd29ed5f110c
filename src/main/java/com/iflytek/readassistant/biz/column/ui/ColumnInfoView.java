/*
 * Shows a column's title, description and large image. Data comes either straight through
 * setColumnInfo or through setThemeInfo, which first turns a ThemeInfo into a display-only
 * ColumnInfo. After release the view keeps what it shows and ignores further updates.
 */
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
import com.iflytek.ys.core.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前栏目的基本信息展示页面
 *
 */
public class ColumnInfoView extends FrameLayout {

    /**
     * Once set by release it is never cleared, and setColumnInfo ignores all later calls.
     */
    private boolean frozen = false;

    /**
     * The last value passed to setColumnInfo while not frozen, null included.
     */
    private ColumnInfo columnInfo;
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

    public final void setThemeInfo(ThemeInfo info) {
        if (info == null) {
            return;
        }
        // Built only for display and given no id. The title, description and image come from the
        // theme info.
        ColumnInfo column = new ColumnInfo();
        column.setTitle(info.getTitle());
        long pt = info.getUpdateTime();
        // The description is the fixed prefix, then the date in MM月dd日 form from DateUtils, then
        // the time in HH:mm form from formatTime, all from the same update time in milliseconds.
        column.setDesc("更新于" + DateUtils.formatDate(pt, "MM月dd日") + formatTime(pt));
        column.setLargeImgUrl(info.getLargeImgUrl());
        setColumnInfo(column);
    }

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter state is shared between calls;
     * any exception while formatting gives null.
     */
    private static String formatTime(long time) {
        try {
            Date date = new Date(time);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CHINESE);
            return formatter.format(date);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * A null column is stored but leaves the title, description and image showing the previous
     * values.
     */
    public final void setColumnInfo(ColumnInfo columnInfo) {
        if (frozen) {
            return;
        }
        this.columnInfo = columnInfo;
        if (columnInfo != null) {
            titleView.setText(columnInfo.getTitle());
            descView.setText(columnInfo.getDesc());
            //在线加载图片
            GlideLoader.of(Glide.with(getContext()))
                    .load(columnInfo.getLargeImgUrl())
                    .asBitmap().dontAnimate().format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(R.drawable.ra_view_bg_column_info_default).error(R.drawable.ra_view_bg_column_info_default)
                    .into(columnImage);
        }
    }

    public final void release() {
        frozen = true;
    }
}
