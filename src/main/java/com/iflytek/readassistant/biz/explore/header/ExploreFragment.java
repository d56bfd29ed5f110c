/*
 * Explore page of the home screen. It shows a pager of channel pages under a scrolling title
 * indicator and hands page logic to an ExplorePresenter. onCreate creates and attaches the
 * presenter. initContent builds the views, binds the indicator to the pager and then calls
 * handleCreate, which pushes the channels and current tab back through setChannels and
 * setCurrentTab. The package-private channels list is shared by reference with ChannelPagerAdapter
 * and read by NavigatorAdapter, so it is changed in place and never replaced. Resume, pause,
 * visibility and destroy are forwarded to the presenter, and a HomeEvent is posted after loading.
 */
package com.iflytek.readassistant.biz.explore.header;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.explore.ui.listener.ExploreTabListener;
import com.iflytek.readassistant.biz.explore.ui.presenter.ExplorePresenter;
import com.iflytek.readassistant.biz.explore.ui.presenter.ExploreView;
import com.iflytek.readassistant.biz.explore.ui.view.adapter.ChannelPagerAdapter;
import com.iflytek.readassistant.biz.home.HomeEvent;
import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 描述：发现页Fragment
 */
public final class ExploreFragment extends LazyLoadFragment implements ExploreView {

    // ViewPager组件
    private HomeViewPager viewPager;

    // Indicator组件
    private MagicIndicator magicIndicator;

    // 搜索按钮
    private View searchButton;

    // 频道分页适配器
    private ChannelPagerAdapter adapter;

    /**
     * Package-private so that PageChangeListener and TabClickListener can forward page and tab
     * events to it. It stays null until onCreate runs.
     */
    ExplorePresenter presenter;

    // 频道列表
    List<Channel> channels = new ArrayList<>();

    // 搜索框点击监听者
    private View.OnClickListener searchClickListener = new SearchButtonClickListener(this);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("ExploreFragment", "onCreate()");
        presenter = new ExplorePresenter();
        presenter.attachView(this);

        BannerService bannerService = ModuleFactory.getModule(BannerService.class);
        bannerService.init(null);
    }

    @Override
    public final void initContent(View rootView) {
        Logger.d("ExploreFragment", "onContentViewInflated()");
        viewPager = (HomeViewPager) rootView.findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        // 搜索按钮点击事件
        searchButton = rootView.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(searchClickListener);
        // ViewPager事件监听
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // 频道设置点击事件
        View editView = rootView.findViewById(R.id.btn_channel_edit);
        editView.setOnClickListener(new ChannelEditClickListener(this));

        // ViewPager配置
        adapter = new ChannelPagerAdapter(getContext(), getChildFragmentManager(), channels);
        // The adapter receives the shared channels list itself, so setChannels only needs to
        // notify it after refilling the list.
        viewPager.setAdapter(adapter);

        // MagicIndicator配置
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        SkinBuilder.with(commonNavigator).addAttrs(new DynamicAttr(
                "commonNavigatorChange")).apply(false);
        commonNavigator.setAdapter(new NavigatorAdapter(this));
        // MagicIndicator初始化
        magicIndicator.setNavigator(commonNavigator);
        // LinearLayout配置
        LinearLayout linearLayout = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, never at the ends. Each divider is a
        // ChannelDivider, 10 dp wide.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(new ChannelDivider(this));
        // 设定ViewPager
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // 应用皮肤
        SkinBuilder.with(rootView).apply(true);

        // 初始化Presenter
        presenter.handleCreate();

        // 以搜索功能屏蔽控制按钮是否展示
        boolean isFunctionOpen = FeatureManager.getInstance().isFeatureEnabled(
                FeatureType.SEARCH);
        searchButton.setVisibility(isFunctionOpen ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.ra_fragment_explore;
    }

    @Override
    public final void showLoading(String error) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void setChannels(List<Channel> channels) {
        // Clears and refills the same list instead of assigning a new one, because both pager and
        // navigator adapters read this exact instance. A null or empty argument leaves no
        // channels.
        this.channels.clear();
        if (!CollectionUtils.isEmpty(channels)) {
            this.channels.addAll(channels);
        }
        // 刷新MagicIndicator
        magicIndicator.getNavigator().notifyDataSetChanged();
        // 刷新适配器
        adapter.notifyDataSetChanged();
    }

    /**
     * Jumps to the page without animation. When the index differs from the current page, the pager
     * still fires onPageSelected, so PageChangeListener stores the index in the channel manager.
     */
    @Override
    public final void setCurrentTab(int index) {
        // 频道切换，无平滑滚动
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public final int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    @Override
    public final ExploreTabListener getCurrentTabCallback() {
        // The adapter's current fragment is the page the pager last made primary. Null is returned
        // when there is no such page yet, or when that page does not implement ExploreTabListener;
        // in that case the presenter skips the callback.
        Fragment currentFragment = adapter.getCurrentFragment();
        if (currentFragment instanceof ExploreTabListener) {
            return ((ExploreTabListener) currentFragment);
        }
        return null;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger.d("ExploreFragment", "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        Logger.d("ExploreFragment", "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Logger.d("ExploreFragment", "onAttach()");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger.d("ExploreFragment", "onDetach()");
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("ExploreFragment", "onActivityCreated()");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger.d("ExploreFragment", "onStart()");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger.d("ExploreFragment", "onStop()");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.d("ExploreFragment", "onResume()");
        // The presenter ignores the first resume. Only later resumes while visible send the
        // foreground callback to the current page.
        presenter.handleResume();

        // When isLoaded is false, no event is posted here; lazyLoad below posts one when it runs.
        if (isLoaded()) {
            // 已加载时发送首页事件
            EventBusManager.getBus(EventBusKeys.HOME).post(new HomeEvent());
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d("ExploreFragment", "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        // This callback can arrive before onCreate has created the presenter, hence the null
        // check. The presenter itself also ignores hints until handleCreate has run.
        if (presenter != null) {
            presenter.handleUserVisibleHint(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected final void lazyLoad() {
        // Posts a HomeEvent on the HOME bus each time lazy loading runs, after the superclass has
        // done its part.
        super.lazyLoad();
        // 发送首页事件
        EventBusManager.getBus(EventBusKeys.HOME).post(new HomeEvent());
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.d("ExploreFragment", "onPause()");
        // The presenter sends the background callback to the current page while visible, unless
        // the activity is finishing.
        presenter.handlePause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.d("ExploreFragment", "onDestroy()");
        // The presenter's destroy unregisters it from the CHANNEL and HOME buses it joined in
        // handleCreate.
        presenter.destroy();
    }
}
