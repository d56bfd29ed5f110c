package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.callback.DataCallback;

import java.util.List;

/**
 * 轮播图 model
 */

public interface BannerModel extends RequestModel {

    /**
     * 查询轮播图缓存
     */
    List<BannerInfo> queryBannerCache(String channelId);

    /**
     * 请求轮播图
     * @param channelId 栏目 id
     * @param imageTemplateList 图片模板列表
     * @param requestCallback 请求回调
     */
    void requestBanners(String channelId, List<ImageTemplate> imageTemplateList,
                        DataCallback<List<BannerInfo>> requestCallback);

    /**
     * 初始化
     */
    void init(final DataCallback<?> initCallback);

    /**
     * model 初始化状态
     */
    boolean isInited();
}
