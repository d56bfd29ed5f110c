/*
 * Shows the detail page for one novel passed in the starting intent and lets the user add it to
 * the shelf, or add it and fetch its chapter list. onCreate needs the item, otherwise the page
 * finishes; it then prefers the shelf's stored copy by novel id, fills the views and registers for
 * NOVEL events. Both buttons share one NovelDetailClickListener built with this activity, and each
 * RouteFlag event re-reads shelf membership so the shelf button stays in step.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.chapter.event.RouteFlag;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * 小说详情页
 */
public class NovelDetailActivity extends BaseActivity {
    private ImageView coverView;
    private TextView titleView;
    private TextView authorView;
    private TextView descView;
    private TextView addToShelfButton;
    private View readNowButton;
    TextView coverTitleView;

    /**
     * The novel shown; set from the intent in onCreate, then replaced by the shelf's copy when one
     * with the same novel id exists.
     */
    NovelItem article;
    /**
     * Cleared at the start of every chapter fetch and set only by markCancelled, so a cancel from
     * an earlier fetch does not carry over.
     */
    boolean cancelled = false;

    /**
     * The item is inserted through NovelListController, then a NovelRefreshTask for this activity
     * is queued on the worker handler instead of running on the calling thread.
     */
    void addToShelf() {
        NovelListController.getInstance().insertItem(article);
        TaskHandlers.getWorkerHandler().post(new NovelRefreshTask(this));
        setSpeakerName("已加入书架");
    }

    // 加入书架后拉取章节列表，加载过程中可取消
    void addToShelfAndRead() {
        NovelListController.getInstance().insertItem(article);
        cancelled = false;
        // The wait dialog cannot be dismissed by touching outside, so leaving it goes through its
        // cancel path, which NovelDetailCancelListener handles.
        ArticleEditWaitDialog loadingDialog = new ArticleEditWaitDialog(this);
        loadingDialog.setMainHint("正在获取文章章节");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new NovelDetailCancelListener(this));
        // The analyzer is passed into its own callback together with the dialog, so the callback
        // can reach both once analysis reports back.
        DocumentAnalyzer fetcher = DocumentAnalyzer.create(article);
        fetcher.analyze(new ChapterResolveCallback(this, loadingDialog, fetcher));
    }

    /**
     * Records a cancel of the chapter fetch; it returns true in every case.
     */
    boolean markCancelled() {
        cancelled = true;
        return true;
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_novel_detail);

        boolean artileReady = false;
        // 取得参数
        Intent intent = getIntent();
        if (intent == null) {
            artileReady = false;
        } else {
            // The item arrives as a Serializable extra under EXTRA_NOVEL_ITEM; a missing intent or
            // extra leaves artileReady false.
            article = (NovelItem) intent.getSerializableExtra("EXTRA_NOVEL_ITEM");
            if (article == null) {
                artileReady = false;
            } else {
                artileReady = true;
            }
        }

        // Without a novel the page cannot be filled, so it finishes and returns before any view
        // setup or event registration.
        if (!artileReady) {
            finish();
            setSpeakerName("小说信息为空");
            return;
        }

        NovelItem newestArticle = NovelListController.getInstance().getItemByKey(article.getNovelId());
        if (newestArticle != null) {
            article = newestArticle;
        }

        PageTitleView pageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
        pageTitleView.setTitleSize(17f)
                .setTitle("详情")
                .setHorizontalPadding(DensityUtils.dp2px(this, 15.0),
                        DensityUtils.dp2px(this, 15.0));

        coverView = (ImageView) findViewById(R.id.imgview_novel_cover);
        titleView = (TextView) findViewById(R.id.txtview_novel_title);
        authorView = (TextView) findViewById(R.id.txtview_novel_author);
        descView = (TextView) findViewById(R.id.txtview_novel_desc);
        addToShelfButton = (TextView) findViewById(R.id.btn_add_to_shelf);
        readNowButton = findViewById(R.id.btn_read_immediately);
        coverTitleView = (TextView) findViewById(R.id.novel_search_item_cover_pic_title);
        addToShelfButton.setOnClickListener(clickListener);
        readNowButton.setOnClickListener(clickListener);

        // The default cover drawable is used both while loading and on failure.
        GlideLoader.of(Glide.with(this)).load(article.getCoverUrl())
                .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default)
                .listener(new CoverImageRequestListener(this))
                .into(coverView);

        titleView.setText(article.getTitle());
        String authorString = article.getAuthor();
        // An empty or null author is shown as 佚名 instead of a blank field.
        if (TextUtils.isEmpty(authorString)) {
            authorString = "佚名";
        }
        authorView.setText(authorString);
        descView.setText(article.getDesc());

        this.refreshShelfButton();

        // This registration is what lets onEventMainThread refresh the shelf button; onDestroy
        // removes it.
        EventBusManager.register(this, EventBusKeys.NOVEL);
        ServerNovelInfo bookInfo = DataConverter.extractServerNovelInfo(article);
        // The statistics event needs the server novel id, so it is recorded only when one can be
        // extracted from the article.
        if (bookInfo != null) {
            DataStatisticsHelper.recordOpEventWithBuilder("FT14012", EventExtraBuilder.newBuilder()
                    .putExtra("d_title", article.getTitle())
                    .putExtra("bookid", bookInfo.getNovelId()));
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * is already set when the buttons are bound.
     */
    private View.OnClickListener clickListener = new NovelDetailClickListener(this);

    public void onEventMainThread(RouteFlag event) {
        this.refreshShelfButton();
    }

    private void refreshShelfButton() {
        // A novel counts as on the shelf when the controller finds it by novel id; then the button
        // reads 已在书架 and is disabled so it cannot be added twice, otherwise it reads 加入书架 and is
        // enabled.
        boolean added = NovelListController.getInstance().getItemByKey(article.getNovelId()) != null;
        addToShelfButton.setText(added ? "已在书架" : "加入书架");
        addToShelfButton.setEnabled(!added);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventBusKeys.NOVEL);
    }
}
