package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.PullDirection;

import java.util.List;

/**
 * 新闻model
 */
public interface NewsModel extends RequestModel {

    /**
     * 获取繁忙标记
     */
    boolean isWorking();

    /**
     * 初始化
     */
    void init();

    /**
     * 获取新闻
     *
     * @param type
     */
    void loadCards(PullDirection type, List<ImageTemplate> templateList);

    /**
     * 获取内存中的缓存信息
     */
    List<CardsInfo> getCachedCards();

}
