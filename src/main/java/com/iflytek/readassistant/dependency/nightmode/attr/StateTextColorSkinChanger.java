/*
 * Handles the "stateTextColor" skin attribute by setting an IconStateButton's text color to the
 * skin's ColorStateList, so each button state gets its own color. Null input, other names and
 * other views are ignored.
 */
package com.iflytek.readassistant.dependency.nightmode.attr;

import android.content.res.ColorStateList;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.view.IconStateButton;
import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 设置{@link IconStateButton}状态文字的颜色
 */
public final class StateTextColorSkinChanger implements SkinAttrHandler{

    @Override
    public final void applyAttr(final View view,
                                final SkinAttr skinAttr,
                                final SkinResources skinResources) {
        if(view == null
                || skinAttr == null){
            return;
        }

        if("stateTextColor".equals(skinAttr.attrName)
                && view instanceof IconStateButton){
            // Only attribute values of type "color" are applied; any other value type is ignored.
            if("color".equals(skinAttr.attrValueTypeName)){
                ColorStateList colorStateList = skinResources
                        .getColorStateList(skinAttr.attrValueRefId,
                                skinAttr.attrValueRefName);
                ((IconStateButton) view).setTextColor(colorStateList);
            }
        }
    }
}
