/*
 * Feeds the hot-list ListView from IndexedItem<CardsInfo> rows, where index 0 is an article row, 1
 * a column-info row and 2 a day-time row with a play-all button. getView builds or reuses the
 * matching view and binds the first article or theme of each CardsInfo. Article rows share one
 * HotExpressItemListener, and time rows get a new PlayAllClickListener on each bind. Both
 * listeners call back into getReadableList, which turns article rows into CommonReadable play
 * entries: either every article from a position on, or only those of one day. onDataChanged
 * refreshes the play and read state of visible article rows without rebinding them.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.hotexpress.ui.ArticleItemListener;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressArticleItemView;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleTimeView;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热榜列表页面适配器，装载控件进行渲染。条目为 {@link IndexedItem} 对象，
 * IndexedItem.index 决定对应的item 布局
 */
public final class HotExpressAdapter extends BaseContentAdapter<ColumnPageType, CardsInfo> implements ItemStateRefreshView {

    /**
     * One listener instance shared by every article row; it reads this adapter's contents and
     * context when a row is tapped.
     */
    private ArticleItemListener                         itemListener;
    /**
     * Receives this adapter as its view; reset detaches and drops it, so it is null afterwards.
     */
    private ItemStateRefreshPresenter articlePresenter;


    public HotExpressAdapter(Context context) {
        super(context);
        itemListener = new HotExpressItemListener(this);
        articlePresenter = new ItemStateRefreshPresenter();
        articlePresenter.setView(this);
    }

    /**
     * 从 startPosition 开始构造可播放列表，currentDayOnly 为 true 时只取与 dayTime 同一天的文章
     */
    List getReadableList(int startPosition, boolean currentDayOnly, long dayTime) {
        // First collects the first article of each index-0 row from startPosition on, skipping
        // other row kinds and null entries. It then converts each article to a hot-express
        // PlayListItem wrapped in CommonReadable. Returns null, not an empty list, when nothing
        // was collected.
        List<ArticleInfo> articleList = new ArrayList<ArticleInfo>();
        for (int i = startPosition; i < contents.size(); i++) {
            IndexedItem<CardsInfo> indexedItem = contents.get(i);
            // index 为 0 的是文章条目
            if (indexedItem != null && indexedItem.index == 0) {
                CardsInfo cardsInfo = indexedItem.content;
                if (cardsInfo != null) {
                    ArticleInfo articleInfo = cardsInfo.getFirstArticle();
                    if (articleInfo != null) {
                        // 根据 updateTime 按天来分隔文章列表
                        if (currentDayOnly
                                && !DateUtils.isSameDay(dayTime,
                                articleInfo.getUpdateTime())) {
                            // Stops at the first article whose update time falls on another day
                            // than dayTime, so later rows are not examined even if they match.
                            // Example: starting at a day row followed by articles A and B of that
                            // day, then C of the previous day, only A and B are returned. Header
                            // rows in between are skipped rather than ending the scan.
                            break;
                        }
                        articleList.add(articleInfo);
                    }
                }
            }
        }
        List<CommonReadable> audioMetaList = null;
        if (articleList.size() == 0) {
            Logger.info("HotExpressArticleAdapter", "getReadableList()| no content to play, return");
            return audioMetaList;
        }
        audioMetaList = new ArrayList<CommonReadable>();
        for (ArticleInfo article : articleList) {
            if (article != null) {
                MetaData metaData = MetaDataUtils.generateMetaData(article,
                        ContentOrigin.SERVER_TTS);
                PlayListItem entry = MetaDataHelper.buildEntry(metaData, RouteSource.hot_express);
                CommonReadable readable = new CommonReadable(entry);
                // Applied only to the same-day list that PlayAllClickListener plays; the full list
                // built for the detail page skips it.
                if (currentDayOnly) {
                    readable.updateProgress(0, 1);
                }
                audioMetaList.add(readable);
            }
        }
        return audioMetaList;
    }

    @Override
    protected long computeItemId(int position, IndexedItem<CardsInfo> item) {
        // The item id comes from CardsInfo.hashCode, so equal contents give equal ids; a null item
        // and null content both map to -1.
        if (item == null) {
            return -1;
        }
        return item.content == null ? -1 : (long) item.content.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's index is used directly as the view type, so it must stay within 0 to 2 to fit
        // getViewTypeCount.
        IndexedItem<CardsInfo> indexedItem = contents.get(position);
        return indexedItem.index;
    }

