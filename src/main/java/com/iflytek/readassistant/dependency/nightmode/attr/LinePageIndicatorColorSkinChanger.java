/*
 * Handles the "linePageIndicatorColor" skin attribute. It resolves a color from the active skin
 * resources and applies it to a LinePagerIndicator. Null input, other attribute names and other
 * views are ignored.
 */
package com.iflytek.readassistant.dependency.nightmode.attr;

import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 设置PagerIndicator的颜色
 */
public final class LinePageIndicatorColorSkinChanger implements SkinAttrHandler{

    @Override
    public final void applyAttr(final View view,
                                final SkinAttr skinAttr,
                                final SkinResources skinResources) {
        if (view == null || skinAttr == null) {
            return;
        }
        if ("linePageIndicatorColor".equals(skinAttr.attrName)
                && view instanceof LinePagerIndicator) {
            // Passed as a one-element array, so every page position uses the same line color.
            int color = skinResources.getColorByName(skinAttr.attrValueRefId,
                    skinAttr.attrValueRefName);
            ((LinePagerIndicator)view).setColors(new Integer[]{color});
        }
    }
}
