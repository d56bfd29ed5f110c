/*
 * Handles the "labelSelectedColor" skin attribute. It resolves the color from the active skin
 * resources and sets it as the selected text color of a ColorTransitionPagerTitleView. Null input,
 * other names and other views are ignored.
 */
package com.iflytek.readassistant.dependency.nightmode.attr;

import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 设置标签选中文字颜色
 */
public final class LabelSelectedColorSkinChanger implements SkinAttrHandler{

    @Override
    public final void applyAttr(final View view,
                                final SkinAttr skinAttr,
                                final SkinResources skinResources) {
        if (view == null || skinAttr == null) {
            return;
        }
        if ("labelSelectedColor".equals(skinAttr.attrName)
                && view instanceof ColorTransitionPagerTitleView) {
            // The color is looked up by the attribute's reference id and reference name.
            int color = skinResources.getColorByName(skinAttr.attrValueRefId,
                    skinAttr.attrValueRefName);
            ((ColorTransitionPagerTitleView)view).setSelectedColor(color);
        }
    }
}
