// Stand-in for the maker's skin library (com.iflytek.skin.manager, not served):
// addAttr(attr) gives a view a skinnable attribute of the app's own kind (a SkinAttr);
// apply(includeChildren) keeps it with the skin manager and paints it now.
package com.iflytek.skin.manager;

import android.view.View;

import com.iflytek.skin.manager.attr.SkinAttr;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class SkinAttrBinder {
    private final View view;
    private final List<SkinAttr> attrs = new ArrayList<SkinAttr>();

    private SkinAttrBinder(View view) {
        this.view = view;
    }

    public static SkinAttrBinder with(View view) {
        return new SkinAttrBinder(view);
    }

    public SkinAttrBinder addAttr(SkinAttr attr) {
        attrs.add(attr);
        return this;
    }

    public void apply(boolean includeChildren) {
        SkinManager.getInstance().addAttrs(view, attrs);
        SkinManager.getInstance().applySkin(view, includeChildren);
    }
}
