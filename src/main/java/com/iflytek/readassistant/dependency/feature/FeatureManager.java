/*
 * Decides once for the whole process which feature switches are on. The lazily built singleton
 * picks a configuration key in its constructor and fills a FeatureSet with the FeatureType values
 * that key allows. isFeatureEnabled then answers membership questions against that set. The set is
 * not changed after construction, so every caller sees the same answers for the life of the
 * process.
 */
package com.iflytek.readassistant.dependency.feature;

/**
 * 功能开关的配置与各渠道功能单独配置管理
 */
public class FeatureManager {

    /**默认配置*/
    private static final String CONFIG_KEY_DEFAULT="ZP8PE8TB";

    /**有搜索的配置*/
    private static final String CONFIG_KEY_WITH_SEARCH="GEFL6KV1";

    /**有第三方登陆的配置*/
    private static final String CONFIG_KEY_WITH_THIRD_LOGIN="XV08CSPK";

    /**有个推的配置*/
    private static final String CONFIG_KEY_WITH_PUSH="GTZAZQL0";

    /**有协议的配置*/
    private static final String CONFIG_KEY_WITH_AGREEMENT="D1Z0PIZT";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built manager.
     */
    private static volatile FeatureManager instance;
    private FeatureSet featureSet;
    private String configKey;

    /**
     * 构造
     */
    private FeatureManager() {
        // The key is fixed here, so the agreement branch below is the one that runs: only
        // THIRD_LOGIN, PUSH and AGREEMENT report as enabled, and SEARCH, GAME and the other types
        // answer false.
        configKey=CONFIG_KEY_WITH_AGREEMENT;

        if(CONFIG_KEY_DEFAULT.equals(configKey)){
            featureSet=new FeatureSet(CONFIG_KEY_DEFAULT);
            featureSet.addFeature(FeatureType.GAME);
        } else if (CONFIG_KEY_WITH_THIRD_LOGIN.equals(configKey)){
            featureSet=new FeatureSet(CONFIG_KEY_WITH_THIRD_LOGIN);
            featureSet.addFeature(FeatureType.THIRD_LOGIN);
            featureSet.addFeature(FeatureType.PUSH);
            featureSet.addFeature(FeatureType.AGREEMENT);
            featureSet.addFeature(FeatureType.GAME);
        }
        else if (CONFIG_KEY_WITH_PUSH.equals(configKey)) {
            featureSet = new FeatureSet(CONFIG_KEY_WITH_PUSH);
            featureSet.addFeature(FeatureType.THIRD_LOGIN);
            featureSet.addFeature(FeatureType.PUSH);
            featureSet.addFeature(FeatureType.AGREEMENT);
            featureSet.addFeature(FeatureType.GAME);
        } else if (CONFIG_KEY_WITH_AGREEMENT.equals(configKey)) {
            featureSet = new FeatureSet(CONFIG_KEY_WITH_AGREEMENT);
            featureSet.addFeature(FeatureType.THIRD_LOGIN);
            featureSet.addFeature(FeatureType.PUSH);
            featureSet.addFeature(FeatureType.AGREEMENT);
        }else if(CONFIG_KEY_WITH_SEARCH.equals(configKey)){
            featureSet = new FeatureSet(CONFIG_KEY_WITH_SEARCH);
            featureSet.addFeature(FeatureType.SEARCH);
            featureSet.addFeature(FeatureType.CONTENT);
            featureSet.addFeature(FeatureType.NOVEL_MALL);
            featureSet.addFeature(FeatureType.THIRD_LOGIN);
        } else {
            // 未知配置按默认配置处理
            featureSet = new FeatureSet(CONFIG_KEY_DEFAULT);
            featureSet.addFeature(FeatureType.GAME);
        }
    }

    /**
     * 获取单例
     *
     * @return FeatureManager
     */
    public static FeatureManager getInstance() {
        // The first check runs without the lock to keep the common path cheap; the second check
        // inside the lock stops two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (FeatureManager.class) {
                if (instance == null) {
                    instance = new FeatureManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断某特性功能是否开启
     *
     * @param featureType FeatureType
     * @return boolean
     */
    public final boolean isFeatureEnabled(FeatureType featureType) {
        // A plain lookup into the set built by the constructor; with the agreement set, PUSH
        // yields true and GAME yields false.
        return featureSet != null && featureSet.hasFeature(featureType);
    }

}
