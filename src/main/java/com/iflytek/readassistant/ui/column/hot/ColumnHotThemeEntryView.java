/*
 * Renders one hot theme as a clickable tile. refreshData stores the ThemeInfo, picks the
 * description text by theme type, sets the title and loads the icon through Glide, using a default
 * drawable as both placeholder and error image. The constructor attaches a click listener built
 * from this view and its context. refreshData keeps the latest ThemeInfo in the package-visible
 * themeInfo field.
 */
package com.iflytek.readassistant.ui.column.hot;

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
import com.iflytek.readassistant.base.glidewrapper.ImageRequestFactory;
import com.iflytek.readassistant.dependency.base.model.theme.ThemeInfo;
import com.iflytek.readassistant.ui.main.article.util.CountFormatter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 热门主题卡片子项，单个热门主题。
 * 
 */
public class ColumnHotThemeEntryView extends FrameLayout {

    /**
     * 图标
     */
    private ImageView iconView;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 描述（如更新时间、收听人数等）
     */
    private TextView descView;

    public ColumnHotThemeEntryView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ColumnHotThemeEntryView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_entry, this);
        this.iconView = (ImageView) findViewById(R.id.special_card_item_icon_imageview);
        this.titleView = (TextView) findViewById(R.id.special_card_item_title_textview);
        this.descView = (TextView) findViewById(R.id.special_card_item_desc_textview);
        setOnClickListener(new ThemeEntryClickListener(this, context));
    }

    /**
     * 主题信息
     */
    ThemeInfo themeInfo;

    /**
     * 刷新数据 
     * 
     */
    public final void refreshData(ThemeInfo info) {
        // A null info is only logged; the views keep whatever an earlier call put in them.
        if (info == null) {
            Logger.d("ColumnHotThemeEntryView",
                    "refreshData() | themeInfo is null");
            return;
        }

        this.themeInfo = info;

        // 设置描述
        String description;
        // Type "1" shows the update time from computeUpdateTimeText followed by 更新. Any other
        // type, including null, shows the listen count formatted by CountFormatter, with "0"
        // passed as its second argument, followed by 人听过.
        if ("1".equals(info.getType())) {
            // type为1：显示更新时间
            description = new StringBuilder()
                    .append(computeUpdateTimeText(info.getUpdateTime()))
                    .append("更新")
                    .toString();;
        } else {
            // type为其他值：收听数文案
            description = new StringBuilder()
                    // 收听数文案 例：100人听过
                    .append(CountFormatter.format(info.getListenCount(), "0"))
                    .append("人听过")
                    .toString();
        }
        descView.setText(description);

        // 设置标题
        titleView.setText(info.getTitle());

        // 设置图片
        ImageRequestFactory.create(Glide.with(getContext()))
                .load(info.getIconUrl()).asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_btn_fg_theme_default)
                .error(R.drawable.ra_btn_fg_theme_default)
                .dontAnimate().into(iconView);
    }

    /**
     * 根据更新时间计算展示文案，一天内显示相对时间，否则显示日期
     */
    private static String computeUpdateTimeText(long updateTime) {
        // Relative text applies only when the update lies within the past day. An interval of
        // 9,000,000 ms (2.5 h) gives 2小时前 by integer division, 90,000 ms gives 1分钟前, and anything
        // from 1 ms to 60,000 ms gives 刚刚. Exactly one day still gives 24小时前.
        long interval = System.currentTimeMillis() - updateTime;
        if (interval <= 86400000L) {
            if (interval > 3600000L) {
                return interval / 3600000L + "小时前";
            } else if (interval > 60000L) {
                return interval / 60000L + "分钟前";
            } else if (interval > 0L) {
                return "刚刚";
            }
        }
        // Reached when the interval exceeds a day, or is zero or negative because updateTime is
        // not in the past; only month and day are shown then.
        return DateUtils.formatTime(updateTime, "MM月dd日");
    }

}
