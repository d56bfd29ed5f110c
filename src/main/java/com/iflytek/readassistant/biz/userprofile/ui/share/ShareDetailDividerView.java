/*
 * Divider row for the share details list: it inflates its layout, takes a skin-managed white
 * background, and lets callers show or hide its inner divider line.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

/**
 * 分享详情的分割线，在各个情况显示/隐藏自己
 *
 */

public final class ShareDetailDividerView extends LinearLayout {

    public ShareDetailDividerView(Context ctx) {
        super(ctx);

        LayoutInflater.from(ctx).inflate(R.layout.ra_view_share_detail_divider, this);

        this.setOrientation(VERTICAL);
        SkinViewFactory.wrapView(this).addAttr("background", R.color.color_white_bg).apply(false);
    }

    public final void setDividerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden line takes no space.
        findViewById(R.id.divider).setVisibility(visible ? VISIBLE : GONE);
    }
}
