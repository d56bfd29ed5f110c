package com.iflytek.readassistant.biz.share.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.share.model.ShareResult;
import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.share.constant.ShareChannelConstants;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.callback.Callback;

/**
 * 分享相关 model
 *
 */
public interface ShareModel extends RequestModel {
    /**
     * 上传分享文章
     *
     * @param metaData     文章的 MetaData 信息
     * @param source       文章的来源信息
     * @param type         分享类型，可以为 {@link ShareChannelConstants#TYPE_DEFAULT}，也可以为
     *                     {@link ShareChannelConstants#TYPE_VOICE} 等其他类型
     * @param shareChannel 分享渠道信息
     * @param callback     回调
     */
    void uploadShareArticle(MetaData metaData, RouteSource source, int type, ShareChannel shareChannel, Callback<ShareResult> callback);

    /**
     * 分享网页
     *
     * @param context      Android 上下文
     * @param shareChannel 分享渠道信息，网页分享会根据不同渠道接入相应的分享 SDK
     * @param title        网页的标题
     * @param contentUrl   网页的 url
     * @param description  网页的描述
     * @param thumb        缩略图
     */
    void shareWebPage(Context context, ShareChannel shareChannel, String title, String contentUrl, String description, Bitmap thumb);

    /**
     * 分享图片
     *
     * @param context      Android 上下文
     * @param shareChannel 分享渠道信息，图片分享会根据不同渠道接入相应的分享 SDK
     * @param bitmap       图片的本地位图资源
     */
    void shareImage(Context context, ShareChannel shareChannel, Bitmap bitmap);

    /**
     * 查询当前是否含有敏感词
     *
     * @param articleInfo 文章信息
     * @param articleType 文章类型
     * @param callback    回调
     */
    void checkSensitiveWords(ReqArticle articleInfo, String articleType, Callback<Integer> callback);

}
