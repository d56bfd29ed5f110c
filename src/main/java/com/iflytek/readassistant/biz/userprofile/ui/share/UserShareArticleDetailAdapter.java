/*
 * Adapter for the detail screen of one share card. Row index 1 is a manage view showing the card,
 * index 2 is a section header, and any other index is a share entry row. The card is set apart
 * from the list items, so every manage row shows that same card. Clicks on the manage row go to
 * UserShareArticleDetailAdapterClickListener, which opens the article here or asks for detail.
 * Status is reported through the DetailStatusListener, and
 * UserShareArticleDetailAdapterResultCallback handles the reply.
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
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.ItemRenderer;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章的Adapter
 *
 */
public final class UserShareArticleDetailAdapter extends BaseContentAdapter<Object, ShareInfo> {

    Context mContext;
    /**
     * Shown by every manage row; rows bound before it is set get null.
     */
    private ShareCardInfo shareCardInfo;
    /**
     * One renderer for all manage rows.
     */
    private ItemRenderer<ShareCardInfo> clickListener = new UserShareArticleDetailAdapterClickListener(this);
    /**
     * Optional; every use checks it for null first.
     */
    DetailStatusListener statusListener;

    public UserShareArticleDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 设置显示状态监听
     */
    public void setStatusListener(DetailStatusListener listener){
        statusListener=listener;
    }

    public void setShareCardInfo(ShareCardInfo shareCardInfo) {
        this.shareCardInfo = shareCardInfo;
    }

    /**
     * Shared by every detail request this adapter sends.
     */
    Callback<UserProfile> resultCallback = new UserShareArticleDetailAdapterResultCallback(this);

    @Override
    protected long computeItemId(int position, IndexedItem<ShareInfo> item) {
        // Equal share entries get the same id; -1 marks a missing item or missing entry.
        return item == null ? -1 : (item.content == null ? -1 : item.content.hashCode());
    }

    @Override
    public int getItemViewType(int position) {
        // The item's index is both the view type and the row kind chosen in getView.
        return contents.get(position).index;
    }

    @Override
    public int getViewTypeCount() {
        // Three row kinds: manage row, header and share entry.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedItem<ShareInfo> item = contents.get(position);
        if (item == null) {
            return null;
        }
        if (convertView == null) {
            // The index picks the view class only when a view is created; a recycled view is
            // reused as it is.
            if (item.index == 1) {
                // The manage row has manage mode and the detail entry turned on before use.
                convertView = new UserShareArticleItemManageView(mContext).enableManage().enableDetailEntry();
            } else if (item.index == 2) {
                convertView = new ShareHeaderView(mContext);
            } else {
                convertView = new ShareInfoItemView(mContext);
                // The 15.0 value passes through DimenUtils.dip2px. Only left and right padding
                // change; top and bottom keep their current values.
                int padding = DimenUtils.dip2px(mContext, 15.0);
                convertView.setPadding(padding, convertView.getPaddingTop(), padding, convertView.getPaddingBottom());
            }

        }
        // Binding follows the view's actual class, not the index, so each view is bound according
        // to its own type.
        if (convertView instanceof UserShareArticleItemManageView) {
            UserShareArticleItemManageView view = (UserShareArticleItemManageView) convertView;
            // Binds the adapter's card, not item.content.
            view.bind(shareCardInfo);
            view.setItemClickListener(clickListener);
        } else if (convertView instanceof ShareInfoItemView) {
            ShareInfoItemView view = (ShareInfoItemView) convertView;
            view.bind(item.content);
            // The white background is registered as a skin attribute before applySkinTo runs
            // below.
            SkinViewFactory.wrapView(convertView).addAttr("background",R.color.color_white_bg);
        }else if (convertView instanceof ShareHeaderView) {
            ShareHeaderView itemView = (ShareHeaderView) convertView;
            // Only the header at position 1 is marked first. Other headers are set to false, so a
            // recycled header does not keep an old true value.
            if (position == 1) {
                itemView.setFirstItem(true);
            } else {
                itemView.setFirstItem(false);
            }
        }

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
            Logger.debug("UserShareArticleDetailAdapter", "startBrowserActivity()| articleInfo is null");
            return;
        }

        // The article becomes both the only item and the current item of the shared readable list
        // before the browser opens.
        PlayListItem playListItem = MetaDataHelper.createEntryForSource(articleInfo, type);
        CommonReadable commonReadable = new CommonReadable(playListItem);
        List<ReadableItem> list = new ArrayList<>();
        list.add(commonReadable);
        ReadableListManager readableListManager = ReadableListManager.getInstance();
        readableListManager.setReadableList(list);
        readableListManager.setCurrentItem(commonReadable);

        // Add-to-document shows with an action only when the article in the entry's metadata
        // passes ArticleMetaHelper.shouldShow. The source comes from the built entry.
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
