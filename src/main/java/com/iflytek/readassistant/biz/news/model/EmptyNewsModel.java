/*
 * NewsModel that NewsModelFactory returns for an empty channel id. It never reports busy and
 * ignores init and loadCards, so it posts no events, and it returns null instead of a cached list.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.PullDirection;

import java.util.List;

/**
 * 空模型，用于没有数据的场景
 */
final class EmptyNewsModel implements NewsModel {
    @Override
    public final boolean isWorking() {
        return false;
    }

    @Override
    public final void init() {
        // do nothing
    }

    @Override
    public final void loadCards(PullDirection type, List<ImageTemplate> templateList) {
        // do nothing
    }

    @Override
    public final List<CardsInfo> getCachedCards() {
        return null;
    }
}
