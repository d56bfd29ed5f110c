/*
 * Only a public constructor passing the Context up, so its behaviour is exactly
 * SkinSimpleListAdapter's.
 */
package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * 支持换肤的列表Adapter（同SkinSimpleListAdapter）
 */
public abstract class SkinListAdapter<DATA, VIEW extends View> extends SkinSimpleListAdapter<DATA, VIEW> {

    public SkinListAdapter(Context context) {
        super(context);
    }
}
