/*
 * List adapter for the ranking screen that renders three kinds of row, chosen by each row's index.
 * Index 1 becomes a ColumnInfoView and index 2 a RankArticleGuideView; every other index becomes
 * an article row. All article rows share one ArticleActionListener, and all guide rows share one
 * PlayAllHandler. Both handlers read this adapter's rows and context. Article rows show playing
 * and read state, computed from the article's display name. An ItemStateRefreshPresenter bound in
 * the constructor is torn down in reset.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleActionListener;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView;
import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

/**
 * 排行榜文章列表
 */
public final class RankArticleAdapter extends BaseContentAdapter<ColumnPageType, CardsInfo>
        implements ItemStateRefreshView {
    /**
     * 意图处理
     */
    private ColumnArticleActionListener articleActionListener = new ArticleActionListener(this);
    /**
     * 播放全部监听
     */
    private OnPlayAllListener guideListener = new PlayAllHandler(this);
    /**
     * Bound to this adapter as its ItemStateRefreshView in the constructor, and destroyed and
     * cleared in reset.
     */
    private ItemStateRefreshPresenter dataSubscriber;
    /**
     * Context for creating row views and for the article handler's toasts and browser launch. It
     * is null after reset.
     */
    Context context4;

    public RankArticleAdapter(Context context) {
        super(context);
        this.context4 = context;
        dataSubscriber = new ItemStateRefreshPresenter();
        dataSubscriber.setView(this);
    }

    @Override
    protected final long computeItemId(int position, IndexedItem<CardsInfo> item) {
        // Returns -1 for a null row or a row without content, and otherwise the content's
        // hashCode.
        return item == null ? -1 : (item.content == null ? -1 : item.content.hashCode());
    }

    @Override
    public final int getItemViewType(int position) {
        // The row's index is its view type: 1 for column info, 2 for the guide, anything else for
        // an article. Android lists require each type to be within 0 to getViewTypeCount()-1, so
        // row indexes must stay within 0 to 2.
        return contents.get(position).index;
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        IndexedItem<CardsInfo> item = contents.get(position);
        if (item == null) {
            return null;
        } else {
            View view = null;
            // A recycled convertView is reused as it is. Because the view type equals the row
            // index, it is of the same kind as the row being bound.
            if (convertView == null) {
                if (1 == item.index) {
                    view = new ColumnInfoView(context4);
                } else if (2 == item.index) {
                    view = new RankArticleGuideView(context4);
                } else {
                    view = new ColumnArticleItemView(context4);
                }
            } else {
                view = convertView;
            }
            // Binding is chosen by the view's actual class, so a new view and a recycled view go
            // through the same branch.
            if (view instanceof ColumnInfoView) {
                ((ColumnInfoView) view).setColumnInfo(item.content.getColumnInfo());
            } else if (view instanceof RankArticleGuideView) {
                RankArticleGuideView guideView = (RankArticleGuideView) view;
                guideView.setUpdateTime(item.content.getUpdateTime());
                // Every guide row gets the same PlayAllHandler instance.
                guideView.setPlayAllListener(guideListener);
            } else if (view instanceof ColumnArticleItemView) {
                ColumnArticleItemView articleView = (ColumnArticleItemView) view;
                articleView.setArticleInfo(item.content.getFirstArticle());
                articleView.setActionListener(articleActionListener);
                // 设置是否播放，是否已读
                String documentId =
                        ArticleMetaHelper.getDisplayName(item.content.getFirstArticle());
                // A play status of 1 counts as playing. The same display-name id is used for both
                // the playing and the read lookup.
                boolean playing = DocumentUtil.getPlayStatus(documentId) == 1;
                boolean read = MetaDataUpdateHelper.getInstance().isRead(documentId);
                articleView.updateStatus(playing, read);
            }
            // 根据日夜主题设置合适的背景色
            SkinManagerImpl.getInstance().applySkinTo(view, true);
            return view;
        }
    }

    @Override
    public final void onDataChanged() {
        // Without a stateListener nothing is refreshed. Otherwise the row views it returns are
        // checked, and only article rows have their playing and read state recomputed, the same
        // way getView does.
        if (stateListener != null) {
            int start = stateListener.getItemCount();
            int end = stateListener.getViewTypeCount();
            for (int i = start; i <= end; i++) {
                View view = stateListener.getItemView(i - start);
                if (view instanceof ColumnArticleItemView) {
                    ColumnArticleItemView itemView = (ColumnArticleItemView) view;
                    String documentId =
                            ArticleMetaHelper.getDisplayName(itemView.getArticleInfo());
                    boolean playing = DocumentUtil.getPlayStatus(documentId) == 1;
                    boolean read = MetaDataUpdateHelper.getInstance().isRead(documentId);
                    itemView.updateStatus(playing, read);
                }
            }
        }
    }

    @Override
    public final void showToast(String url) {

    }

    @Override
    public final void showLoading(String url) {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void reset() {
        super.reset();
        // After reset context4 is null. The activity drops its reference to the adapter right
        // after calling this.
        context4 = null;
        if (dataSubscriber != null) {
            dataSubscriber.destroy();
            dataSubscriber = null;
        }
    }
}
