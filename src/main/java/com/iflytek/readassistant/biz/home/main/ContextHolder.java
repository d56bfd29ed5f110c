/*
 * Holds weak references to the app context, a context, the Activity behind that context, and a
 * root view. Holders such as HomeBizProxy can reach these without keeping the Activity alive.
 * Setters ignore null and keep any earlier reference. Getters return null when nothing was set or
 * the referent was collected. clear empties all four references.
 */
package com.iflytek.readassistant.biz.home.main;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class ContextHolder {
    private WeakReference<Context> context;
    private WeakReference<ViewGroup> rootView;
    private WeakReference<Context> appContext;
    private WeakReference<Activity> activity;

    public final Context getAppContext() {
        return appContext != null ? appContext.get() : null;
    }

    public final void setAppContext(Context appContext) {
        if (appContext != null) {
            this.appContext = new WeakReference<Context>(appContext);
        }
    }

    public final Activity getActivity() {
        return activity != null ? activity.get() : null;
    }

    public final Context getContext() {
        return context != null ? context.get(): null;
    }
    
    public final void setContext(final Context cxt) {
        if (cxt != null) {
            this.context = new WeakReference<Context>(cxt);
            // Only an Activity context also fills activity. A plain Context leaves any earlier
            // activity reference in place.
            if (cxt instanceof Activity) {
                activity = new WeakReference<Activity>((Activity) cxt);
            }
        }
    }

    public final ViewGroup getRootView() {
        return rootView != null ? rootView.get() : null;
    }

    public final void setRootView(ViewGroup rootView) {
        if (rootView != null) {
            this.rootView = new WeakReference<ViewGroup>(rootView);
        }
    }

    /**
     * After clear every getter returns null until a setter installs a fresh reference.
     */
    public final void clear() {
        if (activity != null) {
            activity.clear();
        }
        if (context != null) {
            context.clear();
        }
        if (rootView != null) {
            rootView.clear();
        }
        if (appContext != null) {
            appContext.clear();
        }
    }
}
