/*
 * Applies the background attribute by building a drawable from the current skin's color or
 * drawable and setting it as the view's background.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 描述：更改背景Drawable对象
 */
final class BackgroundAttrHandler implements SkinAttrHandler {

    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if(pView == null || pAttr == null){
            return;
        }
        // Any other attribute name passed to this handler is ignored.
        if("background".equals(pAttr.attrName)){
            Drawable bg = SkinDrawables.createDrawable(pResources, pAttr.attrValueRefId,
                    pAttr.attrValueTypeName, pAttr.attrValueRefName);

            // A null result, from a type other than color or drawable or a null drawable from the
            // resources, leaves the current background unchanged.
            if(bg != null){
                pView.setBackgroundDrawable(bg);
            }
        }
    }

}
