/*
 * Click handler that records an operation event, then opens the local channel selection screen
 * through ChannelService using the owning adapter's context.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.channel.ChannelService;

final class ChannelSelectClickListener implements View.OnClickListener {
    final ArticleContentAdapter owner;

    ChannelSelectClickListener(ArticleContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT03048");

        // The service is looked up from ModuleFactory at click time and used without a null check.
        ChannelService service = ModuleFactory.getModule(ChannelService.class);
        service.startLocalChannelSelectActivity(owner.context);
    }
}
