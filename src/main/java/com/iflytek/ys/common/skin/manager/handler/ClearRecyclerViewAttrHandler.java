package com.iflytek.ys.common.skin.manager.handler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.SkinResources;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * Drops the recycled item views of a RecyclerView, so that items are made again with the new
 * skin.
 */
final class ClearRecyclerViewAttrHandler implements SkinAttrHandler {
    @Override
    public final void applyAttr(View pView, SkinAttr pAttr, SkinResources pResources) {
        if (pView instanceof RecyclerView && pAttr != null && "clearRecyclerView".equals(pAttr.attrName)) {
            ((RecyclerView) pView).getRecycledViewPool().clear();
        }
    }
}
