/*
 * Guide header row of the ranking list, showing when the list was last updated and holding a
 * play-all button. Taps on the button go through GuideClickListener to the OnPlayAllListener set
 * with setPlayAllListener. The adapter rebinds both the time and the listener on each getView.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.DateUtils;

/**
 * 排行榜文章视图头部的引导部分
 */
public class RankArticleGuideView extends LinearLayout {
    /**
     * 更新时间: xx月xx日
     */
    private TextView updateDateText;
    /**
     * 更新时间: xx:xx更新
     */
    private TextView updateTimeText;
    /**
     * 播放全部
     */
    private TextView playAllButton;
    /**
     * 播放全部监听
     */
    OnPlayAllListener playAllListener;

    public RankArticleGuideView(Context context) {
        this(context, null);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The layout is inflated directly into this LinearLayout.
     */
    public RankArticleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_rank_article_view, this);
        // 更新日期
        updateDateText = findViewById(R.id.rank_article_update_date_text);
        // 更新时间
        updateTimeText = findViewById(R.id.rank_article_update_time_text);
        // 播放全部
        playAllButton = findViewById(R.id.rank_article_play_all_btn);
        // clickListener is already set at this point. Java runs field initializers after super()
        // returns and before the rest of the constructor body, wherever they appear in the class.
        playAllButton.setOnClickListener(clickListener);
    }

    public final void setUpdateTime(long time) {
        // Both labels come from the same timestamp. For example, 08:05 on 4 March gives 03月04日 and
        // 08:05更新.
        String date = DateUtils.formatDate(time, "MM月dd日");
        String updateTime = DateUtils.formatDate(time, "HH:mm");
        updateDateText.setText(date);
        updateTimeText.setText(updateTime + "更新");
    }

    public final void setPlayAllListener(OnPlayAllListener listener) {
        this.playAllListener = listener;
    }

    /**
     * 按钮点击事件
     */
    private View.OnClickListener clickListener = new GuideClickListener(this);
}
