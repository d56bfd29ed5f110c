/*
 * Base for feature modules that each wait for their own remote config. The constructor sets the
 * core context, optionally starts APCore, then registers a ModuleConfigReceiver for the token and
 * config-result broadcasts. On the token broadcast the receiver queues a load of the config named
 * by getModuleName, and on a usable result it unregisters itself and calls onConfigLoaded. When
 * built from an Activity, lifecycle callbacks forward that Activity's resume and pause to the
 * module, and release undoes both registrations.
 */
package com.veldaro.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.veldaro.sdk.core.util.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class APFuncModule extends Application {
    /**
     * Receivers are keyed by module name and shared across instances, so constructing a module
     * again replaces the receiver for that name instead of adding a second one.
     */
    static Map<String, BroadcastReceiver> receivers = new HashMap<>();
    private ActivityLifecycleCallbacks lifecycleCallbacks;
    private BroadcastReceiver moduleReceiver;

    public APFuncModule(Context context, String appID, String channelID, boolean initApCore) {
        if (context != null) {
            APCore.setContext(context.getApplicationContext());
        }
        // A non-empty channel id in the manifest meta-data overrides the channelID argument after
        // trimming. A missing package only prints the trace and keeps the argument.
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                String channelIDStr = null;
                if (bundle != null) {
                    channelIDStr = bundle.getString("com.veldaro.android.CHANNEAL_ID");
                }
                if (channelIDStr != null && !channelIDStr.trim().equals("")) {
                    channelID = channelIDStr.trim();
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // With initApCore false, no core config or token load is started here, so the receiver
        // below only reacts to a token broadcast sent by another init.
        if (initApCore) {
            APCore.init(context, appID, channelID);
        }


        moduleReceiver = new ModuleConfigReceiver(this);
        // getModuleName is abstract and called during construction, before subclass fields are
        // initialised, so a subclass must return the name without relying on its own fields.
        if (receivers.containsKey(getModuleName())) {
            try {
                APCore.getContext().unregisterReceiver(receivers.get(getModuleName()));
                Logger.info("APFuncModule", "remove previously registered broadcast receiver for module: " + getModuleName());
            } catch (Exception e) {
                Logger.info("APFuncModule", "remove previously registered broadcast receiver failed.");
            }
            receivers.remove(getModuleName());
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(APCore.getConfigResultAction());
        intentFilter.addAction(APCore.getTokenAction());
        // Registration comes after init, so the action strings carry the package name of the
        // stored context.
        APCore.getContext().registerReceiver(moduleReceiver, intentFilter);
        receivers.put(getModuleName(), moduleReceiver);

        // Only an Activity context gets lifecycle forwarding, and the callbacks compare against
        // this exact Activity.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            ActivityLifecycleCallbacks activityLifecycleCallbacks = new ModuleLifecycleCallbacks(this, context);
            lifecycleCallbacks = activityLifecycleCallbacks;
            activity.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }

    }

    /**
     * Removes the lifecycle callbacks through the given Activity's application and clears the
     * field. A null Activity leaves both untouched.
     */
    void unregisterLifecycleCallbacks(Activity activity) {
        if (null != activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    protected abstract void onModuleResume();

    protected abstract void onModulePause();

    protected abstract void onConfigLoaded();

    protected abstract String getModuleName();

    /**
     * Teardown swallows every failure, including from an already unregistered receiver. The
     * lifecycle callbacks are removed through APCore's current Activity, which only init sets.
     */
    protected final void release() {
        try {
            if (moduleReceiver != null) {
                APCore.getContext().unregisterReceiver(moduleReceiver);
            }
        } catch (Exception e) {

        }
        try {
            if (null != lifecycleCallbacks) {
                if (null != APCore.getCurrentActivity()) {
                    unregisterLifecycleCallbacks(APCore.getCurrentActivity());
                }
            }

        } catch (Exception e) {

        }
    }

}
