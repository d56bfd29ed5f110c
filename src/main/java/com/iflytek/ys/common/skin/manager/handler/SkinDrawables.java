/*
 * Runs each stored skin attribute of a view through its registered handler and then lets the view
 * repaint itself. It also turns a resource id, a type and a reference name into a Drawable for the
 * handlers. applySkinAttrs looks up each SkinAttr.attrName in AttrHandlerRegistry, skips names
 * that have no handler, and calls notifyApplied last, so a Skinnable view sees the finished state.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.Skinnable;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrStore;
import com.iflytek.ys.common.skin.manager.util.CollectionUtils;

import java.util.List;

/**
 * 描述：根据相应的属性进行皮肤绘制
 */
public final class SkinDrawables {

    /**
     * 根据属性生成对应的对象
     *
     * @param pResources 皮肤资源
     * @param pResourceId 资源ID
     * @param pType 资源类型，color或drawable
     * @param pDefStr 默认资源引用名称
     * @return 类型不支持时返回null
     */
    public static Drawable createDrawable(SkinResources pResources, int pResourceId, String pType, String pDefStr) {
        Drawable result = null;
        // The color type gives a ColorDrawable of the resolved value. The drawable type may still
        // give null if the resources return none. Any other type, including null, gives null.
        if ("color".equals(pType)) {
            int color = pResources.getColorByName(pResourceId, pDefStr);
            result = new ColorDrawable(color);
        } else if ("drawable".equals(pType)) {
            result = pResources.getDrawableByName(pResourceId, pDefStr);
        }

        return result;
    }

    public static void applySkinAttrs(View pView, SkinAttrStore pStore, SkinResources pResources) {
        if (pView == null) {
            return;
        }
        // A missing store or an empty attribute list still notifies the view, so Skinnable views
        // repaint even with no attributes; only a null view returns without notice.
        if (pStore == null) {
            notifyApplied(pView);
            return;
        }
        List<SkinAttr> attrs = pStore.getAttrs();
        if (CollectionUtils.isEmpty(attrs)) {
            notifyApplied(pView);
            return;
        }
        // Handlers run in list order. drawableLeft and drawableRight on one TextView both survive,
        // because each handler keeps the other slots.
        for (SkinAttr skinAttrAttr : attrs) {
            SkinAttrHandler handler = AttrHandlerRegistry.getHandler(skinAttrAttr.attrName);
            if (handler != null) {
                handler.applyAttr(pView, skinAttrAttr, pResources);
            }
        }
        notifyApplied(pView);
    }

    private static void notifyApplied(View pView) {
        if (pView instanceof Skinnable) {
            ((Skinnable) pView).applySkin();
        }
    }
}
