/*
 * Click handler that opens the search results screen with the card's title as the search words;
 * the item's content is cast to CardsInfo.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.ui.result.SearchListenArticleActivity;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.holder.IndexedItem;

final class SearchClickListener implements View.OnClickListener {
    final ArticleContentAdapter owner;
    final IndexedItem item;

    SearchClickListener(ArticleContentAdapter owner, IndexedItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // 提交关键字
        String keyword = null;

        // A null item or null content leaves the keyword null, and the screen is still opened with
        // a null extra.
        if (null != item && null != item.content) {
            CardsInfo data = (CardsInfo) item.content;
            keyword = data.getTitle();
        }

        Bundle params = new Bundle();
        params.putString("EXTRA_SEARCH_WORDS", keyword);
        AndroidUtil.gotoActivity(owner.context, SearchListenArticleActivity.class, params);
    }
}
