/*
 * Header row shown for list entries whose index is 1; it inflates its own layout and exposes a
 * single setter that puts the card's title into the count text.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

/**
 * 每日收听列表页的头部分组视图
 */
public class DayListenArticleGuideView extends LinearLayout {
	
	// View
	private TextView countText;
	
	// ===================================== 生命周期 ==============================================
	
	public DayListenArticleGuideView(Context context) {
		this(context, null);
	}
	
	public DayListenArticleGuideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public DayListenArticleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The layout is inflated with this LinearLayout as its root, so the findViewById call
		// below finds the count text among this view's own children; setCountText relies on that.
		LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen_article_guide, this);

		countText = (TextView) findViewById(R.id.day_listen_article_guide_count_text);
	}
	
	// ==================================== UI逻辑 =================================================
	
	public final void setCountText(String text) {
		countText.setText(text);
	}
}
