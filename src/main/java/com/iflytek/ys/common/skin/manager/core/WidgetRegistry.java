/*
 * Singleton list of views held through weak references, so registering a view does not keep it
 * alive. Registration skips views already present, and every method shares the instance's lock.
 */
package com.iflytek.ys.common.skin.manager.core;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Views outside activity windows (e.g. floating widgets) that are painted with every skin change.
 */
public final class WidgetRegistry {
    private static final WidgetRegistry INSTANCE = new WidgetRegistry();

    private final List<WeakReference<View>> mViews = new ArrayList<WeakReference<View>>();

    private WidgetRegistry() {
    }

    public static WidgetRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(View view) {
        // getViews builds a list of the live views, so a view already registered is not added
        // twice.
        if (view != null && !getViews().contains(view)) {
            mViews.add(new WeakReference<View>(view));
        }
    }

    public synchronized void unregister(View view) {
        Iterator<WeakReference<View>> it = mViews.iterator();
        while (it.hasNext()) {
            View v = it.next().get();
            // References whose view has been collected are dropped during the same pass.
            if (v == null || v == view) {
                it.remove();
            }
        }
    }

    /**
     * Returns a new list of the views still alive; cleared references stay in the registry until
     * the next unregister.
     */
    public synchronized List<View> getViews() {
        List<View> views = new ArrayList<View>();
        for (WeakReference<View> ref : mViews) {
            View v = ref.get();
            if (v != null) {
                views.add(v);
            }
        }
        return views;
    }
}
