/*
 * Tells an attached ItemStateRefreshView to redraw whenever a read-state event arrives. It also
 * offers static helpers that report an article's play status and read flag. It registers on the
 * READ_STATE bus key in the constructor and unregisters in destroy, so destroy must be called to
 * stop delivery. Both helpers choose the document id by route: column-type sources use the audio
 * id and all others use the TTS id, and the chosen id is then looked up in DocumentUtil or
 * MetaDataUpdateHelper.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadBeginEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadFinishEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadProgressUpdateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadResumeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadableChangedEvent;
import com.iflytek.readassistant.biz.data.convert.ArticleIdUtil;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.event.FallbackHotExpressProvider;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 条目状态刷新Presenter
 * 
 */
public final class ItemStateRefreshPresenter extends BasePresenter<ItemStateRefreshView> {

    private Context context;// 上下文对象

    public ItemStateRefreshPresenter() {
        this.context = ReadAssistantApp.getAppContext();
        EventBusManager.register(this, EventBusKeys.READ_STATE);
    }

    /**
     * 获取item对应的播放状态index
     * 
     * @param data 文章数据
     * @param source 路由信息
     */
    public static int getItemIndex(ArticleInfo data, RouteSource source) {
        // The TTS id is built for every article and then replaced for column sources, so both
        // builders run in that case.
        String docId = ArticleIdUtil.buildServerTtsId(data);
        if (ContentTypeUtils.isColumnType(source)){// 此类型需要通过音频的Id获取播放状态
            docId = ArticleIdUtil.buildServerAudioId(data);
        }
        return DocumentUtil.getPlayStatus(docId);
    }

    /**
     * 通过元数据借口返回数据判断此条数据是否已读
     * 
     * @param data 文章数据
     * @param source 路由信息
     */
    public static boolean isItemSaved(ArticleInfo data, RouteSource source) {
        String docId = ArticleIdUtil.buildServerTtsId(data);
        if (ContentTypeUtils.isColumnType(source)){// 此类型需要通过音频的Id判断是否已读
            docId = ArticleIdUtil.buildServerAudioId(data);
        }
        return MetaDataUpdateHelper.getInstance().isRead(docId);
    }

    public void onEventMainThread(EventBaseParam param) {
        Logger.debug("ItemStateRefreshPresenter", "onEventMainThread()| event= " + param);
        // Each listed event, from read begin through progress updates to readable changes and
        // FallbackHotExpressProvider, triggers the same redraw. Any other event is only logged.
        if (param instanceof ReadBeginEvent) {
            refreshView();
        } else if (param instanceof ReadPauseEvent) {
            refreshView();
        } else if (param instanceof ReadResumeEvent) {
            refreshView();
        } else if (param instanceof ReadFinishEvent) {
            refreshView();
        } else if (param instanceof ReadProgressUpdateEvent) {
            refreshView();
        } else if (param instanceof ReadableChangedEvent) {
            refreshView();
        }else if (param instanceof FallbackHotExpressProvider){
            refreshView();
        }
    }

    /**
     * Does nothing without an attached view, so events arriving then are dropped rather than
     * queued.
     */
    private void refreshView() {
        if (mView != null) {
            mView.onDataChanged();
        }
    }

    /**
     * Calls the base destroy first, then unregisters from the same key used in the constructor.
     */
    @Override
    public final void destroy() {
        super.destroy();
        EventBusManager.unregister(this, EventBusKeys.READ_STATE);
    }

}
