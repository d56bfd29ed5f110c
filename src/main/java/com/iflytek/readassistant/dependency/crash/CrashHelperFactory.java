/*
 * Lazily builds one process-wide CrashHelper and picks the collection platform from configuration.
 * The first getCrashHelper call initialises CrashHelperSingleton, reads the platform setting
 * through ConfigProvider and creates a Bugly or Drip helper. It wraps that helper in
 * ObserveUidCrashHelper when no user id is known yet. Later calls return the cached helper.
 */
package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.ModuleRouter;
import com.iflytek.readassistant.route.config.ConfigProvider;
import com.iflytek.ys.common.crash.CrashHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 异常处理工厂
 */
public class CrashHelperFactory {
    /**
     * Holds the helper once it is built; it is written only inside the synchronized block.
     */
    private static CrashHelper crashHelper = null;

    public static CrashHelper getCrashHelper() {
        // Double-checked: the outer test skips locking after the first build, and the inner test
        // keeps two racing threads from building two helpers.
        if (crashHelper == null) {
            synchronized (CrashHelperFactory.class) {
                if (crashHelper == null) {
                    // 关联初始化instance
                    CrashHelperSingleton.getInstance();
                    CrashHelper helper;
                    final ConfigProvider configProvider = ModuleRouter.getModule(
                            ConfigProvider.class);
                    String platform = configProvider.getConfig("crash_collect_platform", "key_collect_crash_platform", null);
                    // Only the exact value "bugly" selects Bugly. A missing setting (null), an
                    // empty value or any other value falls through to Drip, and calling equals on
                    // the literal copes with null.
                    if ("bugly".equals(platform)){
                        Logger.debug("CrashHelperFactory", "createCrashHelper()| create bugly helper");
                        helper = com.iflytek.ys.common.crash.CrashHelperFactory
                                .createBugly("YOUR_BUGLY_APP_ID");
                    } else {
                        Logger.debug("CrashHelperFactory", "createCrashHelper()| create drip helper");
                        helper = com.iflytek.ys.common.crash.CrashHelperFactory
                                .createDrip("YOUR_DRIP_APP_ID");
                        // Only the Drip helper gets DripCrashListener, which forwards crash text
                        // to DataStatisticsHelper.
                        helper.setListener(new DripCrashListener());
                    }

                    // With an empty uid the helper is wrapped, so its user id is filled in once
                    // UidManager reports one. With a uid already present the plain helper is
                    // cached, and no user id is set here.
                    crashHelper = StringUtils.isEmpty((CharSequence) UidManager.getInstance().getUid())
                            ? new ObserveUidCrashHelper(helper) : helper;
                }
            }
        }
        return crashHelper;
    }

}
