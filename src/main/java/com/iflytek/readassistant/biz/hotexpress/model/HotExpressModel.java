/*
 * Contract for the hot express model: read the cached card, read the update count, and start a
 * refresh request.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.route.content.CardsInfo;

public interface HotExpressModel extends RequestModel {
    abstract CardsInfo getCardsInfo();

    abstract int getCardCount();

    abstract void requestHotExpress();
}
