/*
 * Exposes the banner feature as a BannerService by building one model, presenter and view in the
 * instance initializer and wiring them together, then handing each service call to the right
 * piece. Cache reads and network requests go to the model, while view creation and binding go to
 * the view. init must run first, because the model answers only after its asynchronous
 * initialization ends; until then hasBannerCache returns false and showBannerViewContent binds a
 * null list.
 */
package com.iflytek.readassistant.biz.banner;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.banner.model.BannerModel;
import com.iflytek.readassistant.biz.banner.model.BannerModelFactory;
import com.iflytek.readassistant.biz.banner.presenter.BannerPresenter;
import com.iflytek.readassistant.biz.banner.presenter.BannerPresenterImpl;
import com.iflytek.readassistant.biz.banner.skin.BannerIndicatorColorApplier;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerUi;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerViewCreator;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.callback.DataCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * banner 业务模块实现类
 *
 */

class BannerModuleImpl implements BannerService {
    private static final String TAG = "BannerModuleImpl";

    /**
     * Created once per module in the initializer, so the presenter and every service call share
     * this same model.
     */
    private BannerModel mModel;
    private BannerPresenter mPresenter;
    private ColumnBannerUi mView;

    // 初始化
    {
        // 1，创建 MVP 模式
        mModel = BannerModelFactory.create();
        mPresenter = new BannerPresenterImpl();
        mView = new ColumnBannerViewCreator();

        // 2，建立 MVP 之间的关系
        mPresenter.setModel(mModel);
        mPresenter.setView(mView);
        mView.setPresenter(mPresenter);
    }

    public BannerModuleImpl() {

    }

    /**
     * Model loading finishes later on a worker thread and reports through initCallback; the skin
     * handler lets skin changes recolor the custom banner indicator attribute.
     */
    @Override
    public void init(DataCallback<?> initCallback) {
        // model 初始化
        mModel.init(initCallback);

        // 添加自定义属性着色
        SkinManagerImpl.getInstance().registerAttrHandler("bannerIndicatorColor",
                new BannerIndicatorColorApplier());
    }

    @Override
    public boolean hasBannerCache(final String channelId) {
        // The model query would also return null before initialization; this branch only adds the
        // log line. A missing list and an empty list both count as no cache.
        if (!mModel.isInited()) {
            Logger.debug(TAG, "hasBannerCache()| not inited");
            return false;
        } else {
            List<BannerInfo> cache = mModel.queryBannerCache(channelId);
            return !CollectionUtils.isEmpty(cache);
        }
    }

    @Override
    public View createBannerView(Context context) {
        return mView.createView(context);
    }

    @Override
    public boolean isBannerView(View view) {
        return mView.isColumnBannerView(view);
    }

    @Override
    public void showBannerViewContent(View v, String channelId) {
        // Any view may be passed in; only views from createBannerView get bound.
        if (!mView.isColumnBannerView(v)) {
            Logger.debug(TAG, "showBannerViewContent()| not banner view, return");
            return;
        }

        // 更新缓存数据到到视图上
        List<BannerInfo> bannerCache = getBannerCache(channelId);
        // bannerCache is null when the channel has nothing cached or the model is not working yet.
        mView.bindView(v, channelId, bannerCache);
    }

    @Override
    public void requestBanners(String channelId, List<ImageTemplate> imageTemplateList,
                               DataCallback<List<BannerInfo>> requestCallback) {
        // Bad parameters and an uninitialized model are reported through requestCallback, not
        // thrown.
        mModel.requestBanners(channelId, imageTemplateList, requestCallback);
    }

    public List<BannerInfo> getBannerCache(String channelId) {
        return mModel.queryBannerCache(channelId);
    }
}
