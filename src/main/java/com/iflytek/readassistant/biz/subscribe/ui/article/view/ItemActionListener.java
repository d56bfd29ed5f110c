/*
 * Item renderer callback that routes an item action to the adapter. Article data goes to
 * onArticleClick together with the channel card and action code, and ad data goes to onAdClick.
 * Any other data is ignored.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.route.content.AdInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.ui.ItemRenderer;

final class ItemActionListener implements ItemRenderer {
    final ArticleContentAdapter owner;
    int position;// 位置

    public ItemActionListener(ArticleContentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * 点击文章后
     *
     * @param action 动作
     * @param data   文章或广告内容
     */
    @Override
    public final void render(View view, int action, Object model, Object data) {
        // The model is cast without a check, so it must be a CardsInfo or null, even when the data
        // is an ad.
        CardsInfo channelItem = (CardsInfo) model;// 频道

        if (data instanceof ArticleInfo) {// 普通文章
            ArticleContentAdapter.onArticleClick(owner, view, action, channelItem, (ArticleInfo) data);
        } else if (data instanceof AdInfo) {// 打开广告
            ArticleContentAdapter.onAdClick(owner, (AdInfo) data);
        }
    }
}
