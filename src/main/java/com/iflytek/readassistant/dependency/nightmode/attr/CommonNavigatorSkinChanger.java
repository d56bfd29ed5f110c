/*
 * Handles the "commonNavigatorChange" skin attribute. It reads nothing from the skin resources; on
 * a CommonNavigator it calls notifyDataSetChanged so the navigator refreshes its content. Other
 * attribute names and view types are ignored.
 */
package com.iflytek.readassistant.dependency.nightmode.attr;

import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class CommonNavigatorSkinChanger implements SkinAttrHandler {

    @Override
    public final void applyAttr(final View view, final SkinAttr skinAttr, final SkinResources skinResources) {
        // Null view or attribute is ignored.
        if(view == null || skinAttr == null){
            return;
        }
        String attrName = skinAttr.attrName;
        if("commonNavigatorChange".equals(attrName)
                && view instanceof CommonNavigator){
            CommonNavigator commonNavigator =
                    (CommonNavigator) view;
            commonNavigator.notifyDataSetChanged();
        }
    }
}
