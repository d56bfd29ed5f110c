/*
 * Hot express entry card showing an update count badge, the titles of the first two articles and a
 * play state icon. setEntry and setUpdateCount fill it, and setPlayState restyles the icon.
 * EntryClickListener turns taps into EntryListener calls through the package-visible fields
 * themeInfo, updateCountView and listener.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * Function: 热点新闻入口。
 */
public class HotExpressEntryView extends FrameLayout {
	
	private View rootView;
	
	// 更新文章数
	TextView updateCountView;
	
	// 新闻标题1
	private TextView newsTitleOne;
	
	// 新闻标题2
	private TextView newsTitleTwo;
	
	// 快讯状态
	private ImageView playStateIcon;
	
	// 播放按钮
	private View playButton;
	
	ThemeInfo themeInfo;
	
	EntryListener listener;
	
	private OnClickListener clickListener = new EntryClickListener(this);
	
	public HotExpressEntryView(Context context) {
		this(context, null, 0);
	}
	
	public HotExpressEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.ra_view_hot_express_entry, this);
		
		rootView = findViewById(R.id.hot_express_entry_root_part);
		updateCountView = (TextView) findViewById(R.id.hot_express_entry_update_count);
		newsTitleOne = (TextView) findViewById(R.id.hot_express_entry_news_title_one);
		newsTitleTwo = (TextView) findViewById(R.id.hot_express_entry_news_title_two);
		playButton = findViewById(R.id.hot_express_entry_play_btn);
		playStateIcon = (ImageView) findViewById(R.id.btn_play_state);
		
		rootView.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
	}
	
	public void setListener(EntryListener listener) {
		this.listener = listener;
	}
	
	public void setUpdateCount(int updateCount) {
		// A count of zero or less hides the badge, while a count of 5 shows "5".
		if (updateCount > 0) {
			updateCountView.setVisibility(View.VISIBLE);
			updateCountView.setText(String.valueOf(updateCount));
		} else {
			updateCountView.setVisibility(View.GONE);
		}
	}
	
	public void setEntry(CardsInfo entry) {
		if (null != entry) {
			// The theme stored here is what a tap on the body passes to onEntryClicked.
			themeInfo = entry.getFirstThemeInfo();
			
			ArticleInfo articleOne = entry.getFirstArticle();
			// When the first article is missing, the earlier title text is kept rather than
			// cleared.
			if (articleOne != null) {
				newsTitleOne.setText(articleOne.getTitle());
			}
			
			List<ArticleInfo> articles = entry.getArticleList();
			// The second title comes from index 1 of the article list, so a list shorter than two
			// leaves it unchanged.
			if (!CollectionUtils.isEmpty(articles) && articles.size() >= 2) {
				ArticleInfo articleTwo = articles.get(1);
				if (articleTwo != null) {
					newsTitleTwo.setText(articleTwo.getTitle());
				}
			}
		}
	}
	
	/**
	 * 更新播放状态。
	 */
	public void setPlayState(int playState) {
		boolean isPlaying = false;
		int stateId;
		// State 1 selects the animated playing icon, state 2 a second playing drawable without
		// starting it, and state 3 hides the icon. Any other value shows the play button icon.
		switch (playState) {
			case 2:
				stateId = R.drawable.ra_animation_state_article_item_playing_1;
				break;
			case 1:
				isPlaying = true;
				stateId = R.drawable.ra_animation_state_article_item_playing;
				break;
			default:
				stateId = R.drawable.ra_btn_fg_list_play_article;
				break;
		}
		
		// For state 3 the chosen drawable is never applied.
		if (playState == 3) {
			playStateIcon.setVisibility(View.GONE);
		} else {
			playStateIcon.setVisibility(View.VISIBLE);
			
			// 更新播放图标
			SkinBuilder.with(playStateIcon).addAttr("src", stateId).apply(false);
			// Starting the animation requires the state 1 drawable to be an AnimationDrawable.
			if (isPlaying) {
				// 播放动画
				((AnimationDrawable) playStateIcon.getDrawable()).start();
			}
		}
	}
}
