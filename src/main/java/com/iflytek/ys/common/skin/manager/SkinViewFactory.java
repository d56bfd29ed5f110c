package com.iflytek.ys.common.skin.manager;

import android.view.View;


/**
 * Skin view factory for outer view
 */
public final class SkinViewFactory {

    /**
     * Every call creates a new SkinViewWrapper around the given view.
     */
    public static SkinViewBuilder wrapView(View pSourceView){
        return SkinBuilder.with(pSourceView);
    }

}
