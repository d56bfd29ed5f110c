/*
 * Main activity: four bottom tabs over a HomeViewPager that cannot be swiped. onCreate builds the
 * pager and the tab bar, then restores the last saved tab from FLYSETTING. It wraps itself in a
 * ContextHolder for HomeBizProxy, then either shows the user guide or queues a shown SplashStatus,
 * and registers for sticky MAIN-bus events. Lifecycle calls, new intents and back-key releases are
 * forwarded to the proxy. Bus events switch tabs or reapply the status bar, whose colour depends
 * on the current tab and on whether a splash ad is showing. onDestroy tears all of this down.
 */
package com.iflytek.readassistant.biz.home.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.home.HomeEvent;
import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.biz.home.ShortcutUtils;
import com.iflytek.readassistant.biz.home.main.adapter.HomePagerAdapter;
import com.iflytek.readassistant.biz.home.main.guide.HomeBizProxy;
import com.iflytek.readassistant.biz.home.main.guide.HomeModuleIds;
import com.iflytek.readassistant.biz.home.main.guide.userguide.UserGuideManager;
import com.iflytek.readassistant.biz.splash.view.SplashAdManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.HomeNewsRoute;
import com.iflytek.readassistant.dependency.base.settings.ActivityBaseConfig;
import com.iflytek.readassistant.dependency.base.settings.SettingsBuilder;
import com.iflytek.readassistant.dependency.base.event.TypeZeroEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.font.base.log.FontLog;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.lifecycle.AppStateMonitor;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.LaunchTimeRecorder;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 首页
 * 
 */
public class Home extends BaseActivity implements View.OnClickListener {
    // 底部tab标签文字和图标
    String[] tabTitles = HomeTabs.TAB_TITLES;
    /**
     * tabTitles and tabIcons are package-private so TabAdapter can read them. Both arrays are
     * indexed by tab position.
     */
    int[] tabIcons = HomeTabs.TAB_ICONS;
    private MagicIndicator indicator;
    /**
     * Package-private because TabClickListener reads and sets its current item.
     */
    HomeViewPager viewPager;
    private ContextHolder contextHolder;
    private HomeBizProxy homeController;
    private FrameLayout rootLayout;
    /**
     * Cleared on the first gain of window focus, so cold-launch time is measured only once per
     * activity instance.
     */
    boolean firstFocus = true;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onCreate(savedInstanceState);

        // 添加快捷方式
        ShortcutUtils.addAppShortcut(this);

        setContentView(R.layout.ra_activity_home);

        rootLayout = (FrameLayout) findViewById(R.id.home_root_layout);

