/*
 * Shows one column card (cover, title, update date and one row per article) and starts playback of
 * its articles. setCardsInfo stores the item, rebuilds the article rows, gives the play-all and
 * history buttons a shared click listener, and then calls refreshState to mark each row's playing
 * and read state. When a row or button is clicked, playArticle or readArticles turns the whole
 * bound article list into readables with buildDocumentList. It then hands them to the document
 * manager together with the index of the chosen article. setRefreshPending switches between the
 * full card and a compact layout, and it must run before setCardsInfo for the title to follow it.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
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
import com.iflytek.ys.common.glidewrapper.RoundedTransformation;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个栏目的UI展示、播放栏目逻辑
 */
public class ColumnView extends LinearLayout {
    /**
     * The whole bound item, set by setCardsInfo. buildDocumentList and readArticles read it, and
     * null means nothing has been bound yet.
     */
    CardsInfo cardsInfo;
    /**
     * setCardsInfo reads this to pick the title text, so set it before binding.
     */
    boolean isHistoryPage = false;

    /**
     * Used for Glide requests and for creating the article row views.
     */
    final Context context;

    private ImageView coverImage;
    private TextView titleView;
    private TextView timeView;

    private View playAllButton;

    private LinearLayout articleContainer;

    private View historyDivider;
    private View historyButton;

