/*
 * Row for a single day-listen article. bindArticle fills the title, source and formatted duration
 * and loads the cover with Glide. showPlayState restyles the row through SkinBuilder according to
 * the play state and shows the listened percentage read from MetaDataUpdateHelper. The adapter
 * calls bindArticle before showPlayState, since showPlayState returns early with no bound article.
 * getArticle lets the adapter re-read the bound article when it refreshes state. The root and the
 * play area share one click listener, and listener is set by the adapter on each bind.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.data.convert.ArticleIdUtil;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ViewUtils;

import java.math.BigDecimal;

/**
 * 每日收听文章列表页的单个条目视图
 */
public class DayListenArticleView extends LinearLayout {
	
	// Data
	/** 当前对应的文章 */
	ArticleInfo article;
	
	// View
	private ImageView picImage;
	private TextView titleText;
	private ImageView timeIcon;
	private TextView timeText;
	private TextView sourceText;
	private TextView progressText;
	private LinearLayout itemRoot;
	private FrameLayout playPart;
	private ImageView playPicImage;
	
	// Listener
	/** 条目点击事件监听器 */
	private View.OnClickListener clickListener = new DayListenArticleClickListener(this);
	/** 自定义的条目行为监听器 */
	DayListenArticleItemListener listener;
	
	// ===================================== 生命周期 ==============================================
	
	public DayListenArticleView(Context context) {
		this(context, null);
	}
	
