/*
 * Wraps the multi-type list adapter so that each row view it returns gets the current skin through
 * the global skin manager while skin support is on. The flag starts true, so skinning runs on
 * every getView call.
 */
package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.adapter.MultiTypeListAdapter;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 支持换肤的SimpleListAdapter
 */
public abstract class SkinSimpleListAdapter<DATA, VIEW extends View> extends MultiTypeListAdapter<DATA, VIEW> {
    private boolean supportSkinChange = true;//每个adapter默认支持换肤

    public SkinSimpleListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        Logger.debug("SkinSimpleListAdapter", "getView()| mSupportSkinChange= " + supportSkinChange);
        // This runs for recycled convert views too, so a reused row picks up the skin current at
        // the time it is bound.
        if (supportSkinChange) {
            SkinManagerImpl.getInstance().applySkinTo(itemView, true);
        }
        return itemView;
    }
}
