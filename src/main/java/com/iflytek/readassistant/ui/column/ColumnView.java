package com.iflytek.readassistant.ui.column;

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
import com.iflytek.readassistant.base.glidewrapper.GlideImageLoader;
import com.iflytek.readassistant.base.glidewrapper.GlideTransformation;
import com.iflytek.readassistant.business.data.entity.ArticleInfo;
import com.iflytek.readassistant.business.data.entity.HistoryItem;
import com.iflytek.readassistant.business.data.util.ArticleInfoUtils;
import com.iflytek.readassistant.business.data.util.ColumnArticleUtils;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.SpeechDocumentPlayer;
import com.iflytek.readassistant.business.speech.document.readable.CommonAudioReadable;
import com.iflytek.readassistant.business.speech.document.readable.DocumentItem;
import com.iflytek.readassistant.business.speech.document.readable.HistoryReadable;
import com.iflytek.readassistant.dependency.base.model.ArticleSource;
import com.iflytek.readassistant.dependency.base.model.ColumnArticle;
import com.iflytek.readassistant.dependency.base.model.ColumnArticleItem;
import com.iflytek.readassistant.dependency.base.model.ColumnInfo;
import com.iflytek.readassistant.dependency.base.model.SourceType;
import com.iflytek.readassistant.ui.document.model.DocumentPlaylist;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个栏目的UI展示、播放栏目逻辑
 */
public class ColumnView extends LinearLayout {
    /**
     * The whole bound item, set by bindColumn. buildPlaylist and readArticles read it, and null
     * means nothing has been bound yet.
     */
    ColumnArticleItem columnInfo;
    /**
     * bindColumn reads this to pick the title text, so set it before binding.
     */
    boolean collapsed = false;

    final Context context;

    private ImageView coverImage;
    private TextView titleView;
    private TextView timeView;

    private View playAllButton;

    private LinearLayout articleContainer;

