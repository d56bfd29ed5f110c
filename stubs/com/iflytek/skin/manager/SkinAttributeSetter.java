// Stand-in for the maker's skin library (com.iflytek.skin.manager, not served):
// setAttribute(name, resId) gives a view a skinnable attribute (background, src, textColor, ...);
// apply(includeChildren) keeps it with the skin manager and paints it now.
package com.iflytek.skin.manager;

import android.view.View;

import com.iflytek.skin.manager.attr.ResourceAttr;
import com.iflytek.skin.manager.attr.SkinAttr;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class SkinAttributeSetter {
    private final View view;
    private final List<SkinAttr> attrs = new ArrayList<SkinAttr>();

    private SkinAttributeSetter(View view) {
        this.view = view;
    }

    public static SkinAttributeSetter with(View view) {
        return new SkinAttributeSetter(view);
    }

    public SkinAttributeSetter setAttribute(String attrName, int resId) {
        attrs.add(new ResourceAttr(attrName, resId));
        return this;
    }

    public void apply(boolean includeChildren) {
        SkinManager.getInstance().addAttrs(view, attrs);
        SkinManager.getInstance().applySkin(view, includeChildren);
    }
}
