/*
 * Handles the "unselectedIcon" skin attribute by swapping an IconStateButton's unselected-state
 * icon for the skin's drawable. If the button is unselected and showing an AnimationDrawable, it
 * first records whether that animation is running. After the swap, it starts or stops the new
 * drawable to match, so the animation state carries over the skin change.
 */
package com.iflytek.readassistant.dependency.nightmode.attr;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.view.IconStateButton;
import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.common.skin.manager.handler.SkinDrawables;

/**
 * 设置{@link IconStateButton}非选中态时的图标
 */
public final class UnselectedIconSkinChanger implements SkinAttrHandler {

    @Override
    public final void applyAttr(final View view,
                                final SkinAttr skinAttr,
                                final SkinResources skinResources) {
        if(view == null || skinAttr == null){
            return;
        }
        if("unselectedIcon".equals(skinAttr.attrName)
                && view instanceof IconStateButton){
            // Taken once so the same selection state is used both before and after the icon is
            // replaced.
            boolean isNoSelected = !view.isSelected();
            boolean isAnimationDrawable = false;
            boolean isRunning = false;
            // 只有view当前为未选中态，且此时drawable为AnimationDrawable
            // 才需要特殊处理之前的动画效果
            if(isNoSelected){
                // Read only while the button is unselected, since only then is the unselected icon
                // the one being shown.
                Drawable drawable = ((IconStateButton) view).getIconView().getDrawable();
                if(drawable instanceof AnimationDrawable){
                    isAnimationDrawable = true;
                    isRunning = ((AnimationDrawable) drawable).isRunning();
                }
            }

            // Built from the attribute's reference id, type name and reference name. A null result
            // keeps the old icon.
            Drawable drawable = SkinDrawables.createDrawable(skinResources,
                    skinAttr.attrValueRefId, skinAttr.attrValueTypeName,
                    skinAttr.attrValueRefName);
            if(drawable != null){
                ((IconStateButton)view).setUnselectedIcon(drawable);
                // For example, if the button is unselected and its old animation was running, the
                // new animation is started; if it was stopped, the new one is stopped. A
                // non-animated new drawable is left alone.
                if(isNoSelected && isAnimationDrawable){
                    // 需要重启动画
                    if(drawable instanceof AnimationDrawable){
                        if(isRunning){
                            ((AnimationDrawable) drawable).start();
                        }else{
                            ((AnimationDrawable) drawable).stop();
                        }
                    }
                }
            }
        }
    }
}
