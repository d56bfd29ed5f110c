/*
 * Forwards Application lifecycle events to module hooks found by class name. Each dispatch loads
 * every listed class by reflection, creates a fresh instance with its no-argument constructor and
 * calls the matching ModuleApplicationHook method. A class that is absent or not a hook is logged
 * and skipped, so every listed module is optional. Dispatching creation also registers a debug
 * receiver on the application context.
 */
package com.veldaro.sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.veldaro.sdk.core.receiver.DebugReceiver;
import com.veldaro.sdk.core.util.Logger;

import java.util.HashSet;
import java.util.Set;

public final class ModuleApplicationLoader {
    /**
     * Being a HashSet, the set gives no fixed order in which modules are called.
     */
    private static Set<String> invokerClassNames = new HashSet<>();

    static {
        invokerClassNames.clear();
        invokerClassNames.add("com.veldaro.sdk.ad.ADAPApplicationInvoker");
        invokerClassNames.add("com.veldaro.sdk.core.track.TrackAPApplicationInvoker");
        invokerClassNames.add("com.veldaro.sdk.pub.PubAPApplicationInvoker");
    }

    public static void dispatchApplicationCreate(Application application) {

        for (String invokerClassName : invokerClassNames) {
            try {
                Class<?> invoker = Class.forName(invokerClassName);
                // A new instance is built on every dispatch, so a hook cannot carry state in its
                // own instance fields from the create call to the attach call.
                ModuleApplicationHook moduleApplicationHook = (ModuleApplicationHook) invoker.newInstance();
                moduleApplicationHook.onApplicationCreate(application);
            } catch (Exception e) {
                Logger.info("APApplication", "callFuncModuleApplicationCreate failed: " + e.getCause());
            }
        }

        // The debug receiver listens for the package name as the action with a display or log data
        // scheme.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(application.getPackageName());
        intentFilter.addDataScheme("display");
        intentFilter.addDataScheme("log");
        application.getApplicationContext().registerReceiver(new DebugReceiver(), intentFilter);
    }

    public static void dispatchAttachBaseContext(Context context) {

        for (String invokerClassName : invokerClassNames) {
            try {
                Class<?> invoker = Class.forName(invokerClassName);
                ModuleApplicationHook moduleApplicationHook = (ModuleApplicationHook) invoker.newInstance();
                moduleApplicationHook.onAttachBaseContext(context);
            } catch (Exception e) {
                Logger.info("APApplication", "callFuncModuleApplicationAttachBaseContext failed: " + e.getCause());
            }
        }
    }

    /**
     * Only constructs each invoker and discards it, so any effect comes from class loading and the
     * constructors. Failures are logged as in the dispatch methods.
     */
    public static void instantiateInvokers() {
        for (String invokerClassName : invokerClassNames) {
            try {
                Class.forName(invokerClassName).newInstance();
            } catch (Exception e) {
                Logger.info("APApplication", "callFuncModuleApplicationCreate failed: " + e.getCause());
            }
        }
    }
}
