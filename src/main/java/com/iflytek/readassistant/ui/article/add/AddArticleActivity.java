/*
 * Shows the add-article page: a title, a grid of guide sites, and copy-read and edit sections that
 * share one click listener. On create it fills the grid from the list GuideSiteManager holds at
 * that moment. It then asks the manager to request the list and registers for GUIDE_SITE events,
 * and each GuideSiteChangedEvent runs the same refresh. Registration is undone in onDestroy, so
 * events reach the page only while it exists.
 */
package com.iflytek.readassistant.ui.article.add;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.base.common.util.Logging;
import com.iflytek.readassistant.base.util.CheckUtils;
import com.iflytek.readassistant.business.common.EventBase;
import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventModuleType;
import com.iflytek.readassistant.business.guide.site.GuideSiteChangedEvent;
import com.iflytek.readassistant.business.guide.site.GuideSiteManager;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.document.filedoc.view.GridViewForScrollView;
import com.iflytek.readassistant.voicereader.R;

import java.util.List;

/**
 * 添加文章页面
 */
public class AddArticleActivity extends BaseActivity {

    /**
     * 标题
     */
    private PageTitleView titleView;

    /**
     * web站点相关布局
     */
    private LinearLayout webPart;

    /**
     * 复制朗读布局
     */
    private LinearLayout copyReadPart;

    /**
     * 编辑布局
     */
    private LinearLayout editPart;

    /**
     * 复制朗读提示文字
     */
    private TextView copyReadHint;

    /**
     * web站点 GridView,用于展示导读列表
     */
    private GridViewForScrollView webGridView;

    /**
     * web站点adapter 用于填充GridView
     */
    private GuideSiteAdapter adapter;

    /**
     * 复制朗读与编辑部分点击事件监听
     */
    private View.OnClickListener clickListener;

    /**
     * 添加文章导读管理器
     */
    private GuideSiteManager guideSiteManager;

    /**
     * The listener is built in the constructor, before onCreate, so it already exists when the two
     * sections are wired up.
     */
    public AddArticleActivity() {
        clickListener = new ItemClickListener(this);
    }

    @Override
    protected final boolean shouldShowTitle() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ra_activity_add_article);
        titleView = (PageTitleView) this.findViewById(R.id.page_title_view_add_article);
        webPart = (LinearLayout) findViewById(R.id.add_article_web_part);
        copyReadPart = (LinearLayout) findViewById(R.id.add_article_copy_read_part);
        editPart = (LinearLayout) findViewById(R.id.add_article_edit_part);

        webGridView = (GridViewForScrollView) findViewById(R.id.add_article_web_grid_view);
        copyReadHint = (TextView) findViewById(R.id.add_article_copy_read_hint_textview);

        //标题
        titleView.setTitle(getResources().getString(R.string.add_article_title)).setTitleSize(17f)
                .setTitleColor(R.color.ra_color_title);

        copyReadPart.setOnClickListener(clickListener);
        editPart.setOnClickListener(clickListener);
        // The adapter is created empty and attached before refreshData, so setData has a grid to
        // fill.
        adapter = new GuideSiteAdapter(this);
        webGridView.setAdapter(adapter);
        guideSiteManager = GuideSiteManager.getInstance();
        // This first refresh uses the list the manager holds now, so the grid can show sites
        // before the request issued below completes.
        refreshData();

        // 请求导读站点数据
        guideSiteManager.requestGuideSiteList();
        // 注册事件监听
        EventBusManager.register(this,
                EventModuleType.GUIDE_SITE);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // A null or empty list leaves the adapter untouched, so a later empty reload keeps the
        // sites already shown instead of clearing the grid.
        List<GuideSiteInfo> guideSiteInfoList = guideSiteManager.getGuideSiteList();
        if (CheckUtils.isEmpty(guideSiteInfoList)) {
            Logging.d("AddArticleActivity", "refreshData()| guideSiteInfoList is null");
            return;
        }

        adapter.setData(guideSiteInfoList);
    }

    @Override
    public void onEventMainThread(EventBase event) {
        // Other events of the module are logged and ignored; only a GuideSiteChangedEvent redraws
        // the grid.
        Logging.d("AddArticleActivity", "onEventMainThread()| event = " + event);
        if (event != null) {
            if (event instanceof GuideSiteChangedEvent) {
                // 添加文章导读数据发生变化

                // 刷新页面
                refreshData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same module type registered in onCreate, so the destroyed activity stops
        // receiving these events.
        EventBusManager.unregister(this,
                EventModuleType.GUIDE_SITE);
    }
}