    @Override
    public int getViewTypeCount() {
        // Three types, matching the article, column-info and time rows created in getView.
        return 3;
    }

    /**
     * 根据数据返回对应的view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        IndexedItem<CardsInfo> item = contents.get(position);
        // A new view is built only when the list offers none to recycle; since view types follow
        // item.index, a recycled view is already of the right class for this row.
        if (convertView == null) {
            int index = item.index;
            switch (index) {
                case 0:
                    view = new HotExpressArticleItemView(context);
                    break;
                case 1:
                    view = new ColumnInfoView(context);
                    break;
                case 2:
                    view = new ArticleTimeView(context);
                    break;
                default:
                    view = convertView;
                    break;
            }
        } else {
            view = convertView;
        }
        // 设置栏目信息
        if (view instanceof ColumnInfoView) {
            // Data is set on every call, not just on creation, because a recycled view still holds
            // the previous row's theme.
            if (item.content != null) {
                CardsInfo cardsInfo = item.content;
                if (cardsInfo != null && cardsInfo.getFirstThemeInfo() != null) {
                    ((ColumnInfoView) view).setThemeInfo(cardsInfo.getFirstThemeInfo());
                }
            }

        }

        // 设置文章单元item信息
        if (view instanceof HotExpressArticleItemView) {
            if (item.content != null) {

                CardsInfo cardsInfo = item.content;
                if (cardsInfo != null) {
                    ArticleInfo articleInfo = cardsInfo.getFirstArticle();
                    if (articleInfo != null) {
                        HotExpressArticleItemView articleView = ((HotExpressArticleItemView) view);
                        // The view keeps this article so that onDataChanged can later read it back
                        // through getArticle.
                        articleView.setArticle(articleInfo);
                        articleView.setListener(itemListener);

                        // 更新播放状态和已读状态
                        String name = ArticleMetaHelper.getDisplayName(articleInfo);
                        articleView.updatePlayState(DocumentUtil.getPlayStatus(name),
                                MetaDataUpdateHelper.getInstance().isRead(name));
                    }
                }
            }
        }

        // 设置文章时间和全部播放事件监听
        if (view instanceof ArticleTimeView) {
            if (item.content != null) {
                CardsInfo cardsInfo = item.content;
                if (cardsInfo != null) {
                    ArticleInfo article = cardsInfo.getFirstArticle();
                    if (article != null) {
                        // The listener captures this row's position and the article's update time,
                        // so play-all starts from this row and keeps to that day's articles.
                        long updateTime = article.getUpdateTime();
                        ((ArticleTimeView) view).setTime(updateTime);
                        ((ArticleTimeView) view).setPlayListener(new PlayAllClickListener(this, position, updateTime));
                    }
                }

            }
        }
        // The skin is applied on each bind, covering both new and recycled views.
        SkinManagerImpl.getInstance().applySkinTo(view, true);
        return view;
    }

    @Override
    public void onDataChanged() {
        if (stateListener == null) {
            // 尚没有设置监听，不需要刷新ui
            return;
        }
        int firstPos = stateListener.getItemCount();
        int lastPos = stateListener.getViewTypeCount();
        for (int i = firstPos; i <= lastPos; i++) {
            View view = stateListener.getItemView(i - firstPos);
            // Only article rows are refreshed; their play and read state is recomputed from the
            // article each view already holds, without touching the adapter's contents.
            if (view instanceof HotExpressArticleItemView) {
                HotExpressArticleItemView itemView = (HotExpressArticleItemView) view;
                ArticleInfo articleInfo = itemView.getArticle();
                // 更新播放状态和已读状态
                String name = ArticleMetaHelper.getDisplayName(articleInfo);
                itemView.updatePlayState(DocumentUtil.getPlayStatus(name),
                        MetaDataUpdateHelper.getInstance().isRead(name));
            }
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(context, text);
    }

    @Override
    public void showLoading(String errorMsg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void reset() {
        super.reset();
        // After detaching, the presenter no longer calls back into this adapter; the null check
        // covers a second reset.
        if (articlePresenter != null) {
            articlePresenter.detachView();
            articlePresenter = null;
        }
    }

}
