/*
 * Skin handler that reapplies the banner indicator drawables when the skin changes. applyAttr
 * ignores anything but a ConvenientBanner carrying a bannerIndicatorColor attribute. It reads the
 * two drawable resource ids stored in BannerIndicatorColorAttr, resolves each through
 * SkinResources by id and entry name, and hands the pair to the banner.
 */
package com.iflytek.readassistant.biz.banner.skin;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * description:轮播图的Indicator颜色应用器
 */

public final class BannerIndicatorColorApplier implements SkinAttrHandler {
    @Override
    public final void applyAttr(View view, SkinAttr attr, SkinResources skinResources) {
        if (view == null
                || attr == null
                || attr.dynamicAttr == null
                || !"bannerIndicatorColor".equals(attr.attrName)
                || !(view instanceof ConvenientBanner)) {
            return;
        }

        Resources resources = view.getResources();
        // The cast depends on the name check above: BannerIndicatorColorAttr passes
        // bannerIndicatorColor to its super constructor, and that is the name this method accepts.
        BannerIndicatorColorAttr indicatorColorAttr = (BannerIndicatorColorAttr) attr.dynamicAttr;
        // Slot 0 holds the default drawable id and slot 1 the focus drawable id; the array given
        // to the banner below keeps the same order.
        int drawableResIdDefault = indicatorColorAttr.attrValueRefIds[0];
        int drawableResIdFocus = indicatorColorAttr.attrValueRefIds[1];

        // The entry name is passed along with the id, so the skin lookup can match the drawable by
        // its resource name.
        String defaultDrawableResName = resources.getResourceEntryName(drawableResIdDefault);
        String focusDrawableResName = resources.getResourceEntryName(drawableResIdFocus);

        // 通过皮肤引擎获取新皮肤对应的local资源
        Drawable defaultDrawable =
                skinResources.getDrawableByName(drawableResIdDefault, defaultDrawableResName);

        Drawable focusDrawable =
                skinResources.getDrawableByName(drawableResIdFocus, focusDrawableResName);
        ((ConvenientBanner) view).a(
                new Drawable[]{defaultDrawable, focusDrawable});
    }
}
