/*
 * Skin-aware list adapter whose item keys come from the subclass. getItemKey is final and returns
 * obtainItemId(item), so subclasses can define keys only through obtainItemId.
 */
package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * 支持换肤的列表Adapter，子类通过obtainItemId给出每项的id
 */
public abstract class BaseSkinAdapter<DATA, VIEW extends View> extends SkinSimpleListAdapter<DATA, VIEW> {

    public BaseSkinAdapter(Context context) {
        super(context);
    }

    protected abstract long obtainItemId(DATA item);

    @Override
    protected final long getItemKey(DATA item) {
        return obtainItemId(item);
    }
}
