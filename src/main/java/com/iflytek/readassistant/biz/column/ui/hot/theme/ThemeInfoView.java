/*
 * Header view for a theme. The constructor inflates the layout and looks up the image and text
 * views once, and setThemeInfo fills them from a ThemeInfo. On SDK 19 and up, the info layout gets
 * top padding equal to the status bar height, so its content starts below the status bar.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.ImmerseExpandFrameLayout;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.utils.device.StatusBarUtils;
import com.iflytek.ys.core.ui.ViewUtils;

/**
 * 专题的详情view
 * 
 */
public class ThemeInfoView extends ImmerseExpandFrameLayout {

	/**
	 * 专题的基本信息
	 */
	private ThemeInfo themeInfo;

	/**
	 * 专题的详情布局
	 */
	private View themeInfoLayout;

	/**
	 * 专题图片
	 */
	private ImageView themeImage;

	/**
	 * 专题标题
	 */
	private TextView titleText;

	/**
	 * 专题描述text
	 */
	private TextView descText;

	/**
	 * 专题pv
	 */
	private TextView countText;

	public ThemeInfoView(Context context) {
		// Both shorter constructors chain to the three-argument one, so the inflation, padding and
		// lookups run on every construction path.
		this(context, null);
	}

	public ThemeInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.ra_view_theme_info_view,
				this);

		themeInfoLayout = findViewById(R.id.layout_theme_info);
		if (NetworkUtils.getSdkVersion() >= 19) {
			// 仅当android版本不低于4.4时才对整个layout做延展
			ViewUtils.addTopPadding(
					themeInfoLayout,
					StatusBarUtils.getStatusBarHeight(context));
		}

		themeImage = (ImageView) findViewById(R.id.theme_img);
		titleText = (TextView) findViewById(R.id.txtview_theme_title);
		descText = (TextView) findViewById(R.id.txtview_theme_desc);
		countText = (TextView) findViewById(R.id.txtview_theme_count);
	}

	public final void setThemeInfo(ThemeInfo themeInfo) {
		// A null ThemeInfo leaves the views and the stored field unchanged.
		if (themeInfo != null) {// 设置themeInfo
			this.themeInfo = themeInfo;

			titleText.setText(themeInfo.getTitle());
			descText.setText(themeInfo.getDesc());
			// The pv count goes through ArticleViewUtils.formatCount with "0" as its second
			// argument, then gets the listen-count suffix appended.
			String pvText = ArticleViewUtils.formatCount(themeInfo.getPv(), "0");
			pvText += "次收听";
			countText.setText(pvText);
			// Glide decodes the large image as an ARGB_8888 bitmap without animation, showing the
			// default theme drawable while loading and on failure.
			Glide.with(getContext())
					.load(themeInfo.getLargeImgUrl()).asBitmap().dontAnimate()
					.format(DecodeFormat.PREFER_ARGB_8888)
					.placeholder(R.drawable.ra_btn_fg_theme_default)
					.error(R.drawable.ra_btn_fg_theme_default).into(themeImage);
		}
	}

}
