/*
 * Handles the "labelNormalColor" skin attribute. It resolves the color from the active skin
 * resources and sets it as the normal (unselected) text color of a ColorTransitionPagerTitleView.
 * Other names or views are ignored.
 */
package com.iflytek.readassistant.dependency.nightmode.attr;

import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 设置标签常态文字颜色
 */
public final class LabelNormalColorSkinChanger implements SkinAttrHandler {
    @Override
    public final void applyAttr(final View view,
                                final SkinAttr skinAttr,
                                final SkinResources skinResources) {
        if (view == null || skinAttr == null) {
            return;
        }
        if ("labelNormalColor".equals(skinAttr.attrName)
                && view instanceof ColorTransitionPagerTitleView) {
            // The color is looked up by both the reference id and the reference name stored in the
            // attribute.
            int color = skinResources.getColorByName(skinAttr.attrValueRefId,
                    skinAttr.attrValueRefName);
            ((ColorTransitionPagerTitleView)view).setNormalColor(color);
        }
    }
}