    /**
     * Rows currently shown in articleContainer, in list order. Each bind clears and refills this
     * list together with the container, so refreshState only walks the rows that are on screen.
     */
    private ArrayList<ColumnArticleItemView> articleViews = new ArrayList<ColumnArticleItemView>();

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ra_view_column, this);

        coverImage = (ImageView) findViewById(R.id.imgview_column_pic);
        titleView = (TextView) findViewById(R.id.txtview_column_title);
        timeView = (TextView) findViewById(R.id.txtview_column_time);

        playAllButton = findViewById(R.id.btn_column_play_all);
        articleContainer = (LinearLayout) findViewById(R.id.layout_article_container);

        historyDivider = findViewById(R.id.divider_column_go_to_history);
        historyButton = findViewById(R.id.btn_column_go_to_history);
    }


    /**
     * This only toggles visibility. The title keeps its text until the next setCardsInfo, which
     * shows the date instead of the name when collapsed.
     */
    public final void setRefreshPending(boolean collapsed) {
        this.isHistoryPage = collapsed;
        coverImage.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        timeView.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        historyButton.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        historyDivider.setVisibility(collapsed ? View.GONE : View.VISIBLE);

    }


    /*
     * 绑定栏目数据
     */
    public final void setCardsInfo(CardsInfo article) {
        // A null item is ignored, and the previous content, rows and listeners stay in place.
        if (article == null) {
            return;
        }
        this.cardsInfo = article;
        ColumnInfo columnInfo = article.getColumnInfo();
        // With no column info or an empty image URL, the cover shows the same round default
        // drawable that Glide uses as placeholder and error image.
        if (columnInfo != null && !StringUtils.isEmpty(columnInfo.getImgUrl())) {
            // 加载栏目图标
            GlideLoader.of(Glide.with(context))
                            .load(columnInfo.getImgUrl())
                            .placeholder(R.drawable.ra_btn_fg_round_default)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .transform(new BitmapTransformation[]{new RoundedTransformation(getContext())})
                            .error(R.drawable.ra_btn_fg_round_default)
                            .into(coverImage);
        } else {
            coverImage.setImageResource(R.drawable.ra_btn_fg_round_default);
        }
        // In history mode the title shows the update date, the same text as timeView; otherwise it
        // shows the column name, or a fixed fallback label when the column info is missing.
        titleView
                .setText(isHistoryPage ? getDateText(article) : (columnInfo != null ? columnInfo.getColumnName()
                                : "栏目文章"));
        timeView.setText(getDateText(article));
        // Both the row list and the container are emptied before refilling, so a rebind never
        // leaves rows from the previous item.
        articleViews.clear();
        articleContainer.removeAllViews();
        if (this.cardsInfo != null) { // 刷新文章列表
            List<ArticleInfo> articles = this.cardsInfo.getArticleList();
            if (!CollectionUtils.isEmpty(articles)) {
                // One row per article, full width and wrapping its height, all sharing the same
                // action listener.
                for (ArticleInfo columnArticle : articles) {
                    ColumnArticleItemView articleView = new ColumnArticleItemView(context);
                    articleView.setArticleInfo(columnArticle);
                    articleView.setActionListener(articleClickListener);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    articleContainer.addView(articleView, params);
                    articleViews.add(articleView);
                }
            }
        }

        // Both buttons get the same listener object. refreshState runs last so the freshly built
        // rows show the current play and read state.
        playAllButton.setOnClickListener(playClickListener);
        historyButton.setOnClickListener(playClickListener);
        refreshState();

    }

    private static String getDateText(CardsInfo article) {
        // Formats the update time as a two-digit month and two-digit day only, with no year or
        // clock time.
        return DateUtils.format(article.getUpdateTime(), "MM月dd日");
    }

    /**
     * This touches only the rows built by the last setCardsInfo. Call it when playback changes.
     */
    public final void refreshState() {
        for (ColumnArticleItemView articleView : articleViews) {
            // The row's key is the value from ArticleMetaHelper.getDisplayName, and that one key
            // is used for both the play-status lookup and the read lookup.
            String documentId = ArticleMetaHelper.getDisplayName(articleView.getArticleInfo());
            // A row counts as playing only when getPlayStatus returns exactly 1; the second flag
            // is the read mark from MetaDataUpdateHelper.
            articleView.updateStatus(DocumentUtil.getPlayStatus(documentId) == 1,
                    MetaDataUpdateHelper.getInstance().isRead(documentId));
        }
    }

    /*
     * 播放列表中文章的监听
     */
    private ColumnArticleActionListener articleClickListener = new ColumnArticleActionHandler(this);


    /**
     * Needs a bound item with a non-null article list. Every article becomes a CommonReadable
     * stamped with the current time and read progress set to (0, 1). The current item is matched
     * by reference, so article must be an instance taken from the list; otherwise currentDocument
     * stays null.
     */
    final DocumentParseResult buildDocumentList(ArticleInfo article) {
        DocumentParseResult docPlaylist = new DocumentParseResult();
        ArrayList<ReadableItem> items = new ArrayList<ReadableItem>();
        CommonReadable curItem = null;
        for (ArticleInfo item : cardsInfo.getArticleList()) {
            // Each article gets a fresh PlayListItem whose source comes from getArticleType, the
            // same mapping getRouteSource exposes.
            PlayListItem histRecord = new PlayListItem();
            histRecord.setSource(getArticleType(item));

            histRecord.setUpdateTime(System.currentTimeMillis());
            // Articles for which ArticleMetaHelper.shouldShow is true get SERVER_TTS as origin and
            // the rest get SERVER_AUDIO; the origin id is then copied from the generated metadata.
            MetaData audioRecord = MetaDataUtils.generateMetaData(item, ArticleMetaHelper.shouldShow(item)
                            ? ContentOrigin.SERVER_TTS
                            : ContentOrigin.SERVER_AUDIO);
            histRecord.setMetaData(audioRecord);
            histRecord.setOriginId(audioRecord.getOriginId());

            CommonReadable docItem = new CommonReadable(histRecord);
            items.add(docItem);
            // If the same instance appears twice, the later readable wins. Example: for the list
            // [a, b, c] with article b, currentDocument is b's readable, which sits at index 1.
            curItem = item == article ? docItem : curItem;
            docItem.updateProgress(0, 1);
        }
        docPlaylist.documents = items;
        docPlaylist.currentDocument = curItem;
        return docPlaylist;
    }

    /*
     * 栏目操作的点击监听器
     */
    private View.OnClickListener playClickListener = new ColumnViewClickListener(this);

    /*
     * 从指定文章开始朗读栏目文章
     */
    final void playArticle(boolean readAll, ArticleInfo article) {
        // Instance entry point for the click listeners; it passes this view to the static method.
        readArticles(this, readAll, article);
    }

    static void readArticles(ColumnView view, boolean readAll, ArticleInfo article) {
        // With nothing bound, the call does nothing.
        if (view.cardsInfo != null) {
            DocumentParseResult docPlaylist = view.buildDocumentList(article);
            // indexOf searches the readables just built, so choosing b from [a, b, c] starts
            // playback at 1. When no article matched, currentDocument is null, and because the
            // list holds no nulls, indexOf gives -1. readAll picks COLUMN_ALL instead of COLUMN as
            // the document type.
            DocumentManager.getInstance()
                    .playDocuments(docPlaylist.documents, docPlaylist.documents.indexOf(docPlaylist.currentDocument),
                    readAll ? DocumentType.COLUMN_ALL
                    : DocumentType.COLUMN);
        }
    }

    /**
     * Lets the package's click listeners use the same source mapping as buildDocumentList.
     */
    static RouteSource getRouteSource(ArticleInfo article) {
        return getArticleType(article);
    }

    private static RouteSource getArticleType(ArticleInfo article) {
        // The same shouldShow test used in buildDocumentList picks column_hist_tts; otherwise the
        // source is column.
        return ArticleMetaHelper.shouldShow(article) ? RouteSource.column_hist_tts
                        : RouteSource.column;
    }

}
