/*
 * Shows one column entry as a title, a rounded icon and an optional corner label, and hands clicks
 * to an EntryClickListener built around this view. setColumnInfo does all the binding: it picks a
 * default drawable from the column id, loads the image URL into the icon with that drawable as
 * placeholder and error image, then shows or hides the label from the first entry of the label
 * list.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.glidewrapper.RoundedTransformation;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 栏目页面，栏目入口icon类
 *
 */
public class ColumnEntryItemView extends FrameLayout {

    /**
     * Stays null until setColumnInfo gets a non-null entry; a null argument leaves the previous
     * column and its views as they were.
     */
    ColumnInfo columnInfo;
    ColumnEntryCheckListener checkListener;

    private TextView titleView;

    private ImageView iconView;

    private View labelView;

    public ColumnEntryItemView(Context context) {
        this(context, null, 0);
    }

    /**
     * Inflates the entry layout into this frame and sets the click listener on the whole item, so
     * a tap anywhere on it is handled.
     */
    public ColumnEntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_entry_item, this);
        iconView = (ImageView) findViewById(R.id.imgview_column_entry_icon);
        titleView = (TextView) findViewById(R.id.txtview_column_entry_title);
        labelView = findViewById(R.id.column_entry_item_label_textview);
        setOnClickListener(new EntryClickListener(this));
    }

    public final void setCheckListener(ColumnEntryCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public final void setColumnInfo(ColumnInfo entry) {
        if (entry != null) {
            this.columnInfo = entry;
            titleView.setText(entry.getTitle());
            // Used as both placeholder and error image; four specific column ids each replace it
            // with their own drawable, while any other id, or an empty one, keeps this one.
            int defaultImg = R.drawable.ra_view_bg_column_info_default;
            //根据栏目id选择默认图标
            String cid = entry.getColumnId();
            // The emptiness check comes first so equals is never called on a null id.
            if(!StringUtils.isEmpty(cid)) {
                if (cid.equals("200001")) {
                    defaultImg = R.drawable.ra_btn_bg_column_morning_article;
                } else if (cid.equals("200002")) {
                    defaultImg = R.drawable.ra_btn_bg_column_night_article;
                } else if (cid.equals("200003")) {
                    defaultImg = R.drawable.ra_btn_bg_column_rank_article;
                } else if (cid.equals("200004")) {
                    defaultImg = R.drawable.ra_btn_bg_column_day_listen;
                }
            }

            //在线加载图片
            GlideLoader.of(Glide.with(getContext()))
                    .load(entry.getImgUrl())
                    .asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(defaultImg).error(defaultImg).dontAnimate()
                    .transform(new BitmapTransformation[]{new RoundedTransformation(getContext())})
                    .into(iconView);

            //判断是否有角标
            if (CollectionUtils.isEmpty(entry.getLabels())) {
                // An empty or missing label list hides the label; the early return only skips the
                // label logic, since nothing follows it in the method.
                labelView.setVisibility(GONE);
                return;
            }
            if (StringUtils.isEmpty(entry.getLabels().get(0))) {
                labelView.setVisibility(GONE);
                return;
            }
            //直接展示第一个角标，1为hot，2为new
            String firstLabel = entry.getLabels().get(0);
            // Only the first label is read: "1" gets the hot background and "2" the new
            // background, both through SkinBuilder; any other value hides the label, so a label
            // from an earlier bind never stays visible.
            if (firstLabel.equals("1")) {
                labelView.setVisibility(VISIBLE);
                SkinBuilder.with(labelView).addAttr("background", R.drawable.ra_ic_column_entry_label_hot).apply(false);
            } else if (firstLabel.equals("2")) {
                labelView.setVisibility(VISIBLE);
                SkinBuilder.with(labelView).addAttr("background", R.drawable.ra_ic_column_entry_label_new).apply(false);
            } else {
                labelView.setVisibility(GONE);
            }
        }
    }
}
