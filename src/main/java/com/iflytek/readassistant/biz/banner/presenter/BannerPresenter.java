package com.iflytek.readassistant.biz.banner.presenter;

import com.iflytek.readassistant.biz.banner.model.BannerModel;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerUi;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 栏目页头部banner逻辑层
 */
public interface BannerPresenter
        extends Presenter<BannerModel, ColumnBannerUi> {
}
