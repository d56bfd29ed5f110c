package com.iflytek.readassistant.route.share;

import android.content.Context;

import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.common.share.model.ShareChannel;

import java.util.List;

/**
 * @ingroup BusinessModule
 * @brief 分享服务接口
 */

public interface ShareService {

    /**
     * 可用的分享渠道列表
     * @param context 上下文
     * @return 可用的分享渠道
     */
    List<ShareChannel> getSupportedChannels(Context context);

    /**
     * 分享自定义的参数
     * @param context 上下文
     * @param title 分享标题
     * @param description 分享描述
     * @param iconUrl 分享icon
     * @param channels 分享渠道
     * @param pictureShareListener 分享回调
     */
    void shareCustom(Context context, String title, String description, String iconUrl,
                     List<ShareChannel> channels, ShareListener pictureShareListener);

    /**
     * 分享类型为图片
     * @param context 上下文
     * @param imagePath 图片本地路径
     * @param channels 分享渠道
     * @param pictureShareListener 分享回调
     */
    void sharePicture(Context context, String imagePath, List<ShareChannel> channels,
                      ShareListener pictureShareListener);

    /**
     * 分享类型为文章
     * @param context 上下文
     * @param metaData 文章数据
     * @param routeSource 文章来源
     * @param shareFrom 分享来源
     * @param channels 分享渠道
     * @param listener 分享回调
     */
    void shareArticle(Context context, MetaData metaData, RouteSource routeSource, int shareFrom,
                      List<ShareChannel> channels, ShareListener listener);

    /**
     * 分享App
     * @param context 上下文
     * @param channels 分享渠道
     * @param listener 分享回调
     */
    void shareApp(Context context, List<ShareChannel> channels, ShareListener listener);

}
