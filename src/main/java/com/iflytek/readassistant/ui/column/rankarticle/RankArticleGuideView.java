/*
 * Shows a ranking's last update as separate date and time labels and hosts a play-all button. The
 * button's click listener is created with this view, and setCallback stores the GuideCallback in a
 * package-visible field.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.DateUtils;

/**
 * 引导信息View 
 * 
 */
public class RankArticleGuideView extends LinearLayout {
    
    /**
     * 左侧更新日期 
     */
    private TextView updateDateView;
    
    /**
     * 右侧更新时间
     */
    private TextView updateTimeView;
    
    /**
     * 播放全部按钮 
     */
    private TextView playAllButton;
    
    public RankArticleGuideView(Context context) {
        // The shorter constructors chain to the three-argument one, where the layout is inflated.
        this(context, null);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_rank_article_view, this);
        
        updateDateView = (TextView) findViewById(R.id.rank_article_update_date_text);
        updateTimeView = (TextView) findViewById(R.id.rank_article_update_time_text);
        playAllButton = (TextView) findViewById(R.id.rank_article_play_all_btn);
        // Instance field initializers run right after super returns, so playAllListener is already
        // set when this line runs.
        playAllButton.setOnClickListener(playAllListener);
    }
    
    public final void setUpdateTime(long updateTime) {
        // Both labels come from the same timestamp: the left one shows month and day in MM月dd日
        // form, and the right one shows HH:mm followed by 更新.
        String date = DateUtils.formatTime(updateTime, "MM月dd日");
        String time = DateUtils.formatTime(updateTime, "HH:mm");
        
        updateDateView.setText(date);
        updateTimeView.setText(time + "更新");
    }
    
    private View.OnClickListener playAllListener = new PlayAllClickListener(this);
    
    /**
     * 回调
     */
    GuideCallback callback;
    
    /**
     * 设置回调
     */
    public final void setCallback(GuideCallback callback) {
        this.callback = callback;
    }

}
