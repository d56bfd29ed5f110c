// Stand-in for the maker's skin library (com.iflytek.skin.manager, not served):
// keeps each view's skin attributes and (re)applies them: applySkin(view, true) repaints the view and
// everything inside it from the current skin's resources.
package com.iflytek.skin.manager.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.skin.manager.attr.SkinAttr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    private final Map<View, List<SkinAttr>> attrs = new WeakHashMap<View, List<SkinAttr>>();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    private static Context context(View view) {
        if (view != null) {
            return view.getContext();
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context for the skin", e);
        }
    }

    public ResourceManager getResourceManager() {
        return new ResourceManager(context(null));
    }

    /** Keeps the attributes for the view (an attribute of the same name replaces the old one). */
    public synchronized void addAttrs(View view, List<SkinAttr> newAttrs) {
        List<SkinAttr> list = attrs.get(view);
        if (list == null) {
            list = new ArrayList<SkinAttr>();
            attrs.put(view, list);
        }
        for (SkinAttr attr : newAttrs) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).attrName.equals(attr.attrName)) {
                    list.remove(i);
                }
            }
            list.add(attr);
        }
    }

    public synchronized List<SkinAttr> getAttrs(View view) {
        List<SkinAttr> list = attrs.get(view);
        return list == null ? new ArrayList<SkinAttr>() : new ArrayList<SkinAttr>(list);
    }

    public void applySkin(View view, boolean includeChildren) {
        if (view == null) {
            return;
        }
        ResourceManager resources = new ResourceManager(context(view));
        for (SkinAttr attr : getAttrs(view)) {
            attr.apply(view, resources);
        }
        if (includeChildren && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i), true);
            }
        }
    }
}
