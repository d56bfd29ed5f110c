/*
 * Clickable tile that shows a listening duration as a number followed by a minutes or hours unit.
 * bind stores the item and sets both texts, and taps go to a click listener that the constructor
 * creates with this view.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.daylisten.model.DayListenData;
import com.iflytek.readassistant.voicereader.R;

public class DayListenView extends LinearLayout {
    DayListenData listenItem;
    DayListenListener listener;
    private TextView timeText;
    private TextView unitText;

    public DayListenView(Context context) {
        this(context, null);
    }

    public DayListenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen, this);
        timeText = (TextView) findViewById(R.id.day_listen_time_text);
        unitText = (TextView) findViewById(R.id.day_listen_unit_text);

        setOnClickListener(new DayListenClickListener(this));
    }

    public final void bind(DayListenData info) {
        if (info != null) {
            this.listenItem = info;
            timeText.setText(new StringBuilder().append(getMinutes(info)).toString());
            // The unit switches to hours at 7200 seconds, the same point where getMinutes starts
            // returning hours; for example, 9000 seconds shows 2 with the hour unit.
            unitText.setText(info.getDuration() >= 2 * 3600 ? "小时" : "分钟");
        }
    }

    public final void setListener(DayListenListener listener) {
        this.listener = listener;
    }

    /** 获取收听时长，最大显示单位为小时 */
    private static int getMinutes(DayListenData listenData) {
        long seconds = listenData.getDuration();
        // Zero or negative durations show 0, and 1 to 59 seconds round up to 1 minute.
        if (seconds <= 0) {
            return 0;
        }
        int mins = Integer.parseInt(String.valueOf(seconds / 60));
        // From 120 minutes on, the value becomes whole hours, truncated: 150 minutes gives 2.
        if (mins >= 2 * 60) {
            mins = mins / 60;
            mins = Integer.parseInt(String.valueOf(mins));
        } else if (mins <= 0) {
            return 1;
        }
        return mins;
    }
}
