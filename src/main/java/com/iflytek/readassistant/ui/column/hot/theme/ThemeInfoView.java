/*
 * Displays a theme's cover, title and description in a header that the constructor inflates once.
 * bindThemeInfo copies the text fields into the views and starts a Glide bitmap load of the cover
 * URL into the cover image.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.base.glidewrapper.ImageRequestFactory;
import com.iflytek.readassistant.dependency.base.model.theme.ThemeInfo;
import com.iflytek.readassistant.voicereader.R;

/**
 * 专题自身的信息，如封面、描述等。
 * 
 */
public class ThemeInfoView extends FrameLayout {

    /**
     * 主题信息
     */
    private ThemeInfo themeInfo;

    /**
     * 信息部分布局
     */
    private View infoLayout;

    /**
     * 封面图
     */
    private ImageView coverView;

    /**
     * 专题标题
     */
    private TextView titleView;

    /**
     * 描述
     */
    private TextView descView;

    public ThemeInfoView(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so the layout is
        // inflated whether the view is created in code or from XML.
        this(context, null);
    }

    public ThemeInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_theme_info_view, this);
        infoLayout = findViewById(R.id.layout_theme_info);
        coverView = (ImageView) findViewById(R.id.theme_img);
        titleView = (TextView) findViewById(R.id.txtview_theme_title);
        descView = (TextView) findViewById(R.id.txtview_theme_desc);
    }

    /**
     * 绑定主题信息
     */
    public final void bindThemeInfo(ThemeInfo themeInfo) {
        // A null theme leaves the previously bound text and image untouched.
        if (themeInfo == null) {
            return;
        }
        
        this.themeInfo = themeInfo;
        
        titleView.setText(themeInfo.getTitle());
        descView.setText(themeInfo.getDescription());

        // The same default theme drawable is shown while loading and if the load fails. Animation
        // is turned off and ARGB_8888 decoding is preferred.
        ImageRequestFactory.create(Glide.with(getContext()))
                .load(themeInfo.getCoverUrl())
                .asBitmap().dontAnimate().format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_btn_fg_theme_default)
                .error(R.drawable.ra_btn_fg_theme_default)
                .into(coverView);
    }

}
