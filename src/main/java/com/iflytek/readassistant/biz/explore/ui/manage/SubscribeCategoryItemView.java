/*
 * One row of the left category list: it inflates its layout into itself, shows the category name,
 * and switches between a selected look (accent text colour, three divider lines shown) and an
 * unselected look. SubscribeCategoryAdapter calls setSubscribeInfo and then setSelectedState on
 * every bind, and the click listener reads the stored info back to get the category id.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubCategoryInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

public final class SubscribeCategoryItemView extends FrameLayout {
    private TextView nameTextView;

    private FrameLayout rootLayout;

    private View leftDivider;

    private View topDivider;

    private View bottomDivider;

    private SubCategoryInfo subscribeInfo;

    public SubscribeCategoryItemView(@NonNull Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.ra_view_subscribe_category_item, this);

        rootLayout = (FrameLayout) findViewById(R.id.subscribe_category_root);
        nameTextView = (TextView) findViewById(R.id.subscribe_category_name_textview);
        leftDivider = findViewById(R.id.divider_light_left);
        topDivider = findViewById(R.id.divider_light_top);
        bottomDivider = findViewById(R.id.divider_light_bottom);
    }

    public final SubCategoryInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public final void setSubscribeInfo(SubCategoryInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
        // A null info is stored, but the previous name stays on screen.
        if (this.subscribeInfo != null) {
            nameTextView.setText(this.subscribeInfo.getName());
        }
    }

    public final void setSelectedState(boolean selected) {
        int colorId;
        if (selected) {
            colorId = R.color.ra_color_main;
            topDivider.setVisibility(View.VISIBLE);
            leftDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            colorId = R.color.ra_color_non_focusable;
            topDivider.setVisibility(View.GONE);
            // The left divider is made INVISIBLE, so it keeps its layout space, while the top and
            // bottom dividers are removed with GONE.
            leftDivider.setVisibility(View.INVISIBLE);
            bottomDivider.setVisibility(View.GONE);
        }
        // The text colour is set through the skin builder with a colour resource id rather than by
        // a direct setTextColor call.
        SkinBuilder.with(nameTextView).addAttr("textColor", colorId).apply(false);
    }
}
