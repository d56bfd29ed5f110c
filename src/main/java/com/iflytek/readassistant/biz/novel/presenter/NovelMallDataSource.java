/*
 * Exposes the recommendation cards and the paged book cards, whose emptiness decides which
 * placeholder sections the section loader shows.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import com.iflytek.readassistant.route.content.CardsInfo;

import java.util.List;

public interface NovelMallDataSource {

    /**
     * 获取小说商店热门推荐
     * @return 书籍列表
     */
    List<CardsInfo> getTopList();

    /**
     * 获取小说商店书籍列表
     * @return 书籍列表
     */
    List<CardsInfo> getBookList();
}
