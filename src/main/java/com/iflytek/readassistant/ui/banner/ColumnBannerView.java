/*
 * A carousel sized as a list row that builds its pages from BannerManager's banner list. It loads
 * banners once during construction, and again on each BannerChangedEvent that arrives while the
 * view is attached to a window. It hides itself when there are no banners. A single banner turns
 * the turning-related options off, while several banners start automatic turning.
 */
package com.iflytek.readassistant.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.readassistant.base.util.CheckUtils;
import com.iflytek.readassistant.base.util.UiUtils;
import com.iflytek.readassistant.business.banner.BannerChangedEvent;
import com.iflytek.readassistant.business.banner.BannerInfo;
import com.iflytek.readassistant.business.banner.BannerManager;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventModuleType;
import com.iflytek.readassistant.ui.skin.attr.PageIndicatorAttr;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.skin.manager.SkinAttrBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通版块轮播图
 */
public class ColumnBannerView extends ConvenientBanner<BannerItem> {

    public ColumnBannerView(Context context) {
        this(context, null);
    }

    public ColumnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // AbsListView layout params, the type a list-family parent expects for its rows, with a
        // fixed height of 145 dp.
        setLayoutParams(
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        UiUtils.dip2px(getContext(), 145.0)));
        // 刷新轮播图
        refreshBanners();
        // 设置指示器皮肤
        PageIndicatorAttr indicator = new PageIndicatorAttr(new int[]{
                R.drawable.ra_bg_column_banner_indicator_dark,
                R.drawable.ra_bg_column_banner_indicator_white});
        SkinAttrBinder.with(this).addAttr(indicator).apply(false);

    }

    /**
     * 刷新轮播图
     */
    private void refreshBanners() {
        // Items are rebuilt from scratch on each call, so the pages mirror the manager's current
        // list.
        List<BannerItem> bannerItems = new ArrayList<>();
        List<BannerInfo> banners = BannerManager.getInstance()
                .getBannerList();

        if (CheckUtils.isEmpty(banners)) {
            // With no banners the view collapses with GONE and the page setup below is skipped.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            for (BannerInfo banner : banners) {
                BannerItem item = new BannerItem(banner);
                bannerItems.add(item);
            }

            //设置轮播页面
            setPages(new BannerHolderCreator(this), bannerItems);

            //设置是否自动切换
            boolean isSingle = banners.size() == 1;
            // For one banner the one-letter setters get false and the no-argument call runs. For
            // two or more they get true and turning starts with an interval of 8000.
            a(!isSingle);
            if (isSingle) {
                c(false);
                b(false);
                a();
            } else {
                c(true);
                b(true);
                startTurning(8000L);
            }

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Changes made while the view is detached are not picked up on reattach, since
        // refreshBanners runs only during construction and on events.
        EventBusManager.register(this,
                EventModuleType.BANNER);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventModuleType.BANNER);
    }

    public void onEventMainThread(BannerChangedEvent event) {
        refreshBanners();

    }
}
