/*
 * Hosts the local-file import screen: a title bar with a back button, two clickable sections for
 * TXT scanning and the file manager, and a pager of import fragments whose swiping is turned off.
 * Both sections share one ImportClickListener, page changes go to ImportPageChangeListener, and
 * the back key is first offered to the current fragment when it implements BackInterceptable.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.dependency.statisitics.EventStatistics;
import com.iflytek.readassistant.dependency.statisitics.StatisticsBuilder;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.fragment.BaseFragment;
import com.iflytek.readassistant.voicereader.R;

/**
 * @Description: 导入文件界面
 */
public class AddLocalFileActivity extends BaseActivity {
    private PageTitleView titleView;
    private LinearLayout scanTxtPart;// 扫描导入TXT文件
    private LinearLayout explorerPart;//文件管理器导入
    TextView explorerTextView;
    TextView scanTxtTextView;
    HomeViewPager viewPager;
    ImportPagerAdapter adapter;

    /**
     * Created at construction, before initViews binds it to both sections.
     */
    private View.OnClickListener clickListener = new ImportClickListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_add_document);
        initViews();
    }

    private void initViews() {
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        scanTxtPart = (LinearLayout) findViewById(R.id.add_document_activity_scantxt_part);
        explorerPart = (LinearLayout) findViewById(R.id.add_document_activity_explorer_part);
        explorerTextView = (TextView) findViewById(R.id.add_document_activity_explorer_textview);
        scanTxtTextView = (TextView) findViewById(R.id.add_document_activity_scantxt_textview);

        viewPager = (HomeViewPager)this.findViewById(R.id.add_document_view_pager);

        int sizePx = DensityUtils.dp2px(this, 15.0);
        this.titleView.showBackButton()
                .setHorizontalPadding(sizePx, sizePx)
                .setOnBackClickListener(new TitleBackListener(this))
                .setTitle("导入本地文件")
                .setTitleSize(17f);


        scanTxtPart.setOnClickListener(clickListener);

        explorerPart.setOnClickListener(clickListener);

        adapter = new ImportPagerAdapter(getSupportFragmentManager());

        // An action log entry and an FT01004 event with d_scene 0 are recorded each time the views
        // are built.
        this.logAction("importFile_onCreate");

        EventStatistics.onEvent("FT01004",StatisticsBuilder.create()
                .put("d_scene","0"));

        // Swiping is disabled, so the visible page changes only through code, not by dragging.
        viewPager.setScrollEnabled(false);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ImportPageChangeListener(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is special-cased; every other key goes straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adapter == null) {
                return super.onKeyUp(keyCode, event);
            }
            BaseFragment currentPage = adapter.getCurrentFragment();
            if (currentPage == null) {
                return super.onKeyUp(keyCode, event);
            }
            // When the current fragment consumes the back press, returning false without calling
            // super keeps the default back handling from running; if it declines, is not
            // BackInterceptable, or the adapter or fragment is missing, super handles the key.
            if (currentPage instanceof BackInterceptable) {
                if (((BackInterceptable) currentPage).interceptBackPressed()) {
                    return false;
                } else {
                    return super.onKeyUp(keyCode, event);
                }            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
