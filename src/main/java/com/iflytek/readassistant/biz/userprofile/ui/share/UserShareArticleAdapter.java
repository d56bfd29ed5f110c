/*
 * Adapter for the list of shared article cards. Each row is a UserShareArticleItemView bound to
 * one card, and clicks go to UserShareArticleAdapterClickListener. That listener either opens an
 * article directly or sends a detail request. The reply reaches
 * UserShareArticleAdapterResultCallback, which reports progress through the ShareStatusListener
 * and then calls startBrowserActivity. Opening an article first makes it the only entry of the
 * shared readable list, then starts the browser with data built from that article.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.detailpage.ui.ReadableListManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.ItemRenderer;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章的Adapter
 *
 */
public final class UserShareArticleAdapter extends BaseContentAdapter<Object, ShareCardInfo> implements DataChangeObserver {

    private static final String TAG = "UserShareArticleAdapter";
    Context mContext;
    /**
     * Created once per adapter and set on every row, so all rows share one click handler.
     */
    private ItemRenderer<ShareCardInfo> componentClickListener = new UserShareArticleAdapterClickListener(this);
    /**
     * Optional; the click listener and the result callback check it for null before each use.
     */
    ShareStatusListener statusListener;

    public UserShareArticleAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 设置显示状态监听
     */
    public void setStatusListener(ShareStatusListener listener){
        statusListener=listener;
    }

    /**
     * Shared by every detail request this adapter sends, so each reply that carries a card opens
     * its article, even when requests overlap.
     */
    Callback<UserProfile> resultCallback = new UserShareArticleAdapterResultCallback(this);

    @Override
    protected long computeItemId(int position, IndexedItem<ShareCardInfo> item) {
        // Uses the card's hashCode, so equal cards get the same id; -1 marks a missing item or
        // missing card.
        return item == null ? -1 : (item.content == null ? -1 : item.content.hashCode());
    }

    @Override
    public int getItemViewType(int position) {
        // The item's index doubles as the view type.
        return contents.get(position).index;
    }

    @Override
    public int getViewTypeCount() {
        // One row kind: every row this adapter creates is a UserShareArticleItemView.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedItem<ShareCardInfo> item = contents.get(position);
        // A null entry yields no view.
        if (item == null) {
            return null;
        }
        if (convertView == null) {
            UserShareArticleItemView view = new UserShareArticleItemView(mContext);
            // The row is whatever withAdapter returns, and it is wired to the adapter only when
            // first created.
            convertView = view.withAdapter(this);
        }
        // Recycled rows are rebound on every call, so a row never keeps an older card or renderer.
        if (convertView instanceof UserShareArticleItemView) {
            UserShareArticleItemView view = (UserShareArticleItemView) convertView;
            ShareCardInfo shareCardInfo = item.content;
            view.bind(shareCardInfo);
            view.setItemClickListener(componentClickListener);
        }
        // The skin is applied to each returned row, whether new or recycled.
        SkinManagerImpl.getInstance().applySkinTo(convertView, true);
        return convertView;
    }
    /**
     * 进入文章详情页
     *
     * @param articleInfo 文章信息
     */
    void startBrowserActivity(ArticleInfo articleInfo, String type) {
        // A null article only logs, and nothing opens.
        if (articleInfo == null) {
            Logger.debug(TAG, "startBrowserActivity()| articleInfo is null");
            return;
        }

        // The article becomes both the only item and the current item of the shared readable list.
        // This replaces whatever list was there before the browser opens.
        PlayListItem playListItem = MetaDataHelper.createEntryForSource(articleInfo, type);
        CommonReadable commonReadable = new CommonReadable(playListItem);
        List<ReadableItem> list = new ArrayList<>();
        list.add(commonReadable);
        ReadableListManager readableListManager = ReadableListManager.getInstance();
        readableListManager.setReadableList(list);
        readableListManager.setCurrentItem(commonReadable);

        // Add-to-document shows with an action only when the article taken from the entry's
        // metadata passes ArticleMetaHelper.shouldShow. The title is hidden, and the source comes
        // from the built entry, not from the article.
        BrowserData browserData = BrowserData.create()
                .setId(articleInfo.getArticleId())
                .setTitle(articleInfo.getTitle())
                .setAddToDocFlag(ArticleMetaHelper.shouldShow(MetaDataUtils.extractArticle(playListItem.getMetaData()))
                        ? FlagType.FLAG_SHOW_WITH_ACTION : FlagType.FLAG_NOT_SHOW)
                .hideTitle()
                .setContent(articleInfo.getContent())
                .setUrl(ArticleDetailConverter.getDetailUrl(articleInfo))
                .setImageUrl(ArticleViewUtils.getCoverUrl(articleInfo))
                .setSubscribeName(articleInfo.getSubscribeInfoName())
                .setSourceName(articleInfo.getSourceName())
                .setSource(playListItem.getSource())
                .setLargeImageDataList(articleInfo.getLargeImageDataList());

        AndroidUtil.gotoBrowser(mContext, browserData);
    }
}
