// Stand-in for the maker's skin library (com.iflytek.skin.manager, not served):
// one skinnable attribute of a view: apply() sets it on the view from the current skin's resources.
package com.iflytek.skin.manager.attr;

import android.view.View;

import com.iflytek.skin.manager.core.ResourceManager;

public abstract class SkinAttr {
    public final String attrName;

    protected SkinAttr(String attrName) {
        this.attrName = attrName;
    }

    public abstract void apply(View view, ResourceManager resources);
}
