/*
 * Dynamic skin attribute named bannerIndicatorColor that stores two drawable resource ids for the
 * banner indicator; BannerIndicatorColorApplier reads them back.
 */
package com.iflytek.readassistant.biz.banner.skin;

import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;

/**
 * description:banner 指示器Indicator颜色属性
 */

public final class BannerIndicatorColorAttr extends DynamicAttr {
    public int[] attrValueRefIds = new int[2];

    /**
     * attrValues needs at least two entries, and only the first two are copied.
     */
    public BannerIndicatorColorAttr(int[] attrValues) {
        super("bannerIndicatorColor");
        attrValueRefIds[0] = attrValueRefIds[1] = attrValues[0];
        attrValueRefIds[1] = attrValues[1];
    }

    @Override
    public final String toString() {
        return super.toString() + " mAttrValueRefIds[0] = " + attrValueRefIds[0]
                + " mAttrValueRefIds[1]= " + attrValueRefIds[1];
    }

}
