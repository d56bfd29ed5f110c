/*
 * Drawable placed between channel titles in the indicator. Its color comes from ColorDrawable, and
 * only its width is set: 10 dp converted to pixels with the fragment's context.
 */
package com.iflytek.readassistant.biz.explore.header;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 频道标签之间的间隔
 */
final class ChannelDivider extends ColorDrawable {

    final ExploreFragment fragment;

    ChannelDivider(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getIntrinsicWidth() {
        return DimenUtils.dpToPx(fragment.getContext(), 10.0);
    }
}
