/*
 * Single theme tile with an icon, title and description, which installs its own click listener;
 * that listener reads the themeInfo stored by bindData. bindData picks the description by theme
 * type: type "1" shows how recently the theme was updated, and other types show a listen count.
 * Glide then loads the image with a default drawable.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.DateUtils;

public class ColumnHotThemeEntryView extends FrameLayout {

	private ImageView iconView;

	private TextView titleView;

	private TextView descView;

	ThemeInfo themeInfo;

	public ColumnHotThemeEntryView(@NonNull Context context) {
		this(context, null, 0);
	}

	public ColumnHotThemeEntryView(
			@NonNull Context context,
			@Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_entry, this);
		iconView = (ImageView) findViewById(R.id.special_card_item_icon_imageview);
		titleView = (TextView) findViewById(R.id.special_card_item_title_textview);
		descView = (TextView) findViewById(R.id.special_card_item_desc_textview);

		setOnClickListener(new ColumnHotThemeEntryClickListener(this, context));
	}

	public final void bindData(ThemeInfo themeInfo) {
		// A null theme leaves the previous text, image and themeInfo in place.
		if (themeInfo == null) {
			Logger.debug("ColumnHotThemeEntryView", "refreshData() | themeInfo is null");
			return;
		}

		this.themeInfo = themeInfo;

		String desc;

		if ("1".equals(themeInfo.getType())) {
			StringBuilder descBuilder = new StringBuilder();
			String dateDesc;
			long time = themeInfo.getUpdateTime();
			// Relative time from updateTime in milliseconds. Over a day shows the date as MM月dd日.
			// Over an hour shows whole hours, e.g. a diff of 7,500,000 ms gives 2小时前. Over a
			// minute shows whole minutes, and any smaller positive diff shows 刚刚. A zero or future
			// time falls back to the date.
			long diff = System.currentTimeMillis() - time;
			if (diff > 24 * 60 * 60 * 1000) {
				dateDesc = DateUtils.formatDate(time, "MM月dd日");
			} else {
				if (diff > 60 * 60 * 1000) {
					dateDesc = diff / 3600000 + "小时前";
				} else if (diff > 60 * 1000) {
					dateDesc = diff / 60000 + "分钟前";
				} else if (diff > 0) {
					dateDesc = "刚刚";
				} else {
					dateDesc = DateUtils.formatDate(time, "MM月dd日");
				}
			}
			desc = descBuilder.append(dateDesc).append("更新").toString();
		} else {
			// For other types, the uv count is formatted by ArticleViewUtils with "0" as its
			// second argument, then 人听过 is appended.
			desc = ArticleViewUtils.formatCount(themeInfo.getUv(), "0") + "人听过";
		}

		descView.setText(desc);

		titleView.setText(themeInfo.getTitle());

		// Placeholder and error use the same default drawable, so a failed load still shows an
		// icon.
		Glide.with(getContext())
				.load(themeInfo.getImgUrl()).asBitmap()
				.centerCrop()
				.format(DecodeFormat.PREFER_ARGB_8888)
				.placeholder(R.drawable.ra_btn_fg_theme_default)
				.error(R.drawable.ra_btn_fg_theme_default)
				.centerCrop()
				.into(iconView);
	}
}
