/*
 * Renders one shared-article card whose views are inflated lazily by initViews, which every public
 * entry point calls first. Tapping the share-count area expands the card: shares already on the
 * card are drawn at once, otherwise loadShares requests them and a loading or retry row shows
 * until they arrive. refreshView redraws everything from shareCardInfo, detailShown and
 * detailEntryEnabled, so each state change is followed by a call to it. Clicks on the row, the
 * loading row, the detail entry and the collapse action go to listener classes that receive this
 * view.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.model.request.GetShareDetailRequestHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.ui.ItemRenderer;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享文章卡片（管理/详情用）：标题、分享次数，点分享次数展开每次分享的明细，
 * 批量管理时左侧显示选中标记，详情入口打开分享详情页。
 */
public class UserShareArticleItemManageView extends LinearLayout {

    /**
     * The card being shown. Within this class it is set only by bind, which runs initViews first,
     * so refreshView can use the view fields once this is non-null.
     */
    ShareCardInfo shareCardInfo;

    /**
     * Whether the share details are expanded. It is reset to false when a different card object is
     * bound.
     */
    boolean detailShown;

    ItemRenderer<ShareCardInfo> clickListener;

    private boolean initialized;
    /**
     * Set by enableDetailEntry and never cleared here. The show-all-detail entry can appear only
     * when it is true.
     */
    private boolean detailEntryEnabled;

    private View rootView;
    private ImageView selectedFlag;
    private TextView titleView;
    private TextView shareCountView;
    private View shareCountArea;
    private ImageView expandedFlag;
    private LinearLayout shareDetailRoot;
    private View loadingArea;
    private TextView loadingText;
    private View showAllDetail;

    public UserShareArticleItemManageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * 建立视图，多次调用只建立一次
     */
    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Inflates with this view as the parent, so the children are attached here and the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_user_share_article_manage_item, this);
        rootView = findViewById(R.id.layout_root);
        selectedFlag = (ImageView) findViewById(R.id.selected_flag);
        titleView = (TextView) findViewById(R.id.article_title_textview);
        shareCountView = (TextView) findViewById(R.id.user_share_article_info_share_count_textview);
        shareCountArea = findViewById(R.id.share_count_area);
        expandedFlag = (ImageView) findViewById(R.id.imgview_expanded_flag);
        shareDetailRoot = (LinearLayout) findViewById(R.id.share_detail_root);
        loadingArea = findViewById(R.id.loading_area);
        loadingText = (TextView) findViewById(R.id.loading_text);
        showAllDetail = findViewById(R.id.show_all_detail);

        // The selection mark and the detail entry start hidden; initSelection and refreshView are
        // what show them.
        selectedFlag.setVisibility(GONE);
        showAllDetail.setVisibility(GONE);
        rootView.setOnClickListener(new ManageItemClickListener(this));
        loadingArea.setOnClickListener(new ManageRetryClickListener(this));
        showAllDetail.setOnClickListener(new ManageDetailClickListener(this));
        final View.OnClickListener dismissListener = new ManageDismissClickListener(this);
        shareCountArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open card collapses through the dismiss listener. A closed one opens only
                // when the card reports at least one share, so with a count of zero the tap does
                // nothing.
                if (detailShown) {
                    dismissListener.onClick(v);
                } else if (shareCardInfo != null && shareCardInfo.getShareCount() > 0) {
                    detailShown = true;
                    // Shares already held on the card are reused; only an empty or null list
                    // triggers a request.
                    if (CollectionUtils.isEmpty(shareCardInfo.getShares())) {
                        loadShares();
                    } else {
                        refreshView();
                    }
                }
            }
        });
    }

    /**
     * 批量管理：显示选中标记
     */
    public final void initSelection() {
        initViews();
        selectedFlag.setVisibility(VISIBLE);
    }

    public final UserShareArticleItemManageView enableManage() {
        initViews();
        return this;
    }

    public final UserShareArticleItemManageView enableDetailEntry() {
        initViews();
        detailEntryEnabled = true;
        return this;
    }

    public final void setItemClickListener(ItemRenderer<ShareCardInfo> itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public final void bind(ShareCardInfo cardInfo) {
        initViews();
        // Compares references, so rebinding the same object keeps the card expanded. Binding
        // another object, even one with equal content, collapses it.
        if (shareCardInfo != cardInfo) {
            detailShown = false;
        }
        shareCardInfo = cardInfo;
        refreshView();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // setSelected can run before initViews, while selectedFlag is still null.
        if (selectedFlag != null) {
            selectedFlag.setSelected(selected);
        }
    }

    /**
     * Static helper for the listener classes that collapses the card and redraws it.
     */
    static void collapseDetail(UserShareArticleItemManageView view) {
        view.detailShown = false;
        view.refreshView();
    }

    /**
     * 请求这篇文章的分享明细
     */
    final void loadShares() {
        if (shareCardInfo == null || shareCardInfo.getArticleInfo() == null) {
            return;
        }
        // The checked flag serves as the loading marker, because refreshView shows the loading
        // text while it is true. It is therefore set and drawn before the request goes out.
        shareCardInfo.setChecked(true);
        refreshView();
        // The request carries this one article id, false as its second argument and the card's
        // type. The result goes to ShareCardLoadCallback together with this card and this view.
        List<String> ids = new ArrayList<String>();
        ids.add(shareCardInfo.getArticleInfo().getArticleId());
        new GetShareDetailRequestHelper().sendRequest(ids, false, shareCardInfo.getType(),
                new ShareCardLoadCallback(shareCardInfo, this));
    }

    final void refreshView() {
        if (shareCardInfo == null) {
            return;
        }
        ArticleInfo articleInfo = shareCardInfo.getArticleInfo();
        titleView.setText(articleInfo != null ? articleInfo.getTitle() : "");
        String listenCount = ArticleViewUtils.formatCount(shareCardInfo.getUv(), "0");
        // Reads 分享N次，M人收听, with N the share count and M the uv formatted with "0" as its fallback.
        shareCountView.setText("分享" + shareCardInfo.getShareCount() + "次，" + listenCount + "人收听");
        expandedFlag.setSelected(detailShown);
        showAllDetail.setVisibility(detailEntryEnabled && detailShown ? VISIBLE : GONE);

        // Detail rows are rebuilt on every refresh: old rows are removed, then one new
        // UserShareDetailItemView is created per share.
        shareDetailRoot.removeAllViews();
        boolean loading = shareCardInfo.isChecked();
        List<ShareInfo> shares = shareCardInfo.getShares();
        // There are three cases. Collapsed hides both areas; expanded but loading or without
        // shares shows the loading row; otherwise the share rows appear. For example, expanded
        // with checked false and an empty list shows 加载失败，点击重试.
        if (!detailShown) {
            shareDetailRoot.setVisibility(GONE);
            loadingArea.setVisibility(GONE);
        } else if (loading || CollectionUtils.isEmpty(shares)) {
            shareDetailRoot.setVisibility(GONE);
            loadingArea.setVisibility(VISIBLE);
            loadingText.setText(loading ? "正在加载" : "加载失败，点击重试");
        } else {
            loadingArea.setVisibility(GONE);
            shareDetailRoot.setVisibility(VISIBLE);
            for (ShareInfo share : shares) {
                UserShareDetailItemView itemView = new UserShareDetailItemView(getContext());
                itemView.bind(share);
                shareDetailRoot.addView(itemView);
            }
        }
    }
}
