/*
 * Click handler for the "add article" row. Each click records the operation event "FT01059" and
 * posts an AddArticleEvent on the FAVORITE bus; subscribers to that bus act on it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.event.AddArticleEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class AddArticleClickListener implements View.OnClickListener {
    final DocumentAddArticleView view;

    AddArticleClickListener(DocumentAddArticleView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT01059");
        EventBusManager.getBus(EventBusKeys.FAVORITE).post(new AddArticleEvent());
    }
}
