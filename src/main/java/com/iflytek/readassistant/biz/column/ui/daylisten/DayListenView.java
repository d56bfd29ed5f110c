/*
 * One day-listen row. It inflates its layout and shows the item's duration as a number plus a
 * unit. On a click it passes the bound item to the listener that the adapter set.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.voicereader.R;

public class DayListenView extends LinearLayout {

    /* 时间文字 */
    private TextView timeText;

    /* 单位 */
    private TextView unitText;

    OnDayListenItemClickListener itemListener;

    /**
     * Last item bound by setData; a null argument keeps the previous one.
     */
    DayListenInfo item;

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
        this.setOnClickListener(new DayListenViewClickListener(this));
    }

    public final void setData(DayListenInfo data) {
        if (data != null) {
            item = data;

            //时间要拆分 时间+单位 ,单位是分钟，如果是小时的话显示小时
            long duration = data.getDuration();
            // Duration is in seconds. 90 s gives 90/60 = 1 minute. 30 s gives 0, which is raised
            // to 1. 7200 s gives 120 minutes, which becomes 2 hours. Zero or a negative value
            // shows 0.
            int time;
            if (duration <= 0L) {
                time = 0;
            } else {
                time = Integer.parseInt(String.valueOf(duration / 60L));
                if (time >= 120) {
                    time = Integer.parseInt(String.valueOf(time / 60));
                } else if (time <= 0) {
                    time = 1;
                }
            }
            timeText.setText("" + time);
            // The 7200-second threshold matches time >= 120 minutes above, so 7199 s shows 119
            // minutes and 7200 s shows 2 hours.
            unitText.setText(data.getDuration() >= 2 * 3600L ? "小时" : "分钟");
        }

    }

    public final void setListener(OnDayListenItemClickListener listener) {
        this.itemListener = listener;
    }

}
