/*
 * Inflates one guide-site grid item and keeps its root, picture and name views in a
 * GuideSiteHolder set as the view's tag, so an adapter can fill the item later without repeating
 * the view lookups.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

/**
 * 添加文章导读站点Item View
 */
public class GuideSiteItemView extends LinearLayout {

    public GuideSiteItemView(Context context) {
        this(context, null);
    }

    public GuideSiteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideSiteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_guide_site_item, this);
        GuideSiteHolder holder = new GuideSiteHolder();
        holder.rootView = findViewById(R.id.guide_site_item_root);
        holder.picView = (ImageView) findViewById(R.id.guide_site_item_pic_imageview);
        holder.nameView = (TextView) findViewById(R.id.guide_site_item_name_textview);
        // Callers read this tag back as the holder, so setting another tag on this view elsewhere
        // breaks that lookup.
        setTag(holder);
    }

}
