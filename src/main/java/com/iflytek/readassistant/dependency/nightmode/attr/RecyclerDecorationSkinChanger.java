/*
 * Rebuilds a RecyclerView's divider decoration in the skin's color. The decoration added last time
 * is kept in a view tag so that it can be swapped rather than stacked. Unlike the other handlers,
 * the attribute name is not checked.
 */
package com.iflytek.readassistant.dependency.nightmode.attr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.view.ColorItemDecoration;
import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 按皮肤颜色重新设置{@link RecyclerView}的ItemDecoration
 */
public final class RecyclerDecorationSkinChanger implements SkinAttrHandler{

    @Override
    public final void applyAttr(final View view, final SkinAttr skinAttr, final SkinResources skinResources) {
        if(view instanceof RecyclerView){
            RecyclerView rv = (RecyclerView)view;
            int color = skinResources.getColorByName(skinAttr.attrValueRefId, skinAttr.attrValueRefName);
            // Removes the decoration from the previous skin apply; without this, each skin switch
            // would add one more divider.
            Object tag = rv.getTag(R.id.recycler_view_decoration_tag_id);
            if(tag instanceof RecyclerView.ItemDecoration){
                rv.removeItemDecoration(((RecyclerView.ItemDecoration) tag));
            }
            view.getContext();
            RecyclerView.ItemDecoration decoration = new ColorItemDecoration(color);
            rv.addItemDecoration(decoration);
            // Stores the new decoration so the next skin apply can remove it.
            rv.setTag(R.id.recycler_view_decoration_tag_id, decoration);
        }
    }
}
