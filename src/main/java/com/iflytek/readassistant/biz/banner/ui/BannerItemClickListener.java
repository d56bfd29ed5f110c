/*
 * Click handler for one banner page: it records a statistics event with the banner id and channel
 * id, then runs the banner's action info with the source tags column and banner.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.view.View;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * description:轮播图条目点击事件监听器
 */

final class BannerItemClickListener implements View.OnClickListener {

    final BannerViewHolder holder;
    final BannerItem bannerItem;

    BannerItemClickListener(BannerViewHolder holder, BannerItem bannerItem) {
        this.holder = holder;
        this.bannerItem = bannerItem;
    }

    @Override
    public final void onClick(View v) {
        // The channel id comes from the holder, which received it when BannerHolderCreator built
        // it, so it is the channel that was current at that time.
        DataStatisticsHelper.recordOpEventWithParams("FT03038",
                EventExtraBuilder.newBuilder().putExtra("d_bannerid",
                        bannerItem.bannerInfo.getBannerId())
                .putExtra("d_channel_id", holder.channelId)
                .getExtraMap());
        ActionUtils.executeAction(bannerItem.bannerInfo.getActionInfo(), "column", "banner");
    }
}
