/*
 * Sets the selector drawable of any AbsListView, such as a ListView or GridView, for the
 * listSelector attribute.
 */
package com.iflytek.ys.common.skin.manager.handler;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 描述：更改AbsListView Selector
 *
 */
final class ListSelectorAttrHandler implements SkinAttrHandler {

    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if(pView == null || pAttr == null){
            return;
        }
        if("listSelector".equals(pAttr.attrName)){
            if(pView instanceof AbsListView){
                AbsListView lv = (AbsListView) pView;
                // Built like other drawable attributes: a color becomes a ColorDrawable, a
                // drawable type is fetched by id or reference name, and any other type gives null.
                Drawable dividerDrawable = SkinDrawables.createDrawable(pResources, pAttr.attrValueRefId,
                        pAttr.attrValueTypeName, pAttr.attrValueRefName);

                // On a null result the current selector stays in place.
                if(dividerDrawable != null){
                    lv.setSelector(dividerDrawable);
                }
            }
        }
    }

}