        viewPager = (HomeViewPager) findViewById(R.id.home_view_pager);
        // With swiping off, pages change only when tab clicks or bus events call setCurrentItem.
        viewPager.setScrollEnabled(false);
        // With four tabs, a limit of 3 keeps every page attached whichever tab is current.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // The listener saves tabs 0 to 2 as the start page and records a statistic on each
        // selection.
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));

        indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(
                this);
        commonNavigator.setAdjustMode(true);
        SkinViewFactory.wrapView(commonNavigator).addAttrs(new DynamicAttr[] { new DynamicAttr("commonNavigatorChange") });

        commonNavigator.setAdapter(new TabAdapter(this));
        indicator.setNavigator(commonNavigator);
        // Binding makes the tab bar follow the pager's scrolling and selection.
        ViewPagerHelper.bind(indicator, viewPager);
        // 初始化时根据配置设置选中的底部标签
        String initHomePage = SettingsStore.getStore("FLYSETTING")
                .getString("key_selected_home_page_v1");
        // This is the inverse of HomePagePrefs.setSelectedPage. For example, "content" gives 1,
        // and a missing or unknown value opens tab 0. Tab 3 is never restored.
        int initPageIndex;
        if ("novel".equals(initHomePage)) {
            initPageIndex = 2;
        } else if ("content".equals(initHomePage)) {
            initPageIndex = 1;
        } else if ("document".equals(initHomePage)) {
            initPageIndex = 0;
        } else {
            initPageIndex = 0;
        }
        viewPager.setCurrentItem(initPageIndex, false);
        // 初始页面为文档页时统计
        if (initPageIndex == 0) {
            DataStatisticsHelper.recordOpEvent("FT01001");
        }

        // The holder keeps only weak references and is cleared in onDestroy.
        contextHolder = new ContextHolder();
        contextHolder.setAppContext(getApplicationContext());
        contextHolder.setContext(this);
        contextHolder.setRootView(rootLayout);
        // Seven module ids are passed in this order. The proxy receives onCreate right after it is
        // constructed.
        homeController = new HomeBizProxy(contextHolder, new int[] { HomeModuleIds.FIRST,
                HomeModuleIds.SECOND, HomeModuleIds.THIRD, HomeModuleIds.FOURTH, HomeModuleIds.FIFTH,
                HomeModuleIds.SIXTH, HomeModuleIds.SEVENTH });
        homeController.onCreate(savedInstanceState);

        boolean isNeedUserGuide = UserGuideManager.getInstance().isNeedShowUserGuide();
        // When no guide is needed, the ad is marked as not showing. The SplashStatus post is
        // queued on the main handler, so it runs after onCreate returns.
        if (isNeedUserGuide) {
            UserGuideManager.getInstance().showUserGuide();
        } else {
            FontLog.debug("Home", "initUserGuide()| not need show user guide");
            SplashAdManager.getInstance().setAdShowing(false);
            TaskHandlers.getMainHandler().post(new ShowUserGuideTask(this));
        }
        // 注册sticky事件
        EventBusManager.registerSticky(this, EventBusKeys.MAIN);
    }

    /**
     * super is not called, so nothing, fragment state included, is saved for recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The event's status is used directly as the tab index. The event is then removed from the
     * sticky cache, so registering again does not replay it.
     */
    public void onEventMainThread(TypeZeroEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(event.getStatus(), false);
        }

        // 移除掉该事件
        EventBusManager.getBus(EventBusKeys.MAIN).removeStickyEvent(event);
    }

    @Override
    public void onEventMainThread(EventBaseParam event) {
        FontLog.debug("Home", "onEventMainThread()| event = " + event);
        if (event == null) {
            FontLog.debug("Home", "onEventMainThread()| event is null ");
        } else if (event instanceof com.iflytek.readassistant.biz.listenfavorite.ui.event.HomeTabSwitchEvent) {
            com.iflytek.readassistant.biz.listenfavorite.ui.event.HomeTabSwitchEvent evt = (com.iflytek.readassistant.biz.listenfavorite.ui.event.HomeTabSwitchEvent) event;
            viewPager.setCurrentItem(evt.getTabIndex(), false);
        } else if (event instanceof HomeEvent) {
            applyStatusBarConfig();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Proxy calls are null-checked here and in the other lifecycle methods, and onDestroy sets
        // the proxy to null.
        if (homeController != null) {
            homeController.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeController != null) {
            homeController.onResume();
        }
        AppStateMonitor.getInstance();
        AppStateMonitor.onAppResume();
        // Each resume while tab 1 is current posts a new HomeNewsRoute on the MAIN bus.
        if (viewPager.getCurrentItem() == 1) {
            EventBusManager.getBus(EventBusKeys.MAIN).post(new HomeNewsRoute());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both conditions hold only once, so later focus changes do nothing.
        if (hasFocus && firstFocus) {
            firstFocus = false;
            long coldLaunchTime = LaunchTimeRecorder.getColdLaunchStartTime(this);
            // -1 means no cold-launch start was recorded. Otherwise the elapsed time is logged and
            // the start is cleared. For example, a start at 1000 ms and a current time of 2500 ms
            // logs 1500.
            if (coldLaunchTime != -1) {
                long coldLaunchTimeUsage = System.currentTimeMillis() - coldLaunchTime;
                FontLog.debug("Home",
                        "onWindowFocusChanged() coldLaunchTimeUsage = " + coldLaunchTimeUsage);

                LaunchTimeRecorder.clearColdLaunchStartTime(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (homeController != null) {
            homeController.onPause();
        }
        AppStateMonitor.getInstance();
        AppStateMonitor.onAppPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (homeController != null) {
            homeController.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeController != null) {
            // destroy is static, yet it runs only when onCreate got far enough to build the proxy.
            HomeBizProxy.destroy();
        }

        if (contextHolder != null) {
            // Clearing drops the weak references, so every getter on this holder returns null from
            // here on.
            contextHolder.clear();
            contextHolder = null;
        }

        if (homeController != null) {
            homeController = null;
        }

        // Runs on every destroy, whether or not setup finished.
        DocumentManager.release();
 
        // Pairs with registerSticky in onCreate.
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.MAIN);
        FontLog.debug("Home", "----> onDestroy() end");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The proxy gets the first chance at back: a true return consumes the key, otherwise
        // default handling runs. Other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (homeController != null) {
                if (homeController.onKeyUp(keyCode, event))
                    return true;
            }
            FontLog.info("Home", " onKeyDown : can exit");
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected final void overridePageTransition() {
    }

    @Override
    protected final ActivityBaseConfig buildSystemBarConfig() {
        // Returns the base config until onCreate assigns viewPager.
        if (viewPager == null) {
            return super.buildSystemBarConfig();
        }
        int tabIndex = viewPager.getCurrentItem();
        // The status bar is white while a splash ad shows or while tab 1 is current. Otherwise it
        // uses the skin's main colour with both flags false. For example, tab 2 with no ad gives
        // the main-colour config.
        return SplashAdManager.getInstance().isAdShowing() ? buildWhiteStatusBarConfig()
                : (tabIndex == 1 ? buildWhiteStatusBarConfig() : new SettingsBuilder()
                .setMode(SkinManagerImpl.getInstance().getResources().getColor(R.color.ra_color_main))
                .setFlag(false).setOtherFlag(false).getConfig());
    }

}
