/*
 * Applies the divider attribute either to a ListView's divider or to a LinearLayout's divider
 * drawable; views of any other type are left alone.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 描述：更改ListView分割线样式
 */
final class DividerAttrHandler implements SkinAttrHandler {

    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if(pView == null || pAttr == null){
            return;
        }
        if("divider".equals(pAttr.attrName)){
            // A ListView is not a LinearLayout, so at most one branch runs. Both branches build
            // the drawable the same way, through SkinDrawables.createDrawable.
            if(pView instanceof ListView){
                ListView lv = (ListView) pView;
                Drawable dividerDrawable = SkinDrawables.createDrawable(pResources, pAttr.attrValueRefId,
                        pAttr.attrValueTypeName, pAttr.attrValueRefName);

                // A null drawable keeps the existing divider instead of clearing it.
                if(dividerDrawable != null){
                    lv.setDivider(dividerDrawable);
                }
            } else if (pView instanceof LinearLayout){
                LinearLayout layout = (LinearLayout) pView;
                Drawable dividerDrawable = SkinDrawables.createDrawable(pResources, pAttr.attrValueRefId,
                        pAttr.attrValueTypeName, pAttr.attrValueRefName);

                if (dividerDrawable != null){
                    // A LinearLayout draws its divider only where showDividers enables it; this
                    // call changes the drawable, not that setting.
                    layout.setDividerDrawable(dividerDrawable);
                }
            }
        }
    }

}
