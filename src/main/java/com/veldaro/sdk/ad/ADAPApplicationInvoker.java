/*
 * Hooks the host application's lifecycle to set up the ad module: on base-context attach and on
 * application create it stores the context in APCore, and on create it also registers two
 * broadcast receivers, one for installed packages and one for a debug action. Both callbacks apply
 * the same readiness test, a valid AdConfig plus a non-empty zk id. Only when that passes and
 * AdPermissions reports RqSdk present do they forward to RqSdk, and the create path also
 * initializes MainSDK.
 */
package com.veldaro.sdk.ad;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.veldaro.sdk.ad.receiver.ADReceiver;
import com.veldaro.sdk.ad.receiver.APKInstallReceiver;
import com.veldaro.sdk.ad.util.AdConfig;
import com.veldaro.sdk.ad.util.AdPermissions;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.ModuleApplicationHook;
import com.veldaro.sdk.core.util.Logger;
import com.asdk.RqSdk;
import com.main.ads.MainSDK;

public class ADAPApplicationInvoker implements ModuleApplicationHook {
    @Override
    public final void onApplicationCreate(Application application) {
        Logger.info("ADAPApplicationInvoker", "onApplicationCreate");
        // Any exception from storing the context is swallowed, so receiver registration and the
        // SDK gate below still run.
        try {
            APCore.setContext(application.getApplicationContext());
        }catch (Exception e) { }
        Logger.info("ADAPApplicationInvoker", "registerAppInstallReceiver");
        APKInstallReceiver appInstallReceiver = new APKInstallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Package-added intents carry the package as a package: URI, so the "package" data scheme
        // is needed for this filter to match them at all.
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        application.getApplicationContext().registerReceiver(appInstallReceiver, intentFilter);
        Logger.info("ADAPApplicationInvoker", "registerDebugReceiver.");
        ADReceiver adReceiver = new ADReceiver();
        intentFilter = new IntentFilter();
        // The action is the host's own package name with scheme "modify". The receiver is exported,
        // so such a broadcast sent from outside the app (e.g. by adb) reaches ADReceiver.
        intentFilter.addAction(application.getPackageName());
        intentFilter.addDataScheme("modify");
        application.getApplicationContext().registerReceiver(adReceiver, intentFilter);
        boolean isConfigReady = AdConfig.getInstance(application.getApplicationContext()).isValid();
        if (isConfigReady) {
            String zkID = AdConfig.getZkId();
            Logger.info("ADAPApplicationInvoker", "zkID is :" + zkID);
            // Readiness needs a valid config and a zk id that is neither null nor empty. For
            // example, a valid config with zkID "" leaves RqSdk and MainSDK untouched.
            isConfigReady = zkID != null && !zkID.equals("");
        }
        if (AdPermissions.isRqSdkPresent() && isConfigReady) {
            RqSdk.applicationOnCreate(application);
            final Application application2 = application;
            MainSDK.init(application2.getApplicationContext());
        }
    }

    @Override
    public final void onAttachBaseContext(Context context) {
        Logger.info("ADAPApplicationInvoker", "onApplicationAttachBaseContext");
        try {
            APCore.setContext(context);
        }catch (Exception e) { }

        boolean isConfigReady = AdConfig.getInstance(context).isValid();
        if (isConfigReady) {
            String zkID = AdConfig.getZkId();
            Logger.info("ADAPApplicationInvoker", "zkID is :" + zkID);
            isConfigReady = zkID != null && !zkID.equals("");
        }
        // Same gate as onApplicationCreate, but only RqSdk's attach step runs here; MainSDK is
        // initialized only on create.
        if (AdPermissions.isRqSdkPresent() && isConfigReady) {
            RqSdk.attachBaseContext(context);
        }
    }
}
