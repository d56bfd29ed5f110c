/*
 * Implements the share model. It registers share adapters by channel key, checks article text for
 * sensitive words, uploads an article for sharing, and shares web pages or images through the
 * adapter that matches a ShareChannel. Both server calls follow one pattern: validate the input
 * and report error code 300006 to the callback when it is invalid, otherwise pass a SyncListener
 * request object to SyncStarter.start. Web page sharing runs on the calling thread, while image
 * sharing is posted to the worker handler as a ShareImageTask that writes the bitmap to disk
 * first. shareManager is package-private so that ShareImageTask can look up adapters.
 */
package com.iflytek.readassistant.biz.share.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicManager;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.share.model.ShareResult;
import com.iflytek.readassistant.biz.share.util.ShareCodeResolver;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.share.constant.ShareChannelConstants;
import com.iflytek.ys.common.share.ShareAdapterManager;
import com.iflytek.ys.common.share.ShareImageHelper;
import com.iflytek.ys.common.share.adapter.ShareAdapter;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.ShareChannelType;
import com.iflytek.ys.common.share.model.WebPageContent;
import com.iflytek.ys.common.share.platform.QQShareAdapter;
import com.iflytek.ys.common.share.platform.WXShareAdapter;
import com.iflytek.ys.common.share.platform.WeiboShareAdapter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.ui.BitmapUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 分享相关 model 实现
 *
 */
public final class ShareModelImpl implements ShareModel {

    /**
     * 分享管理器
     */
    ShareAdapterManager shareManager;

    /**
     * Five keys map to three adapter classes: the two com.tencent.mm keys share one class and the
     * two com.tencent.mobileqq keys share another. getAdapter later resolves the adapter from a
     * ShareChannel.
     */
    public ShareModelImpl() {
        this.shareManager = new ShareAdapterManager();
        this.shareManager.register("com.tencent.mm:friend", WXShareAdapter.class);
        this.shareManager.register("com.tencent.mm:timeline", WXShareAdapter.class);
        this.shareManager.register("com.sina.weibo:weibo", WeiboShareAdapter.class);
        this.shareManager.register("com.tencent.mobileqq:friend", QQShareAdapter.class);
        this.shareManager.register("com.tencent.mobileqq:qzone", QQShareAdapter.class);
    }

    /**
     * 查询当前是否含有敏感词
     */
    @Override
    public final void checkSensitiveWords(ReqArticle articleInfo, String articleType, Callback<Integer> callback) {
        ShareLock lock = new ShareLock();
        Logger.debug("SensitiveWordCheckRequestHelper",
                "sendRequest() reqArticle = " + articleInfo + ", type = " + articleType);
        // A null or empty type fails at once with 300006, and nothing is sent.
        if (TextUtils.isEmpty(articleType)) {
            CallbackUtils.notifyListener(callback, "300006", "", -1L);
        } else {
            // 获取 uid 后再发送请求
            SyncStarter.start(new SensitiveWordCheckRequest(lock, articleInfo, articleType, callback));
        }
    }

