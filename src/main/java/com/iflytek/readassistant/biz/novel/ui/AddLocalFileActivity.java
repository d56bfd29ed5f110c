/*
 * Shows the import-local-file page: a title bar, two clickable tab areas and a pager of fragments
 * below them. Swiping is turned off on the pager, so pages change only through the shared tab
 * click listener, and a page-change listener is told about each switch. A statistic is recorded
 * when the page is created. The back key is first offered to the current fragment when it is an
 * ExplorerFragment, and reaches the default handling only if that fragment does not consume it.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 导入本地文件页面
 */
public class AddLocalFileActivity extends BaseActivity {

    @Override
    protected final boolean isSwipeBackEnabled() {
        // Lets the user leave the page with a swipe-back gesture.
        return true;
    }

    private PageTitleView titleView;

    private LinearLayout scanTxtLayout;
    private LinearLayout explorerLayout;
    /**
     * These fields are package-private, so other classes in this package can reach them through
     * the activity instance.
     */
    TextView explorerText;
    TextView scanTxtText;

    HomeViewPager viewPager;
    FileDocPagerAdapter pagerAdapter;

    /**
     * A single listener handles both tab areas. It is built during field initialization with a
     * reference to this activity.
     */
    private View.OnClickListener clickListener = new AddLocalFileTabClickListener(
            AddLocalFileActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, otherwise those lookups
        // return null.
        setContentView(R.layout.ra_activity_add_document);
        // 获取页面组件
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        scanTxtLayout = (LinearLayout) findViewById(R.id.add_document_activity_scantxt_part);
        explorerLayout = (LinearLayout) findViewById(R.id.add_document_activity_explorer_part);
        explorerText = (TextView) findViewById(R.id.add_document_activity_explorer_textview);
        scanTxtText = (TextView) findViewById(R.id.add_document_activity_scantxt_textview);
        viewPager = (HomeViewPager) findViewById(R.id.add_document_view_pager);
        // 设置标题栏
        titleView.showLeftText().setLeftImagePadding(DimenUtils.dp2px(this, 15.0), DimenUtils.dp2px(this, 15.0)).setLeftImageClickListener(new TitleBackClickListener(this))
                .setTitle("导入本地文件").setTitleSize(17f);
        // 监听tab切换
        scanTxtLayout.setOnClickListener(clickListener);
        explorerLayout.setOnClickListener(clickListener);
        // 创建翻页适配器
        pagerAdapter = new FileDocPagerAdapter(getSupportFragmentManager());

        // Records the page-open statistics once per creation, before the pager is set up.
        logPageStatistic("importFile_onCreate");
        DataStatisticsHelper.recordOpEventWithExtra("FT01004",
                EventExtraBuilder.newBuilder().putExtra("d_scene", "0"));
        //viewPager关闭滑动支持
        viewPager.setScrollEnabled(false);
        // Scrolling is switched off before the adapter is attached, so tab clicks are the only way
        // to change pages.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener gets the activity so it can follow the current page.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without an adapter or a current fragment, the key goes straight to the default
            // handling.
            if (pagerAdapter == null) {
                return super.onKeyUp(keyCode, event);
            }
            LazyLoadFragment lazyLoadFragment = pagerAdapter.getCurrentFragment();
            if (lazyLoadFragment == null) {
                return super.onKeyUp(keyCode, event);
            }
            // Only an ExplorerFragment gets the first chance at the back key. If it handles it,
            // this returns false without calling super, so the default back handling is skipped.
            if (lazyLoadFragment instanceof ExplorerFragment) {
                boolean handled = ((ExplorerFragment) lazyLoadFragment).handleBack();
                if (handled) {
                    return false;
                } else {
                    return super.onKeyUp(keyCode, event);
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
