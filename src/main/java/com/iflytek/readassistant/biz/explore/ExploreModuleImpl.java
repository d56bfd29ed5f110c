/*
 * Startup hook for the explore module: init() gets the FragmentProvider from ModuleFactory and
 * initializes it. ChannelPagerAdapter later asks this same provider to create channel pages.
 */
package com.iflytek.readassistant.biz.explore;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.fragment.FragmentProvider;
import com.iflytek.readassistant.route.startup.StartupHandler;

/**
 * 发现内容模块实现类
 */
class ExploreModuleImpl implements StartupHandler {

    // 模块初始化方法
    @Override
    public void init() {
        // 初始化fragment创建Provider
        FragmentProvider fragmentProvider = ModuleFactory.getModule(FragmentProvider.class);
        fragmentProvider.init();
    }
}
