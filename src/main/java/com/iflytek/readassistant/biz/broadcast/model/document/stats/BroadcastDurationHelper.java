/*
 * Turns broadcast playback events into per-article listening-time calls on ArticleRecommender. The
 * singleton registers itself on the broadcast event bus when first created, and its main-thread
 * event handler maps begin and resume to a start, pause to a pause, and complete and finish to a
 * finish. Each handler resolves the article now playing from DocumentManager's current readable,
 * building an ArticleInfo from the raw metadata when none can be extracted, and does nothing when
 * no article is found.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stats;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadBeginEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadCompleteEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadFinishEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadResumeEvent;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.recommend.stats.ArticleRecommender;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 统计听内容时长辅助类
 */

public class BroadcastDurationHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper
     * to other threads.
     */
    private static volatile BroadcastDurationHelper instance;

    /**
     * Lazily creates the single helper; the first call also subscribes it to broadcast events.
     */
    public static BroadcastDurationHelper getInstance(){
        if(instance==null){
            synchronized (BroadcastDurationHelper.class) {
                if (instance == null) {
                    instance = new BroadcastDurationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Registration happens here, so no events are received until getInstance has been called once.
     */
    private BroadcastDurationHelper(){
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.BROADCAST);
    }

    /**
     * Resume is treated like begin, so it can also end a different previous article; complete and
     * finish both end the current one. Other event types are ignored.
     */
    public void onEventMainThread(EventBaseParam event){
        if(event instanceof ReadBeginEvent){
            Logger.debug("BroadcastDurationHelper","ReadBeginEvent()");
            handleSessionBegin();
        }else if(event instanceof ReadPauseEvent){
            Logger.debug("BroadcastDurationHelper","ReadPauseEvent()");
            handleSessionPause();
        }else if(event instanceof ReadCompleteEvent){
            Logger.debug("BroadcastDurationHelper","ReadCompleteEvent()");
            handleSessionFinish();
        }else if(event instanceof ReadFinishEvent){
            Logger.debug("BroadcastDurationHelper","ReadFinishEvent()");
            handleSessionFinish();
        }else if(event instanceof ReadResumeEvent){
            Logger.debug("BroadcastDurationHelper","ReadResumeEvent()");
            handleSessionBegin();
        }
    }

    /**
     * 当前文章播放开始
     * <br>1. 开始统计
     * <br>2. 若开始统计前产生了上一篇文章，需要对上一篇文章结束统计
     */
    private static void handleSessionBegin(){
        Logger.debug("BroadcastDurationHelper","handleSessionBegin()");
        ArticleInfo currentPlayArticleInfo = getCurrentPlayArticleInfo();
        if(currentPlayArticleInfo==null){
            Logger.debug("BroadcastDurationHelper","handleSessionBegin() | currentPlayArticleInfo is null");
        }else {
            // Example: when article B begins while A is still recorded as last played, A is
            // finished and then B started; a resume of A itself skips the finish and only calls
            // startPlay again.
            ArticleInfo lastPlayArticleInfo = ArticleRecommender.getInstance().getLastPlayArticle();
            // 上一篇文章产生，且不是当前的文章，结束统计
            if(lastPlayArticleInfo!=null && !StringUtils.isEmpty(lastPlayArticleInfo.getArticleId()) && !lastPlayArticleInfo.getArticleId().equals(currentPlayArticleInfo.getArticleId())){
                Logger.debug("BroadcastDurationHelper","handleSessionBegin() | finishPlay");
                ArticleRecommender.getInstance().finishPlay(lastPlayArticleInfo);
            }
            Logger.debug("BroadcastDurationHelper","handleSessionBegin() | startPlay");
            ArticleRecommender.getInstance().startPlay(currentPlayArticleInfo);
        }
    }

    /**
     * 当前文章播放结束，结束统计
     */
    private static void handleSessionFinish(){
        Logger.debug("BroadcastDurationHelper","handleSessionFinish()");
        ArticleInfo currentPlayArticleInfo = getCurrentPlayArticleInfo();
        if(currentPlayArticleInfo!=null){
            Logger.debug("BroadcastDurationHelper","handleSessionFinish() | finishPlay");
            // Finish is reported for the current readable's article, not for the recommender's
            // last-played one.
            ArticleRecommender.getInstance().finishPlay(currentPlayArticleInfo);
        }
    }

    /**
     * 当前文章暂停播放，暂停统计
     */
    private static void handleSessionPause(){
        // Pause only pauses timing for the current article; the following resume reaches
        // handleSessionBegin, which calls startPlay for the same article.
        Logger.debug("BroadcastDurationHelper","handleSessionPause()");
        ArticleInfo currentPlayArticleInfo = getCurrentPlayArticleInfo();
        if(currentPlayArticleInfo!=null){
            Logger.debug("BroadcastDurationHelper","handleSessionPause() | pausePlay");
            ArticleRecommender.getInstance().pausePlay(currentPlayArticleInfo);
        }
    }

    /**
     * Returns null unless the current readable is a CommonReadable with a play-list item that has
     * metadata; each missing link is logged and stops the lookup.
     */
    private static ArticleInfo getCurrentPlayArticleInfo(){
        ArticleInfo currentPlayArticleInfo = null;
        ReadableItem readable = DocumentManager.getInstance().getCurrentReadable();
        if(readable==null){
            Logger.debug("BroadcastDurationHelper","getCurrentPlayArticleInfo() | readable is null");
        }else{
            if(!(readable instanceof CommonReadable)){
                Logger.debug("BroadcastDurationHelper","getCurrentPlayArticleInfo() | is not CommonReadable, do nothing");
            }else{
                PlayListItem playListItem = ((CommonReadable) readable).getPlayListItem();
                if(playListItem==null){
                    Logger.debug("BroadcastDurationHelper","getCurrentPlayArticleInfo() | playListItem is null");
                }else{
                    MetaData metaData = playListItem.getMetaData();
                    if(metaData==null){
                        Logger.debug("BroadcastDurationHelper","getCurrentPlayArticleInfo() | metaData is null");
                    }else{
                        // Prefers the article parsed from the metadata; the block below only runs
                        // when extraction returns null.
                        currentPlayArticleInfo = MetaDataUtils.extractArticle(playListItem.getMetaData());
                        // 提取不到文章信息时，用元数据构造
                        if (currentPlayArticleInfo == null){
                            Logger.debug("BroadcastDurationHelper","getCurrentPlayArticleInfo() | articleInfo is null, used edit article");
                            currentPlayArticleInfo = new ArticleInfo();
                            ArticleInfo articleInfo = currentPlayArticleInfo;
                            // The built article uses the metadata's origin id as its article id,
                            // so start and finish calls for the same item compare equal by id in
                            // handleSessionBegin.
                            articleInfo.setArticleId(metaData.getOriginId());
                            articleInfo.setTitle(metaData.getTitle());
                            articleInfo.setContent(metaData.getContent());
                            articleInfo.setContentUrl(metaData.getContentUrl());
                            articleInfo.setResultFrom(5);
                            // 此播放内容没有从服务器获取
                            articleInfo.setHasServerContent(false);
                        }
                    }

                }

            }
        }
        return currentPlayArticleInfo;
    }
}
