/*
 * Predicate for CollectionUtils.find that matches speakers by speaker id, not by name.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.Predicate;
import com.iflytek.ys.core.util.StringUtils;

/**
 * <p>
 * Description: 发音人名匹配器，用于比对查找
 */

final class SpeakerNameMatcher implements Predicate<SpeakerInfo, String> {
    final SpeakerManager manager;

    SpeakerNameMatcher(SpeakerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean test(SpeakerInfo item, String param) {
        // A null item never matches.
        return item != null && StringUtils.equalsNullSafe(param, item.getSpeakerId());
    }
}
