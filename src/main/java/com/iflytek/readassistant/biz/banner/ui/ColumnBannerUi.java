/*
 * Contract the column page uses to create the banner view, to test whether a view is one, and to
 * bind a channel id and its BannerInfo list to it; ColumnBannerViewCreator implements it.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.banner.presenter.BannerPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.banner.model.BannerInfo;

import java.util.List;

public interface ColumnBannerUi
        extends MvpView<BannerPresenter, List<BannerInfo>> {

    /**
     * 创建轮播图View
     */
    ColumnBannerView createView(Context context);

    /**
     * 是否属于栏目页banner类型
     */
    boolean isColumnBannerView(View view);

    /**
     * 将bannerInfoList刷新到view中
     * @param channelId 频道ID
     */
    void bindView(View view, String channelId, List<BannerInfo> bannerInfoList);

}
