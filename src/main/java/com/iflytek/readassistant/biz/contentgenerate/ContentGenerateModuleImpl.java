/*
 * Module hooks for content generation. init schedules the delayed UC resource preload, and
 * getConfig forwards lookups to GlobalConfigHelper with the caller's default.
 */
package com.iflytek.readassistant.biz.contentgenerate;

import com.iflytek.readassistant.biz.contentgenerate.preload.UcResourcePreloader;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.route.config.ConfigProvider;

/**
 * 内容生成模块
 */
public class ContentGenerateModuleImpl implements ConfigProvider {

    @Override
    public void init() {
        UcResourcePreloader.schedule();
    }

    @Override
    public String getConfig(String prefix, String key, String defaultValue) {
        return GlobalConfigHelper.getInstance().getConfigValue(prefix, key, defaultValue);
    }

}
