package com.iflytek.ys.common.skin.manager.core;

import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttrStore;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The skin attributes given to views, kept while the views live.
 */
public final class ViewAttrs {
    private static final Map<View, SkinAttrStore> ATTRS = new WeakHashMap<View, SkinAttrStore>();

    private ViewAttrs() {
    }

    /** The attributes of the view, or null when it has none. */
    public static synchronized SkinAttrStore collect(View view) {
        return view == null ? null : ATTRS.get(view);
    }

    /** Adds attributes to the view; an attribute of the same name replaces the earlier one. */
    public static synchronized void put(View view, SkinAttrStore store) {
        if (view == null || store == null) {
            return;
        }
        SkinAttrStore old = ATTRS.get(view);
        if (old != null) {
            old.merge(store);
        } else {
            ATTRS.put(view, store);
        }
    }
}
