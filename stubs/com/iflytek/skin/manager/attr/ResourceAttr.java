// Stand-in for the maker's skin library (com.iflytek.skin.manager, not served):
// a view attribute set from a resource: background, src, textColor, textColorHint, divider (ListView).
package com.iflytek.skin.manager.attr;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.skin.manager.core.ResourceManager;

public class ResourceAttr extends SkinAttr {
    public final int resId;

    public ResourceAttr(String attrName, int resId) {
        super(attrName);
        this.resId = resId;
    }

    @Override
    public void apply(View view, ResourceManager resources) {
        if ("background".equals(attrName)) {
            if ("color".equals(resources.getTypeName(resId))) {
                view.setBackgroundColor(resources.getColor(resId));
            } else {
                view.setBackground(resources.getDrawable(resId));
            }
        } else if ("src".equals(attrName) && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(resources.getDrawable(resId));
        } else if ("textColor".equals(attrName) && view instanceof TextView) {
            ((TextView) view).setTextColor(resources.getColorStateList(resId));
        } else if ("textColorHint".equals(attrName) && view instanceof TextView) {
            ((TextView) view).setHintTextColor(resources.getColorStateList(resId));
        } else if ("divider".equals(attrName) && view instanceof ListView) {
            ((ListView) view).setDivider(resources.getDrawable(resId));
        }
    }
}