	public DayListenArticleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public DayListenArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen_article, this);
		
		itemRoot = (LinearLayout) findViewById(R.id.day_listen_article_item_root);
		playPart = (FrameLayout) findViewById(R.id.day_listen_article_item_play_part);
		picImage = (ImageView) findViewById(R.id.day_listen_article_item_pic);
		playPicImage = (ImageView) findViewById(R.id.day_listen_article_item_pic_play);
		
		titleText = (TextView) findViewById(R.id.day_listen_article_item_title_textview);
		timeText = (TextView) findViewById(R.id.day_listen_article_item_time_textview);
		timeIcon = (ImageView) findViewById(R.id.day_listen_article_item_time_imageview);
		sourceText = (TextView) findViewById(R.id.day_listen_article_item_source_textview);
		progressText = (TextView) findViewById(R.id.day_listen_article_item_read_progress);
		
		itemRoot.setOnClickListener(clickListener);
		playPart.setOnClickListener(clickListener);
	}
	
	// ==================================== UI逻辑 =================================================
	
	public final void bindArticle(ArticleInfo article) {
		if (article == null) {
			return;
		}
		
		// A null argument returns above before this line, so a recycled row keeps its earlier
		// article and texts.
		this.article = article;
		
		if (this.article == null) {
			return;
		}
		
		// 设置标题、时间、来源、缩略图
		titleText.setText(this.article.getTitle());
		sourceText.setText(this.article.getSourceName());
		timeText.setText(timeFormat(this.article.getDuration()));
		
		// The placeholder and error drawables are the same, so a missing cover and a failed load
		// look identical.
		String coverUrl = ArticleViewUtils.getCoverUrl(article);
		Glide.with(getContext())
				.load(coverUrl)
				.placeholder(R.drawable.ra_btn_fg_rectangle_default)
				.error(R.drawable.ra_btn_fg_rectangle_default)
				.into(picImage);
	}
		
	/** 音视频时间转换为00:00:00格式 */
	private String timeFormat(long duration) {
		String time = "00:00";
		// The duration is rounded half-up to a whole number before a format is picked: 45 gives
		// "00:45", 75 gives "01:15" and 3725 gives "01:02:05". Zero, negatives and values of
		// 356400 (99 × 3600) or more fall through to "00:00".
		int d = Integer.valueOf(new BigDecimal(duration).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
		
		if (d > 0 && d < 60) {
			time = "00:" + (d >= 10 ? String.valueOf(d) : "0" + d);
		} else if (d >= 60 && d < 3600) {
			String minute = d / 60 >= 10 ? String.valueOf(d / 60) : "0" + d / 60;
			String sec = d % 60 >= 10 ? String.valueOf(d % 60) : "0" + d % 60;
			time = minute + ":" + sec;
		} else if (d >= 3600 && d < 356400) {
			String hour = d / 3600 >= 10 ? String.valueOf(d / 3600) : "0" + d / 3600;
			String minute = d % 3600 / 60 >= 10 ? String.valueOf(d % 3600 / 60) : "0" + d % 3600 / 60;
			String sec = d % 60 >= 10 ? String.valueOf(d % 60) : "0" + d % 60;
			time = hour + ":" + minute + ":" + sec;
		}
		return time;
	}
	
	public final ArticleInfo getArticle() {
		return article;
	}
	
	public final void showPlayState(int playState) {
		
		int itemResId;
		// These defaults are the normal style; only cases 1 and 2 override them, and only case 1
		// animates.
		int itemTitleTextColorResId = R.color.color_white_text;
		int playIconResId;
		boolean iconAnimatable = false;
		int itemTimeIconResId = R.drawable.ra_ic_day_listen_article_time_nor;
		int itemTimeTextColorResId = R.color.translucent_white_c0;
		int itemSourceTextColorResId = R.color.translucent_white_c0;
		int progressTextColorResId = R.color.translucent_white_c0;
		
		if (article == null) {
			// 文章数据为空，不进行显示
			Logger.debug(DayListenArticleView.class.getSimpleName(),
					"showPlayState()| article info is null");
			return;
		}
		
		switch (playState) {
			
			case 1:
				// 播放中
				itemResId = R.drawable.ra_bg_day_listen_article_item_press;
				itemTitleTextColorResId = R.color.ra_color_main;
				playIconResId = R.drawable.ra_animation_state_transparent_list_item_playing;
				iconAnimatable = true;
				
				itemTimeIconResId = R.drawable.ra_ic_day_listen_article_time_press;
				itemTimeTextColorResId = R.color.ra_color_content_supplement;
				itemSourceTextColorResId = R.color.ra_color_content_supplement;
				progressTextColorResId = R.color.ra_color_content_supplement;
				break;
				
			case 2:
				// 选中样式，无播放动画
				itemResId = R.drawable.ra_bg_day_listen_article_item_press;
				itemTitleTextColorResId = R.color.ra_color_main;
				playIconResId = R.drawable.ra_btn_fg_list_playing_article;
				
				itemTimeIconResId = R.drawable.ra_ic_day_listen_article_time_press;
				itemTimeTextColorResId = R.color.ra_color_content_supplement;
				itemSourceTextColorResId = R.color.ra_color_content_supplement;
				progressTextColorResId = R.color.ra_color_content_supplement;
				break;
				
			default:
				// 常规样式
				itemResId = R.drawable.ra_bg_day_listen_article_item;
				playIconResId = R.drawable.ra_btn_fg_list_playing_article;
				break;
		}
		
		SkinBuilder.with(playPicImage).addAttr("src", playIconResId).apply(false);
		SkinBuilder.with(titleText).addAttr("textColor", itemTitleTextColorResId).apply(false);
		
		SkinBuilder.with(timeIcon).addAttr("src", itemTimeIconResId).apply(false);
		SkinBuilder.with(timeText).addAttr("textColor", itemTimeTextColorResId).apply(false);
		SkinBuilder.with(sourceText).addAttr("textColor", itemSourceTextColorResId).apply(false);
		SkinBuilder.with(progressText).addAttr("textColor", progressTextColorResId).apply(false);
		
		SkinBuilder.with(itemRoot).addAttr("background", itemResId).apply(false);
		
		// The cast assumes the drawable set for case 1 is an AnimationDrawable; it is started only
		// after the skin has applied the src.
		if (iconAnimatable) {
			((AnimationDrawable)playPicImage.getDrawable()).start();
		}
		
		// 显示进度
		if (article != null) {
			String originId = null;
			
			if(ArticleMetaHelper.shouldShow(article)) {
				// The id is built the same way as the adapter's queue metadata, choosing TTS or
				// audio by shouldShow, so the score read here matches what playback records.
				originId = ArticleIdUtil.buildServerTtsId(article);
			} else {
				originId = ArticleIdUtil.buildServerAudioId(article);
			}
			
			double metaData = MetaDataUpdateHelper.getInstance().getScore(originId);
			
			String progress = "";
			if (0.0 == metaData) {
				// With a zero score, state 3 gives empty text, and setTextOrHide then hides
				// progressText with GONE.
				progress = 3 == playState ? "" : "已播0%";
			} else if (1.0 == metaData) {
				progress = "已播完";
			} else {
				// Math.round rounds to the nearest percent. For example, 0.424 gives 42.4,
				// which shows "已播42%". A score of 0.996 shows "已播100%", while only exactly 1.0
				// shows "已播完".
				double value = metaData * 100;
				progress = "已播" + (int) Math.round(value) + "%";
			}
			
			ViewUtils.setTextOrHide(progressText, progress, View.GONE);
		}
		
	}
	
	public final void setListener(DayListenArticleItemListener listener) {
		// The adapter sets this on every getView call, so recycled rows always carry its current
		// listener.
		this.listener = listener;
	}
	
}
