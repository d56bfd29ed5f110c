/*
 * Replaces the left compound drawable of a TextView for the drawableLeft attribute, using the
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
 * 描述：更改文字DrawableLeft
 */
final class DrawableLeftAttrHandler implements SkinAttrHandler {

    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if(pView == null || pAttr == null){
            return;
        }
        if("drawableLeft".equals(pAttr.attrName)){
            if(pView instanceof TextView){
                TextView textView = (TextView) pView;
                // A null result, from an unsupported type or a missing drawable, returns without
                // touching any compound drawable.
                Drawable drawableLeft = SkinDrawables.createDrawable(pResources, pAttr.attrValueRefId,
                        pAttr.attrValueTypeName, pAttr.attrValueRefName);

                if(drawableLeft != null){
                    // Sets only the left drawable and keeps top, right and bottom. A
                    // drawableRight applied before this is kept.
                    Drawable[] drawables = textView.getCompoundDrawables();
                    // getCompoundDrawables returns the array left, top, right, bottom, so indexes
                    // 1 to 3 are reused; each drawable is then sized to its intrinsic width and
                    // height.
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawables[1], drawables[2], drawables[3]);
                }
            }
        }
    }

}
