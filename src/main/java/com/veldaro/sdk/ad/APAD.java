/*
 * Ad module that, once its configuration has loaded, starts each third-party ad SDK bundled with
 * the host. APAD is a single instance created through initialize, which releases any earlier
 * instance first. onConfigLoaded checks AdConfig validity and then, SDK by SDK, initializes only
 * those whose gate passes and whose id from AdConfig is non-null. tCash is called directly, while
 * the vivo, Xiaomi, OPPO and AdMob SDKs are reached by reflection through ReflectUtils, so they
 * need not be on the compile classpath.
 */
package com.veldaro.sdk.ad;

import android.content.Context;

import com.veldaro.sdk.ad.util.AdConfig;
import com.veldaro.sdk.ad.util.AdPermissions;
import com.veldaro.sdk.ad.util.ReflectUtils;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.APFuncModule;
import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.Method;

import io.presage.Presage;

public class APAD extends APFuncModule {
    private static APAD instance = null;

    /**
     * Static flag, true from class load. disable() turns it off and nothing here turns it back on;
     * onConfigLoaded does not read it.
     */
    private static boolean enabled = true;

    private APAD(Context context, String appID, String appKey) {
        super(context, appID, appKey, true);
    }

    @Override
    protected final void onModuleResume() { }

    @Override
    protected final void onModulePause() { }

