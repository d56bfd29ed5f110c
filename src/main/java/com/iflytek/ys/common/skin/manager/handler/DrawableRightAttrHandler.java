/*
 * Replaces the right compound drawable of a TextView for the drawableRight attribute, using the
 * current skin's color or drawable.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 描述：更改文字DrawableRight
 */
final class DrawableRightAttrHandler implements SkinAttrHandler {

    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if(pView == null || pAttr == null){
            return;
        }
        if("drawableRight".equals(pAttr.attrName)){
            if(pView instanceof TextView){
                TextView textView = (TextView) pView;
                // The local named drawableLeft holds the new right-side drawable.
                Drawable drawableLeft = SkinDrawables.createDrawable(pResources, pAttr.attrValueRefId,
                        pAttr.attrValueTypeName, pAttr.attrValueRefName);

                if(drawableLeft != null){
                    // Sets only the right drawable and keeps the left, top and bottom ones.
                    Drawable[] drawables = textView.getCompoundDrawables();
                    // Index 2 of the left, top, right, bottom array is the slot replaced here.
                    // Bounds come from each drawable's intrinsic size, as in
                    // DrawableLeftAttrHandler.
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawableLeft, drawables[3]);
                }
            }
        }
    }

}
