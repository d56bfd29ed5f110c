/*
 * Sets a TextView's text color for the textColor attribute from the skin's ColorStateList, which
 * keeps per-state colors such as pressed or disabled.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 描述：更改字体颜色
 */
final class TextColorAttrHandler implements SkinAttrHandler {

    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if (pView == null || pAttr == null) {
            return;
        }
        if ("textColor".equals(pAttr.attrName)) {
            if (pView instanceof TextView) {
                TextView tv = (TextView) pView;
                // Only color-typed values apply; a drawable type or a null type leaves the text
                // color unchanged.
                if ("color".equals(pAttr.attrValueTypeName)) {
                    ColorStateList color = pResources.getColorStateList(pAttr.attrValueRefId, pAttr.attrValueRefName);
                    tv.setTextColor(color);
                }
            }
        }
    }

}
