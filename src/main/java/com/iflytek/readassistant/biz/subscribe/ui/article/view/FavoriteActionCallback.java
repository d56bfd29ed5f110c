/*
 * Toggles a card's place in the listen list when the NotLoggedInCallback hook fires. If the card
 * is already in the list, it cancels the favourite, posts a FavoriteUiEvent, clears the holder's
 * state and shows a removal toast. Otherwise it marks the holder first and adds the entry through
 * the adapter. It then posts a HomeSubscribeRoute on the article-list bus and shows an add toast.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.FavoriteUiEvent;
import com.iflytek.readassistant.biz.session.account.NotLoggedInCallback;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.HomeSubscribeRoute;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.holder.ArticleViewHolder;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.ToastUtils;

final class FavoriteActionCallback implements NotLoggedInCallback {
    final ArticleContentAdapter owner;
    final CardsInfo article;
    final ArticleViewHolder holder;
    /**
     * This ArticleInfo supplies both the route source and the key passed to addToFavorite.
     */
    final ArticleInfo category;

    FavoriteActionCallback(ArticleContentAdapter owner, CardsInfo article,
                           ArticleViewHolder holder, ArticleInfo category) {
        this.owner = owner;
        this.article = article;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public final void onNotLoggedIn() {
        // Whether the card is found in the listen list decides which way the toggle goes.
        DocumentItem documentItem = ArticleContentAdapter.findFavoriteItem(article);
        if (null != documentItem) {
            // 存在收听列表中，需要移除
            DocumentListController.getInstance().cancelFavorite(documentItem);
            EventBusManager.getBus(EventBusKeys.LISTEN_FAVORITE).post(new FavoriteUiEvent());

            holder.setFavoriteState(false);
            ToastUtils.showResId(owner.context, R.string.already_remove_from_list);
        } else {
            // In this branch the holder's icon is set before the list call, while removal updates
            // it only after cancelling.
            holder.setFavoriteState(true);

            RouteSource routeSource = owner.getRouteSource(category);
            // 调用添加到收听列表接口
            ArticleContentAdapter.addToFavorite(owner, ArticleContentAdapter.getCategoryKey(category), routeSource);

            EventBusManager.getBus(EventBusKeys.ARTICLE_LIST).post(new HomeSubscribeRoute());
            MetaDataHelper.showAddToListToast(owner.context);// toast提示
        }
    }
}
