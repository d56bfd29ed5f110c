/*
 * Handles the "selectedIcon" skin attribute by swapping the selected-state icon of an
 * IconStateButton for the skin's drawable. If the button is selected and showing an
 * AnimationDrawable, it first records whether that animation is running. After installing the new
 * icon, it starts or stops the new drawable to match, so a playing animation keeps playing across
 * a skin change.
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
 * 设置{@link IconStateButton}选中态时的图标
 */
public final class SelectedIconSkinChanger implements SkinAttrHandler{

    @Override
    public final void applyAttr(final View view,
                                final SkinAttr skinAttr,
                                final SkinResources skinResources) {
        if(view == null || skinAttr == null){
            return;
        }
        if("selectedIcon".equals(skinAttr.attrName)
                && view instanceof IconStateButton){
            boolean isAnimationDrawable = false;
            boolean isRunning = false;
            // 只有view当前为选中态，且此时drawable为AnimationDrawable
            // 才需要特殊处理之前的动画效果
            if(view.isSelected()){
                // Checked only when the button is selected, since only then is the selected icon
                // the one being shown.
                Drawable drawable = ((IconStateButton) view).getIconView().getDrawable();
                if(drawable instanceof AnimationDrawable){
                    isAnimationDrawable = true;
                    isRunning = ((AnimationDrawable) drawable).isRunning();
                }
            }

            // Built from the attribute's reference id, type name and reference name. A null result
            // leaves the old icon in place.
            Drawable drawable = SkinDrawables.createDrawable(skinResources,
                    skinAttr.attrValueRefId, skinAttr.attrValueTypeName,
                    skinAttr.attrValueRefName);
            if(drawable != null){
                ((IconStateButton)view).setSelectedIcon(drawable);
                // Run only when the old icon was an animation. If the new drawable is not an
                // AnimationDrawable, nothing more is done.
                if(isAnimationDrawable){
                    // 需要重启动画
                    if(drawable instanceof AnimationDrawable){
                        // For example, if the old animation was running the new one is started; if
                        // it was stopped the new one is stopped.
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
