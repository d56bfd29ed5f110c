/*
 * Forwards lifecycle events of the one Activity a module was built from to that module. Resume and
 * pause map to onModuleResume and onModulePause, and destruction unregisters these callbacks.
 * Events from any other Activity are ignored, and the remaining callbacks do nothing.
 */
package com.veldaro.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

final class ModuleLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {


    final APFuncModule module;

    final Context activityContext;

    ModuleLifecycleCallbacks(APFuncModule module, Context context) {
        this.module = module;
        this.activityContext = context;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // This is an identity comparison with the stored Context, so only that exact Activity
        // instance counts, not a recreated one of the same class.
        if (activity == activityContext) {
            module.onModuleResume();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (activity == activityContext) {
            module.onModulePause();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity == activityContext) {
            // Unregistering on destroy removes this object from the application's callback list
            // once its Activity ends.
            module.unregisterLifecycleCallbacks(activity);
        }
    }
}
