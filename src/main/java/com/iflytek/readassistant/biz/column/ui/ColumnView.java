package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentParseResult;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 单个栏目的UI展示、播放栏目逻辑
 */
public class ColumnView extends LinearLayout {

    /**
     * The bound card, set by setCardsInfo. The click handlers read it, and null means nothing has
     * been bound yet.
     */
    CardsInfo cardsInfo;

    /**
     * On the history page the card is shown collapsed (date as title, no cover, time or history
     * button) and the statistics use the history event ids.
     */
    boolean isHistoryPage = false;

    final Context context;

    private ImageView coverImage;
    private TextView titleView;
    private TextView timeView;
    private View playAllButton;
    private LinearLayout articleContainer;
    private View historyDivider;
    private View historyButton;

    private final List<ColumnArticleItemView> articleViews = new ArrayList<>();

    private final ColumnArticleActionListener articleActionListener = new ColumnArticleActionHandler(this);

    private final View.OnClickListener clickListener = new ColumnViewClickListener(this);

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ra_view_column, this);

        coverImage = (ImageView) findViewById(R.id.imgview_column_pic);
        titleView = (TextView) findViewById(R.id.txtview_column_title);
        timeView = (TextView) findViewById(R.id.txtview_column_time);
        playAllButton = findViewById(R.id.btn_column_play_all);
        articleContainer = (LinearLayout) findViewById(R.id.layout_article_container);
        historyDivider = findViewById(R.id.divider_column_go_to_history);
        historyButton = findViewById(R.id.btn_column_go_to_history);

        playAllButton.setOnClickListener(clickListener);
        historyButton.setOnClickListener(clickListener);
    }

    /**
     * Switches between the home look and the collapsed history look. The title text follows on
     * the next setCardsInfo.
     */
    public final void setRefreshPending(boolean historyPage) {
        this.isHistoryPage = historyPage;
        int visibility = historyPage ? View.GONE : View.VISIBLE;
        coverImage.setVisibility(visibility);
        timeView.setVisibility(visibility);
        historyButton.setVisibility(visibility);
        historyDivider.setVisibility(visibility);
    }

    /**
     * 绑定栏目数据；null被忽略，保留之前的绑定
     */
    public final void setCardsInfo(CardsInfo cardsInfo) {
        if (cardsInfo == null) {
            return;
        }
        this.cardsInfo = cardsInfo;
        ColumnInfo columnInfo = cardsInfo.getColumnInfo();
        if (columnInfo != null && !StringUtils.isEmpty(columnInfo.getImgUrl())) {
            GlideLoader.of(Glide.with(context))
                    .load(columnInfo.getImgUrl()).asBitmap().dontAnimate()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(R.drawable.ra_btn_fg_round_default)
                    .error(R.drawable.ra_btn_fg_round_default)
                    .into(coverImage);
        } else {
            // Reset so a rebound view doesn't keep the previous column's image.
            coverImage.setImageResource(R.drawable.ra_btn_fg_round_default);
        }
        String dateText = formatDate(cardsInfo.getUpdateTime());
        titleView.setText(isHistoryPage ? dateText
                : (columnInfo != null ? columnInfo.getTitle() : "栏目文章"));
        timeView.setText(dateText);

        // Both are cleared together so articleViews mirrors the container's children.
        articleViews.clear();
        articleContainer.removeAllViews();
        List<ArticleInfo> articles = cardsInfo.getArticleList();
        if (!CollectionUtils.isEmpty(articles)) {
            for (ArticleInfo article : articles) {
                ColumnArticleItemView articleView = new ColumnArticleItemView(context);
                articleView.setArticleInfo(article);
                articleView.setActionListener(articleActionListener);
                articleContainer.addView(articleView, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                articleViews.add(articleView);
            }
        }
        refreshState();
    }

    /**
     * Shows month and day only, with no year.
     */
    private static String formatDate(long time) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINESE).format(new Date(time));
    }

    /**
     * 刷新文章的播放和已读状态。Touches only the rows built by the last setCardsInfo.
     */
    public final void refreshState() {
        for (ColumnArticleItemView articleView : articleViews) {
            String documentId = ArticleMetaHelper.getDisplayName(articleView.getArticleInfo());
            articleView.updateStatus(DocumentUtil.getPlayStatus(documentId) == 1,
                    MetaDataUpdateHelper.getInstance().isRead(documentId));
        }
    }

    /**
     * Builds one readable per article of the bound card; the current document is the one made
     * from the given article (matched by reference), else null.
     */
    final DocumentParseResult buildDocumentList(ArticleInfo article) {
        DocumentParseResult result = new DocumentParseResult();
        List<ReadableItem> readables = new ArrayList<>();
        ReadableItem current = null;
        if (cardsInfo != null && !CollectionUtils.isEmpty(cardsInfo.getArticleList())) {
            for (ArticleInfo item : cardsInfo.getArticleList()) {
                if (item == null) {
                    continue;
                }
                PlayListItem listItem = new PlayListItem();
                listItem.setSource(getRouteSource(item));
                listItem.setUpdateTime(System.currentTimeMillis());
                MetaData metaData = MetaDataUtils.generateMetaData2(item,
                        ArticleMetaHelper.shouldShow(item) ? ContentOrigin.SERVER_TTS
                                : ContentOrigin.SERVER_AUDIO);
                listItem.setMetaData(metaData);
                listItem.setOriginId(metaData.getOriginId());
                CommonReadable readable = new CommonReadable(listItem);
                readable.updateProgress(0, 1);
                readables.add(readable);
                if (item == article) {
                    current = readable;
                }
            }
        }
        result.documents = readables;
        result.currentDocument = current;
        result.selectedIndex = readables.indexOf(current);
        return result;
    }

    /**
     * 从指定文章开始朗读栏目文章；readAll为true时是"全部播放"
     */
    final void playArticle(boolean readAll, ArticleInfo article) {
        // Does nothing while no card is bound.
        if (cardsInfo == null) {
            return;
        }
        DocumentParseResult result = buildDocumentList(article);
        DocumentManager.getInstance().playDocuments(result.documents, result.selectedIndex,
                readAll ? DocumentType.COLUMN_ALL : DocumentType.COLUMN);
    }

    /**
     * TTS articles of a column come from the column's history; the rest are column audio.
     */
    static RouteSource getRouteSource(ArticleInfo article) {
        return ArticleMetaHelper.shouldShow(article) ? RouteSource.column_hist_tts : RouteSource.column;
    }
}
