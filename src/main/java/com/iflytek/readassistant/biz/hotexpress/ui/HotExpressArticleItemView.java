/*
 * Shows one hot express article as a row with a title, an approximate duration and a play icon.
 * setArticle fills the text and updatePlayState restyles the icon and title. Taps go through
 * ArticleItemClickListener to the listener set from outside.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

import java.math.BigDecimal;

/**
 * Function: 热点新闻列表子项。
 */
public class HotExpressArticleItemView extends LinearLayout {
	
	private View rootView;
	
	private TextView titleView;
	
	private TextView updateTimeView;
	
	private TextView playTimeView;
	
	private ImageView playIcon;
	
	private View playWrapper;
	
	// 数据对象
	ArticleInfo article;
	
	// 事件监听器
	ArticleItemListener listener;
	
	/**
	 * One shared click handler serves both the play wrapper and the row, telling them apart by
	 * view id.
	 */
	private OnClickListener clickListener = new ArticleItemClickListener(this);
	
	public HotExpressArticleItemView(Context context) {
		this(context, null);
	}
	
	public HotExpressArticleItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public HotExpressArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.ra_view_hot_express_article_item, this);
		
		rootView = findViewById(R.id.layout_hot_express_item_root);
		playWrapper = findViewById(R.id.layout_hot_express_item_play_wrapper);
		playIcon = (ImageView) findViewById(R.id.imgview_hot_express_item_play);
		titleView = (TextView) findViewById(R.id.txtview_hot_express_item_title);
		updateTimeView = (TextView) findViewById(R.id.txtview_hot_express_item_update_time);
		playTimeView = (TextView) findViewById(R.id.txtview_hot_express_item_play_time);
		
		playWrapper.setOnClickListener(clickListener);
		rootView.setOnClickListener(clickListener);
		
		// The update time is hidden from the start, and nothing here shows it again.
		updateTimeView.setVisibility(View.GONE);
	}
	
	public void setArticle(ArticleInfo articleInfo) {
		// A null article leaves both the row and the stored article unchanged.
		if (articleInfo != null) {
			this.article = articleInfo;
			
			titleView.setText(articleInfo.getTitle());
			
			// 将常规秒转换成时，分，秒进行显示
			int seconds = Integer.valueOf(new BigDecimal(articleInfo.getDuration()).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
			// The duration is rounded half-up to whole seconds, so 59.5 becomes 60. Zero, negative
			// values and values of 356400 or more keep this default.
			String displayDuration = "00秒";
			
			if (seconds > 0 && seconds < 60) {
				displayDuration = seconds + "秒";
			} else if (seconds >= 60 && seconds < 3600) {
				// Minutes and seconds are zero-padded to two digits, so 125 seconds gives 02分05秒.
				String status1 = (seconds / 60 >= 10) ? (seconds / 60 + "") : ("0" + seconds / 60);
				String status2 = (seconds % 60 >= 10) ? (seconds % 60 + "") : ("0" + seconds % 60);
				
				displayDuration = status1 + "分" + status2 + "秒";
			} else if (seconds >= 3600 && seconds < 356400) {
				// Hours, minutes and seconds are each padded, so 3725 seconds gives 01时02分05秒.
				String status1 = (seconds / 3600 >= 10) ? (seconds / 3600 + "") : ("0" + seconds / 3600);
				String status2 = (seconds % 3600 / 60 >= 10) ? (seconds % 3600 / 60 + "") : ("0" + seconds % 3600 / 60);
				String status3 = (seconds % 60 >= 10) ? (seconds % 60 + "") : ("0" + seconds % 60);
				
				displayDuration = status1 + "时" + status2 + "分" + status3 + "秒";
			}
			
			playTimeView.setText("时长约" + displayDuration);
		}
	}
	
	public void setListener(ArticleItemListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 更改播放状态。
	 */
	public void updatePlayState(int playState, boolean isEnable) {
		int stateId;
		int colorId;
		boolean isPlaying = false;
		// State 1 shows the animated playing icon with the main color, and state 2 the static play
		// icon with the main color. Any other state shows the play icon with the title color, or
		// with the supplementary content color when isEnable is true.
		switch (playState) {
			case 1:
				stateId = R.drawable.ra_animation_state_list_item_playing;
				colorId = R.color.ra_color_main;
				isPlaying = true;
				break;
			case 2:
				stateId = R.drawable.ra_btn_state_list_play;
				colorId = R.color.ra_color_main;
				break;
			default:
				stateId = R.drawable.ra_btn_state_list_play;
				colorId = R.color.ra_color_title;
				if (isEnable) {
					colorId = R.color.ra_color_content_supplement;
				}
				break;
		}
		
		// 更新播放图标
		SkinBuilder.with(playIcon).addAttr("src", stateId).apply(false);
		// The cast requires the state 1 drawable to be an AnimationDrawable, and the animation
		// runs only once start is called.
		if (isPlaying) {
			// 播放动画
			((AnimationDrawable) playIcon.getDrawable()).start();
		}
		
		// 更新标题颜色
		SkinBuilder.with(titleView).addAttr("textColor", colorId).apply(false);
	}
	
	public ArticleInfo getArticle() {
		return article;
	}
}
