/*
 * A list row that shows a date label and a play button area. The constructor inflates the layout,
 * finds both parts and attaches an ArticleTimeClickListener, which forwards play clicks to
 * playListener. setTime hides the label for 0. Otherwise it labels the time 今天 or 昨天 from
 * local-midnight boundaries, or shows it as month-day.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 文章时间控件，播放全部
 */
public final class ArticleTimeView extends FrameLayout {
    /**
     * 时间显示控件，今天、昨天、日期
     */
    private TextView timeTextView;
    /**
     * 播放控件
     */
    private LinearLayout playBtnPart;
    /**
     * 点击事件监听器
     */
    private View.OnClickListener clickListener = new ArticleTimeClickListener(this);
    /**
     * 播放点击监听器
     */
    OnPlayClickListener playListener;
    /**
     * 最后一次设置的时间
     */
    private long lastTime;

    public ArticleTimeView(@NonNull Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.ra_view_list_article_classify, this);

        timeTextView = (TextView) findViewById(R.id.article_classify_time_textview);

        // The layout must declare this id as a LinearLayout, since it is cast and then
        // dereferenced without a null check.
        playBtnPart = (LinearLayout) findViewById(R.id.article_classify_play_btn_part);
        // 播放控件设置点击监听器
        playBtnPart.setOnClickListener(clickListener);

    }

    /**
     * 设置一个时间值
     *
     * @param time 一个时间值
     */
    public final void setTime(long time) {
        lastTime = time;
        TextView tv = timeTextView;
        if (timeTextView != null) {
            String todayDateStr = "今天";
            String yesterdayDateStr = "昨天";

            // Zero stands for no time, so the label is hidden rather than formatted.
            if (0 == time) {
                tv.setVisibility(View.GONE);
            } else {
                // 今天的起始时间值
                Calendar todayStartTime = new GregorianCalendar();
                // Hour, minute and second are zeroed on today's local date, giving the start of
                // today.
                todayStartTime.set(todayStartTime.get(Calendar.YEAR),
                        todayStartTime.get(Calendar.MONTH),
                        todayStartTime.get(Calendar.DAY_OF_MONTH),
                        0, 0, 0);
                long todayStart = todayStartTime.getTimeInMillis();

                // 昨天的起始时间值
                Calendar yesterdayStartTime = new GregorianCalendar();
                // Day minus one relies on lenient calendar rollover: on the first of a month, day
                // 0 becomes the last day of the previous month.
                yesterdayStartTime.set(yesterdayStartTime.get(Calendar.YEAR),
                        yesterdayStartTime.get(Calendar.MONTH),
                        yesterdayStartTime.get(Calendar.DAY_OF_MONTH) - 1,
                        0, 0, 0);
                long yesterdayStart = yesterdayStartTime.getTimeInMillis();

                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

                // 根据时间值显示对应的日期
                String date;
                // Any time at or after today's start, including a future one, shows 今天; one after
                // yesterday's start shows 昨天; anything older is formatted as two-digit month and
                // day in the default time zone.
                if (time >= todayStart) {
                    date = todayDateStr;
                } else if (time >= yesterdayStart) {
                    date = yesterdayDateStr;
                } else {
                    date = dateFormat.format(time);
                }
                tv.setText(date);
                tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置文章时间控件的播放事件监听器
     */
    public final void setPlayListener(OnPlayClickListener playListener) {
        // A null listener turns play clicks into no-ops.
        this.playListener = playListener;
    }
}
