package com.iflytek.readassistant.biz.novel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.chapter.event.RouteFlag;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 小说详情页：封面、书名、作者、简介，加入书架或立即收听
 */
public final class NovelDetailActivity extends BaseActivity {
    private static final String TAG = "NovelDetailActivity";

    private ImageView coverView;
    private TextView addToShelfButton;
    /** 封面加载失败时显示书名 */
    TextView coverPlaceholder;

    /** 传入的小说 */
    NovelItem novelRequest;
    /** 章节解析是否已取消 */
    boolean cancelled = false;

    private final View.OnClickListener clickListener = new NovelDetailClickListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_novel_detail);

        Intent intent = getIntent();
        if (intent != null) {
            novelRequest = (NovelItem) intent.getSerializableExtra("EXTRA_NOVEL_ITEM");
        }
        if (novelRequest == null) {
            setSpeakerName("小说信息为空");
            finish();
            return;
        }
        // 已在书架的小说显示书架中的信息
        NovelItem shelfItem = NovelListController.getInstance().getItemByKey(novelRequest.getNovelId());
        if (shelfItem != null) {
            novelRequest = shelfItem;
        }

        PageTitleView pageTitleView = findViewById(R.id.page_title_view);
        pageTitleView.setTitleSize(17f).setTitle("详情");

        coverView = findViewById(R.id.imgview_novel_cover);
        TextView titleView = findViewById(R.id.txtview_novel_title);
        TextView authorView = findViewById(R.id.txtview_novel_author);
        TextView descView = findViewById(R.id.txtview_novel_desc);
        addToShelfButton = findViewById(R.id.btn_add_to_shelf);
        View readNowButton = findViewById(R.id.btn_read_immediately);
        coverPlaceholder = findViewById(R.id.novel_search_item_cover_pic_title);
        addToShelfButton.setOnClickListener(clickListener);
        readNowButton.setOnClickListener(clickListener);

        GlideLoader.of(Glide.with(this)).load(novelRequest.getCoverUrl()).dontAnimate()
                .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default)
                .listener(new CoverImageRequestListener(this))
                .into(coverView);

        titleView.setText(novelRequest.getTitle());
        String author = novelRequest.getAuthor();
        authorView.setText(TextUtils.isEmpty(author) ? "佚名" : author);
        descView.setText(novelRequest.getDesc());

        refreshShelfButton();
        EventBusManager.register(this, EventBusKeys.NOVEL);
    }

    /**
     * 书架变化时刷新按钮
     */
    public void onEventMainThread(RouteFlag event) {
        refreshShelfButton();
    }

    private void refreshShelfButton() {
        boolean added = NovelListController.getInstance().getItemByKey(novelRequest.getNovelId()) != null;
        addToShelfButton.setText(added ? "已在书架" : "加入书架");
        addToShelfButton.setEnabled(!added);
    }

    /**
     * 加入书架，并在后台请求章节列表
     */
    static void addToShelf(NovelDetailActivity activity) {
        NovelListController.getInstance().insertItem(activity.novelRequest);
        TaskHandlers.getWorkerHandler().post(new NovelRefreshTask(activity));
        activity.setSpeakerName("已加入书架");
    }

    /**
     * 加入书架并解析章节，解析完成后打开播报页（可取消）
     */
    static void readImmediately(NovelDetailActivity activity) {
        NovelListController.getInstance().insertItem(activity.novelRequest);
        activity.cancelled = false;
        try {
            ArticleEditWaitDialog dialog = new ArticleEditWaitDialog(activity);
            dialog.setMainHint("正在获取文章章节");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new NovelDetailCancelListener(activity));
            DocumentAnalyzer analyzer = DocumentAnalyzer.create(activity.novelRequest);
            analyzer.analyze(new ChapterResolveCallback(activity, dialog, analyzer));
        } catch (Exception e) {
            Logger.error(TAG, "readImmediately()", e);
            activity.setSpeakerName("获取章节列表失败");
        }
    }

    static void cancelChapterResolve(NovelDetailActivity activity) {
        activity.cancelled = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventBusKeys.NOVEL);
    }
}
