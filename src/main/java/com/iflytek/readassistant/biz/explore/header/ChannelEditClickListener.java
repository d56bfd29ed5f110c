/*
 * Click handler for ExploreFragment's channel-edit button. It records a statistics event and then
 * opens ChannelEditActivity with the fragment's context.
 */
package com.iflytek.readassistant.biz.explore.header;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 编辑频道点击监听者
 */
final class ChannelEditClickListener implements View.OnClickListener {

    final ExploreFragment fragment;

    ChannelEditClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The event is recorded first, so it is logged even if starting the activity fails
        // afterwards.
        DataStatisticsHelper.recordOpEvent("FT03047");
        Intent channelEditIntent = new Intent(fragment.getContext(),
                ChannelEditActivity.class);
        AndroidUtil.startIntent(fragment.getContext(), channelEditIntent);
    }
}
