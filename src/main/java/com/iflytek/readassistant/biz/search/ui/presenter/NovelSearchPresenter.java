/*
 * Presents novel search results. It plugs into BaseContentSearchPresenter with the novel category
 * and uses LocalNovelCategory as its list controller. It merges matches from the local novel list
 * as one synthetic card and drops server cards that have no novel.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索小说结果展示的presenter
 */

public final class NovelSearchPresenter extends BaseContentSearchPresenter<SearchCategory> {

    public NovelSearchPresenter() {
        super(SearchCategory.novel);
    }

    @Override
    protected final BaseSearchPresenter<SearchCategory> createListPresenter() {
        LocalNovelCategory<SearchCategory> presenter = new LocalNovelCategory<>();
        presenter.setCategory(SearchCategory.novel);
        return presenter;
    }

    @Override
    protected final List<CardsInfo> getLocalResults() {
        List<CardsInfo> cards = null;
        // Local novels are searched only when hasFullResult is set; otherwise null means no local
        // card.
        if (hasFullResult) {
            List<NovelItem> novels = NovelListController.getInstance().searchItems(keyword);
            if (!CollectionUtils.isEmpty(novels)) {
                // All matches share one card of type local_novel, titled with the keyword, which
                // LocalNovelCategory looks for in the first two rows.
                CardsInfo card = new CardsInfo();
                card.setTitle(keyword);
                card.setCardsType(ContentType.local_novel);
                card.setNovelItemList(novels);
                cards = new ArrayList<>();
                cards.add(card);
            }
        }
        return cards;
    }

    @Override
    protected final List<CardsInfo> filterResults(List<CardsInfo> dataList) {
        // Null or empty input returns null; otherwise cards without a first novel item are
        // dropped, so [card with novels, card without] keeps only the first.
        if (CollectionUtils.isEmpty(dataList)) {
            return null;
        }

        // 过滤掉没有小说的结果，不显示空列表
        List<CardsInfo> result = new ArrayList<>();
        for (CardsInfo data : dataList) {
            if (null != data.getFirstNovelItem()) {
                result.add(data);
            }
        }

        return result;
    }
}
