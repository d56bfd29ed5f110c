/*
 * Swaps a SeekBar's progress drawable for the progressDrawable attribute while keeping the bounds
 * of the old drawable.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 描述：更改SeekBar的样式
 *
 */
public final class ProgressDrawableAttrHandler implements SkinAttrHandler {


    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if (pView == null || pAttr == null) {
            return;
        }
        if ("progressDrawable".equals(pAttr.attrName)) {
            if (pView instanceof SeekBar) {
                SeekBar seekBar = (SeekBar) pView;
                Drawable oldProgressDrawable = seekBar.getProgressDrawable();

                // The bounds are read before the swap, because after setProgressDrawable,
                // getProgressDrawable returns the new drawable.
                Rect rect = null;
                if(oldProgressDrawable != null){
                    rect = oldProgressDrawable.getBounds();
                }

                Drawable newProgressDrawable = SkinDrawables.createDrawable(pResources, pAttr.attrValueRefId,
                        pAttr.attrValueTypeName, pAttr.attrValueRefName);
                if (newProgressDrawable != null) {
                    seekBar.setProgressDrawable(newProgressDrawable);
                    // Setting the bounds after setProgressDrawable makes the old rectangle the
                    // final one; for example, 0,0,600,8 stays 0,0,600,8 without waiting for a new
                    // layout. With no old drawable, the new one keeps whatever bounds the SeekBar
                    // gives it.
                    if (rect != null) {
                        newProgressDrawable.setBounds(rect);
                    }
                }
            }
        }
    }

}
