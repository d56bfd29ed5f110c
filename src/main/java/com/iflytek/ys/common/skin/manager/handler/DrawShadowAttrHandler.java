/*
 * Tints an ImageView for the drawShadow attribute. A ShadowImageView gets setTintColor, and any
 * other ImageView gets a MULTIPLY color filter. Non-ImageViews are ignored.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

/**
 * 描述：更改ImageView的阴影颜色
 *
 */
final class DrawShadowAttrHandler implements SkinAttrHandler {
    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if (pView == null || pAttr == null) {
            return;
        }
        if ("drawShadow".equals(pAttr.attrName)) {
            if (pView instanceof ImageView) {
                // pResources must be non-null here. On the default skin the tint is white, and
                // MULTIPLY by white leaves each pixel unchanged: a channel value of 200 times
                // 255/255 stays 200.
                if (pResources.isDefaultSkin()) {
                    if (pView instanceof ShadowImageView) {
                        ((ShadowImageView) pView).setTintColor(Color.WHITE);
                    } else {
                        ((ImageView) pView).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    }
                } else if ("color".equals(pAttr.attrValueTypeName)) {
                    // Reached only for color-typed values on a non-default skin; values of any
                    // other type keep whatever tint the view already had.
                    int color = pResources.getColorByName(pAttr.attrValueRefId, pAttr.attrValueRefName);
                    if (pView instanceof ShadowImageView) {
                        ((ShadowImageView) pView).setTintColor(color);
                    } else {
                        ((ImageView) pView).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                    }
                }
            }
        }
    }
}
