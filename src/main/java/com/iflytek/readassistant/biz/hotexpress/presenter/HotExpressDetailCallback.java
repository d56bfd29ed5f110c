/*
 * Handles replies to the theme detail page request for HotExpressDetailPresenter. A reply sets the
 * theme header and stamps each card with the theme's content id. It then pushes the cards into the
 * list presenter, records hasMore and the lastTime anchor for the next page, and passes the cards
 * to ArticleRecommender. An empty reply ends paging and shows an error view if the list is still
 * empty. A failure shows an error view or a toast, depending on whether the list already has
 * content.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.biz.data.model.ContentIds;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Iterator;
import java.util.List;

final class HotExpressDetailCallback implements Callback {
    HotExpressDetailCallback(HotExpressDetailPresenter hotexpressdetailpresenter) {
        presenter = hotexpressdetailpresenter;
    }

    @Override
    public final void onResult(Object obj, long l){
        ListenPageData responseCardsResult = (ListenPageData) obj;
        Logger.info("HotExpressDetailPresenter", (new StringBuilder()).append("onResult() | responseCardsResult = ").append(responseCardsResult).toString());
        // release() sets listPresenter to null, so a reply that arrives after release is only
        // logged.
        if(presenter.listPresenter == null){
            Logger.info("HotExpressDetailPresenter", "onResult()| list view presenter is null");
        }else if (responseCardsResult == null) {
            // A null reply goes through onError with a fixed code and message, so it gets the same
            // error handling as a failed request.
            onError("800002", "\u6570\u636E\u4E3A\u7A7A", l);
        }else{
            ThemeInfo themeinfo = responseCardsResult.getCategory();
            if (themeinfo != null) {
                presenter.listPresenter.setThemeInfo(themeinfo);
            }

            List<CardsInfo> cardList = responseCardsResult.getItems();
            if (CollectionUtils.isEmpty(cardList)) {
                // No cards means no further pages. The error view, with false, appears only when
                // nothing has been shown yet.
                presenter.hasMore = false;
                if (presenter.listPresenter.isEmpty() && presenter.view != null) {
                    presenter.view.showError(false, "\u5565\u6587\u7ae0\u90fd\u6728\u6709");
                }
            } else {
                if (presenter.view != null) {
                    presenter.view.setThemeInfo(themeinfo);
                }

                // A missing theme passes null to ContentIds.themeId, and every card in the reply
                // gets the resulting id.
                String s = ContentIds.themeId(themeinfo != null ? themeinfo.getThemeId() : null);
                for (Iterator<CardsInfo> iterator1 = cardList.iterator(); iterator1.hasNext();) {
                    CardsInfo cardsinfo1 = iterator1.next();
                    //统一处理 ContentId
                    ContentIds.applyToItems(cardsinfo1, s);
                }

                presenter.listPresenter.updateData(cardList, false);
                presenter.hasMore = responseCardsResult.isHasMore();

                // cardList is not empty here, so this starts at Long.MAX_VALUE and the loop keeps
                // the smallest first-article sort. For sorts 300, 200 and 250, lastTime becomes
                // 200. If no card has a first article, it stays at Long.MAX_VALUE.
                long l1 = CollectionUtils.isEmpty(cardList) ? 0L : 0x7fffffffffffffffL;
                for (Iterator<CardsInfo> iterator = cardList.iterator(); iterator.hasNext();){
                    CardsInfo cardsinfo = iterator.next();
                    if (cardsinfo == null) {
                        continue;
                    }
                    ArticleInfo articleinfo = cardsinfo.getFirstArticle();
                    if (articleinfo != null) {
                        long lTime = articleinfo.getSort();
                        if (l1 > lTime) {
                            l1 = lTime;
                        }
                    }
                }
                // loadPage sends this value as the anchor for the next page.
                presenter.lastTime = l1;
                ArticleRecommender.getInstance().recommend(cardList);
            }
            // This runs for both the empty and the non-empty reply.
            presenter.listPresenter.loadMore();
        }
    }

    @Override
    public final void onError(String s, String s1, long l){
        Logger.info("HotExpressDetailPresenter", (new StringBuilder()).append("onError() | errorCode = ").append(s).append(" , errorDesc = ").append(s1).toString());
        if (presenter.listPresenter == null) {
            Logger.info("HotExpressDetailPresenter", "onError()| list view presenter is null");
            return;
        } else {
            // An empty list gets the full error view, with true. A list that has content keeps it
            // and shows a toast instead.
            if (presenter.listPresenter.isEmpty()) {
                if (presenter.view != null) {
                    presenter.view.showError(true, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uFF0C\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            } else {
                presenter.showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uFF0C\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
            presenter.listPresenter.loadMore();
            return;
        }
    }

    /**
     * The presenter whose listPresenter, view, hasMore and lastTime this callback reads and
     * writes.
     */
    final HotExpressDetailPresenter presenter;
}