    @Override
    public final void uploadShareArticle(MetaData metaData, RouteSource source, int type,
                                   ShareChannel shareChannel, Callback<ShareResult> callback) {
        // A null metaData fails with 300006 before any article lookup or parameter gathering.
        if (metaData == null) {
            // data为空，直接返回
            CallbackUtils.notifyListener(callback, "300006", "", -1L);
            return;
        }

        ArticleInfo articleInfo = ArticleMetaHelper.getOrCreateArticle(metaData);

        // Produces the string type code that UploadShareArticleRequest branches on: codes 2, 4 and
        // 0 send only an article id, and code 5 also sends images.
        String articleType = ShareCodeResolver.resolveShareCode(source, articleInfo, type);

        // 分享渠道
        String schannel = null;
        // schannel stays null when no channel is given and becomes empty for a channel type not
        // listed below; the request skips both null and empty values, so either way no channel is
        // sent. Example: WX_FRIEND gives "2" and SYSTEM gives "0".
        if (null != shareChannel) {
            ShareChannelType channelType = shareChannel.getChannelType();
            schannel = "";
            if (ShareChannelType.WX_TIME_LINE == channelType) {
                schannel = "1";
            } else if (ShareChannelType.WX_FRIEND == channelType) {
                schannel = "2";
            } else if (ShareChannelType.WB == channelType) {
                schannel = "3";
            } else if (ShareChannelType.QQ_FRIEND == channelType) {
                schannel = "4";
            } else if (ShareChannelType.QQ_QZONE == channelType) {
                schannel = "5";
            } else if (ShareChannelType.SYSTEM == channelType) {
                schannel = "0";
            }
        }



        // 发音人
        SpeakerInfo info = SpeakerManager.getInstance().getCurrentSpeaker();
        // speakerId is null when there is no current speaker, and the upload then leaves it unset.
        String speakerId = (null == info ? null : info.getSpeakerId());

        // 语速
        int rate = BroadcastConfigHelper.getSpeed();
        // rateGain becomes true only when a current speaker exists and its engine is not
        // "aisound"; with no speaker it stays false.
        boolean rateGain = false;
        SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
        if (speaker != null && !"aisound".equals(speaker.getEngine())) {
            rateGain = true;
        }

        // 背景音乐
        String bgMusicId = null;
        MusicInfo musicInfo = BackgroundMusicManager.getInstance().getChosenMusic();
        // A chosen music entry with an empty id counts as no music, so bgMusicId stays null.
        if(musicInfo != null && !StringUtils.isEmpty(musicInfo.getMusicId())){
            bgMusicId = musicInfo.getMusicId();
        }

        // 创建请求对象
        String articleSource;
        // articleSource is "2" for TYPE_VOICE and "1" for every other type, including
        // TYPE_DEFAULT.
        if (type == ShareChannelConstants.TYPE_VOICE) {
            // 语音分享
            articleSource = "2";
        } else {
            articleSource = "1";
        }
        ShareUploadParams upLoadArticleParams = new ShareUploadParams();

        Logger.debug("UploadShareArticleRequestHelper", "sendRequest()| type = " + articleType + ", source = " + articleSource + ", schannel = " + schannel + ", speakerId = " + speakerId
                + ", bgMusicId = " + bgMusicId + ", rate = " + rate + ", rateGain = " + rateGain + ", articleInfo= " + articleInfo);

        // This check comes after the log line, so a failed article lookup still shows the gathered
        // values in the log before 300006 is reported.
        if (articleInfo == null) {
            // data为空，直接返回
            CallbackUtils.notifyListener(callback, "300006", "", -1L);
            return;
        }

        // 获取 uid 后再发送请求
        SyncStarter.start(new UploadShareArticleRequest(upLoadArticleParams, articleInfo, articleType, articleSource, schannel,
                speakerId, bgMusicId, rate, rateGain, callback));

    }

    @Override
    public final void shareWebPage(Context context, ShareChannel shareChannel, String title, String contentUrl, String description, Bitmap thumb) {
        // A null channel or an empty URL returns with only a log line, because this method has no
        // callback to report to.
        if (null == shareChannel) {
            Logger.debug("ShareModelImpl", "shareWebPage() | shareActivityInfo is null");
            return;
        }

        if (StringUtils.isEmpty(contentUrl)) {
            Logger.debug("ShareModelImpl", "shareWebPage()| contentUrl is null");
            return;
        }

        // clear must run before saveThumbnail; in the other order the new thumbnail would be
        // cleared.
        ShareImageHelper.getInstance(context).clear();

        // thumb is used without a null check, and both thumb and its thumbnail are recycled right
        // after saving, so the caller must not use thumb after this call.
        Bitmap smallBitMap = BitmapUtils.createThumbnail(thumb);
        ShareImageHelper.getInstance(context).saveThumbnail(smallBitMap);
        smallBitMap.recycle();
        thumb.recycle();

        WebPageContent content = new WebPageContent();
        content.setTitle(title);
        content.setUrl(contentUrl);
        content.setDescription(description);

        // When no adapter is registered for the channel, nothing is shared and nothing is
        // reported.
        ShareAdapter adapter = shareManager.getAdapter(shareChannel);
        if (null != adapter) {
            Logger.debug("ShareModelImpl", "shareWebPage(), adapter id = '" + adapter.getName() + "'");
            adapter.shareWebPage(context, content, shareChannel);
        }
    }

    @Override
    public final void shareImage(Context context, ShareChannel shareChannel, Bitmap bitmap) {
        // Both null checks run on the caller's thread, so only valid input reaches the worker
        // task.
        if (null == shareChannel) {
            Logger.debug("ShareModelImpl", "shareImage() | shareActivityInfo is null");
            return;
        }

        if (null == bitmap) {
            Logger.debug("ShareModelImpl", "shareImage() | bitmap is null");
            return;
        }

        // The task saves the bitmap later on the worker thread, so the caller must not recycle the
        // bitmap before then.
        TaskHandlers.getWorkerHandler().post(new ShareImageTask(this, bitmap, shareChannel, context));
    }
}
