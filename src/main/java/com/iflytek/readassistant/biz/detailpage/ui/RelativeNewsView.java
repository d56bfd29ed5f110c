package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.content.CardsInfo;

import java.util.List;

/**
 * 相关资讯模块View
 */
public interface RelativeNewsView extends BaseView {

    /**
     * 展示相关文章
     *
     * @param items 相关文章
     */
    void showRelativeNews(List<CardsInfo> items);

}