    public static boolean isConfigured(Context context) {
        return AdConfig.getInstance(context).isValid();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void disable() {
        enabled = false;
    }

    /**
     * Synchronized so concurrent calls cannot interleave the release and replace. A repeat call
     * releases the previous module before creating the new one, so at most one APAD is held.
     */
    public static synchronized void initialize(Context context, String appID, String appKey) {
        if (instance != null) {
            instance.release();
            instance = null;
        }
        instance = new APAD(context, appID, appKey);
    }

    @Override
    public final void onConfigLoaded() {
        Logger.logToFile("APAD", "third party sdk init...");
        boolean isConfigReady = AdConfig.getInstance(APCore.getContext()).isValid();
        if (isConfigReady) {
            Logger.info("APAD", "init tcash if tcash sdk is added and ids are configed.");
            AdConfig.getInstance(APCore.getContext());
            String tCashID = AdConfig.getTcashId();
            // tCash starts only if the SDK is present and the id is non-null; an empty id still
            // passes this check.
            if (AdPermissions.isTcashSdkPresent() && tCashID != null) {
                Logger.info("APAD", "tcash sdk exist and tCashID in config file is not null, do init with appID: " + tCashID);
                Presage.getInstance().start(tCashID, APCore.getContext());
            } else {
                Logger.info("APAD", "tcash sdk do no exist or tCashID in config file is null, skip tCash SDK init.");
            }
            Logger.info("APAD", "init vivo sdk");
            AdConfig.getInstance(APCore.getContext());
            String vivoAdAppID = AdConfig.getVivoId();
            if (AdPermissions.isVivoSdkPresent() && vivoAdAppID != null) {
                Logger.info("APAD", "vivo sdk exist and appID is not null, ok, do init stuff, go ahead.");
                // The class name reaches ReflectUtils.loadClass in encoded form. getInstance is
                // invoked statically to get the SDK object, then init(Context, String) is called
                // on that object with the vivo id.
                final Class vivoSdkClass = ReflectUtils.loadClass("Y29tLnZpdm8ubW9iaWxlYWQubWFuYWdlci5WaXZvQWRNYW5hZ2Vy");
                final Method getInstanceMethod = ReflectUtils.findMethod(vivoSdkClass, "getInstance");

                Object vivoSdkInstance = ReflectUtils.invokeMethod(vivoSdkClass, getInstanceMethod);
                final Method initMethod = ReflectUtils.findMethod(vivoSdkClass, "init", Context.class, String.class);

                ReflectUtils.invokeMethod(vivoSdkInstance, initMethod, APCore.getContext(), vivoAdAppID);
            } else {
                Logger.info("APAD", "vivo sdk do not exist or appID is null, skip init.");
            }
            Logger.info("APAD", "init xiaomi sdk");
            AdConfig.getInstance(APCore.getContext());
            String xiaomiAdAppID = AdConfig.getXiaomiId();
            // Unlike the other branches, Xiaomi is gated by canShowNativeAds rather than an
            // SDK-presence check.
            if (AdPermissions.canShowNativeAds(APCore.getContext()) && xiaomiAdAppID != null) {
                Logger.info("APAD", "xiaomi sdk exist and appID is not null, do init.");
                final Class xiaomiSdkClass = ReflectUtils.loadClass("Y29tLm1pdWkuemV1cy5taW1vLnNkay5NaW1vU2Rr");
                final Class xiaomiListenerClass = ReflectUtils.loadClass("Y29tLm1pdWkuemV1cy5taW1vLnNkay5hcGkuSU1pbW9TZGtMaXN0ZW5lcg==");
                final Method method = ReflectUtils.findMethod(xiaomiSdkClass, "init", Context.class, String.class, String.class, String.class, xiaomiListenerClass);
                // The SDK's listener interface is implemented by a dynamic proxy backed by
                // XiaomiInitListener, which only logs the success or failure callback.
                final Object proxy = ReflectUtils.newProxy(xiaomiListenerClass, new XiaomiInitListener(this));

                // Static init call: the constant key and token strings are passed alongside the
                // configured app id and the proxy listener.
                ReflectUtils.invokeMethod(xiaomiSdkClass, method, APCore.getContext(), xiaomiAdAppID, "fake_app_key", "fake_app_token", proxy);
            } else {
                Logger.info("APAD", "xiaomi sdk do not exist or appID is null, skip init.");
            }
            Logger.info("APAD", "init oppo sdk");
            AdConfig.getInstance(APCore.getContext());
            String OPPOAdAppID = AdConfig.getOppoId();
            Logger.info("APAD", "oppo sdk exist? " + AdPermissions.isOppoSdkPresent());
            Logger.info("APAD", "oppoAppID: " + OPPOAdAppID);
            if (AdPermissions.isOppoSdkPresent() && OPPOAdAppID != null) {
                Logger.info("APAD", "oppo sdk exist and oppo appid is not null, init with appID: " + OPPOAdAppID);
                final Class oppoSdkClass = ReflectUtils.loadClass("Y29tLm9wcG8ubW9iYWQuYXBpLk1vYkFkTWFuYWdlcg==");
                final Object oppoSdkInstance = ReflectUtils.invokeMethod(oppoSdkClass, ReflectUtils.findMethod(oppoSdkClass, "getInstance"));
                // Here init is looked up on the runtime class of the returned instance rather than
                // on the loaded class, then called with the OPPO id.
                final Method method = ReflectUtils.findMethod(oppoSdkInstance.getClass(), "init", Context.class, String.class);

                ReflectUtils.invokeMethod(oppoSdkInstance, method, APCore.getContext(), OPPOAdAppID);

            } else {
                Logger.info("APAD", "oppo sdk do not exist or oppo appID is null, skip init.,");
            }
            Logger.info("APAD", "init admob sdk");
            AdConfig.getInstance(APCore.getContext());
            String admobAppID = AdConfig.getAdmobId();
            APCore.getContext();
            // AdMob init is a static initialize(Context, String) call on the loaded class with the
            // AdMob id. Unlike the other branches, a skip is not logged.
            if (AdPermissions.isAdmobSdkPresent() && admobAppID != null) {
                Logger.info("APAD", "admob sdk exist and appID is not null, do init stuff.");
                final Class admobSdkClass = ReflectUtils.loadClass("Y29tLmdvb2dsZS5hbmRyb2lkLmdtcy5hZHMuTW9iaWxlQWRz");
                final Method method = ReflectUtils.findMethod(admobSdkClass, "initialize", Context.class, String.class);

                ReflectUtils.invokeMethod(admobSdkClass, method, APCore.getContext(), admobAppID);
            }
        } else {
            Logger.logToFile("APAD", "ad config no exist, skip init third party sdk.");
        }
    }

    @Override
    public final String getModuleName() {
        // The module reports its name as "AdConfig", not "APAD".
        return "AdConfig";
    }
}