    private View historyDivider;
    private View historyButton;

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
     * This only toggles visibility. The title keeps its text until the next bindColumn, which
     * shows the date instead of the name when collapsed.
     */
    public final void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        coverImage.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        timeView.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        historyButton.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        historyDivider.setVisibility(collapsed ? View.GONE : View.VISIBLE);

    }


    /*
     * 绑定栏目数据
     */
    public final void bindColumn(ColumnArticleItem article) {
        // A null item is ignored and the previous binding stays.
        if (article == null) {
            return;
        }
        this.columnInfo = article;
        // This local is the item's ColumnInfo and shadows the field of the same name.
        ColumnInfo columnInfo = article.getColumnInfo();
        if (columnInfo != null && !StringUtils.isEmpty(columnInfo.getImageUrl())) {
            // 加载栏目图标
            GlideImageLoader.with(Glide.with(context))
                            .load(columnInfo.getImageUrl())
                            .placeholder(R.drawable.ra_btn_fg_round_default)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .transform(new BitmapTransformation[]{new GlideTransformation(getContext())})
                            .error(R.drawable.ra_btn_fg_round_default)
                            .into(coverImage);
        } else {
            // Reset the cover explicitly so a rebound view doesn't keep the previous column's
            // image.
            coverImage.setImageResource(R.drawable.ra_btn_fg_round_default);
        }
        // When collapsed, the title shows the update date because the time line is hidden. Without
        // a ColumnInfo it falls back to a fixed label.
        titleView
                .setText(collapsed ? getDateText(article) : (columnInfo != null ? columnInfo.getName()
                                : "栏目文章"));
        timeView.setText(getDateText(article));
        // Clear both lists together so articleViews always mirrors the container's children and
        // rebinding doesn't stack rows.
        articleViews.clear();
        articleContainer.removeAllViews();
        if (this.columnInfo != null) { // 刷新文章列表
            List<ColumnArticle> articles = this.columnInfo.getArticleList();
            if (!CollectionUtils.isEmpty(articles)) {
                for (ColumnArticle columnArticle : articles) {
                    ColumnArticleItemView articleView = new ColumnArticleItemView(context);
                    articleView.setArticle(columnArticle);
                    articleView.setListener(articleClickListener);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    articleContainer.addView(articleView, params);
                    articleViews.add(articleView);
                }
            }
        }

        playAllButton.setOnClickListener(playClickListener);
        historyButton.setOnClickListener(playClickListener);
        // New rows start out showing the current playback state.
        refreshArticles();

    }

    /**
     * Shows month and day only, with no year.
     */
    private static String getDateText(ColumnArticleItem article) {
        return DateUtils.format(article.getUpdateTime(), "MM月dd日");
    }

    /**
     * This touches only the rows built by the last bindColumn. Call it when playback changes.
     */
    public final void refreshArticles() {
        for (ColumnArticleItemView articleView : articleViews) {
            articleView.refreshPlayState();
        }
    }

    /*
     * 播放列表中文章的监听
     */
    private ColumnArticleListener articleClickListener = new ColumnArticleClickListener(this);


    /**
     * Needs a bound item with a non-null article list. Every article becomes a HistoryReadable
     * stamped with the current time and read progress set to (0, 1). The current item is matched
     * by reference, so article must be an instance taken from the list; otherwise currentReadable
     * stays null.
     */
    final DocumentPlaylist buildPlaylist(ColumnArticle article) {
        DocumentPlaylist docPlaylist = new DocumentPlaylist();
        ArrayList<DocumentItem> items = new ArrayList<DocumentItem>();
        HistoryReadable curItem = null;
        for (ColumnArticle item : columnInfo.getArticleList()) {
            HistoryItem histRecord = new HistoryItem();
            histRecord.setArticleSource(getArticleType(item));

            histRecord.setUpdateTime(System.currentTimeMillis());
            // TTS history articles become SERVER_TTS and the rest SERVER_AUDIO, in step with
            // getArticleType.
            ArticleInfo audioRecord = ArticleInfoUtils.fromColumnArticle(item, ColumnArticleUtils.isHistoryTts(item)
                            ? SourceType.SERVER_TTS
                            : SourceType.SERVER_AUDIO);
            histRecord.setArticleInfo(audioRecord);
            histRecord.setArticleId(audioRecord.getArticleId());

            HistoryReadable docItem = new HistoryReadable(histRecord);
            items.add(docItem);
            curItem = item == article ? docItem : curItem;
            docItem.setReadProgress(0, 1);
        }
        docPlaylist.readableList = items;
        docPlaylist.currentReadable = curItem;
        return docPlaylist;
    }

    /*
     * 栏目操作的点击监听器
     */
    private View.OnClickListener playClickListener = new ColumnClickListener(this);

    /*
     * 从指定文章开始朗读栏目文章，全部朗读时先设置栏目简介音频
     */
    static void readArticles(ColumnView view, boolean readAll, ColumnArticle article) {
        // Does nothing while no column is bound.
        if (view.columnInfo != null) {
            DocumentPlaylist docPlaylist = view.buildPlaylist(article);
            // The introduction audio is handed over before readDocuments so it is in place when
            // playback starts. This only happens for read-all with a ColumnInfo.
            if (readAll) {
                ColumnInfo info = view.columnInfo.getColumnInfo();
                if (info != null) {
                    CommonAudioReadable readable = new CommonAudioReadable();
                    readable.setTitle(info.getName());
                    readable.setAudioUrl(info.getIntroAudioUrl());
                    SpeechDocumentPlayer.getInstance().setIntroductionReadable(readable);
                    Logging.d("ColumnView",
                            "readArticles()| setIntroductionReadable() commonAudioReadable= " + readable);
                }
            }
            // The start index is -1 when article is null or not in the list by reference.
            SpeechDocumentPlayer.getInstance()
                    .readDocuments(docPlaylist.readableList, docPlaylist.readableList.indexOf(docPlaylist.currentReadable),
                    readAll ? DocumentSource.COLUMN_ALL
                    : DocumentSource.COLUMN);
        }
    }

    /**
     * Lets the package's click listeners use the same source mapping as buildPlaylist.
     */
    static ArticleSource articleSourceOf(ColumnArticle article) {
        return getArticleType(article);
    }

    private static ArticleSource getArticleType(ColumnArticle article) {
        return ColumnArticleUtils.isHistoryTts(article) ? ArticleSource.column_hist_tts
                        : ArticleSource.column;
    }

}
