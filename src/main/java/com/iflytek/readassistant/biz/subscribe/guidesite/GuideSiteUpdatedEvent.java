package com.iflytek.readassistant.biz.subscribe.guidesite;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 推荐站点更新事件
 */
public final class GuideSiteUpdatedEvent extends EventBaseParam {
    /**
     * Create a new bus event model with no data.
     */
    public GuideSiteUpdatedEvent() {
        // Carries no data. Subscribers re-read GuideSiteInfoManager.getGuideSiteList().
        super(null, null);
    }
}
