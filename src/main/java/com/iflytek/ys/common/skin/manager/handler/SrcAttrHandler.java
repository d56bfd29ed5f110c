/*
 * Swaps an ImageView's drawable for the src attribute, and carries over the running state when
 * both the old and the new drawable are AnimationDrawables.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 描述：更改ImageView的图标
 *
 */
final class SrcAttrHandler implements SkinAttrHandler {

    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if (pView == null || pAttr == null) {
            return;
        }
        if ("src".equals(pAttr.attrName)) {
            if (pView instanceof ImageView) {
                // The old drawable's animation state must be read here, before setImageDrawable
                // replaces it.
                Drawable oldDrawable = ((ImageView) pView).getDrawable();
                boolean isRunning = false;
                boolean isAnim = false;
                if (oldDrawable instanceof AnimationDrawable) {
                    AnimationDrawable animDrawable = (AnimationDrawable) oldDrawable;
                    isRunning = animDrawable.isRunning();
                    isAnim = true;
                }
                Drawable bg = SkinDrawables.createDrawable(pResources, pAttr.attrValueRefId,
                        pAttr.attrValueTypeName, pAttr.attrValueRefName);
                // A null drawable keeps the old image and its animation untouched.
                if (bg != null) {
                    ((ImageView) pView).setImageDrawable(bg);
                    // 保持原动画的运行状态
                    if (isAnim && bg instanceof AnimationDrawable) {
                        // Example: if the old animation was running and the new drawable is also
                        // an AnimationDrawable, start is called; if the old one was stopped, the
                        // new one is stopped. When the old drawable was not animated, the new one
                        // is left as setImageDrawable leaves it.
                        AnimationDrawable animationDrawable = ((AnimationDrawable) bg);
                        if (isRunning) {
                            animationDrawable.start();
                        } else {
                            animationDrawable.stop();
                        }
                    }
                }
            }
        }
    }

}
