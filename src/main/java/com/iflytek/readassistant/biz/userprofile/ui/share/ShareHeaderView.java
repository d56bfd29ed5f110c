/*
 * Builds in code a vertical header with a ShareDetailDividerView above a title TextView.
 * setFirstItem only toggles the divider.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 分享详情列表的分组标题“分享记录”；第一组的标题上方不留分隔。
 */
public final class ShareHeaderView extends LinearLayout {

    private final ShareDetailDividerView dividerView;

    public ShareHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        dividerView = new ShareDetailDividerView(context);
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(context);
        titleView.setText("分享记录");
        titleView.setTextSize(14);
        titleView.setTextColor(getResources().getColor(R.color.ra_color_content));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The title gets 15dp padding on both sides, 10dp above and 5dp below, each converted to
        // pixels for the current screen density.
        int padding = DimenUtils.dip2px(context, 15.0);
        titleView.setPadding(padding, DimenUtils.dip2px(context, 10.0), padding, DimenUtils.dip2px(context, 5.0));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFirstItem(boolean firstItem) {
        // Passing true hides the divider; the title is not affected.
        dividerView.setDividerVisible(!firstItem);
    }
}
