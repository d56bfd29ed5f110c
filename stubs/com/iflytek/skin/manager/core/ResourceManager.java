// Stand-in for the maker's skin library (com.iflytek.skin.manager, not served):
// the current skin's resources. The skin here is the app's own resources.
package com.iflytek.skin.manager.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class ResourceManager {
    private final Context context;

    ResourceManager(Context context) {
        this.context = context;
    }

    public int getColor(int resId) {
        return context.getResources().getColor(resId, context.getTheme());
    }

    public ColorStateList getColorStateList(int resId) {
        return context.getResources().getColorStateList(resId, context.getTheme());
    }

    public Drawable getDrawable(int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    public String getTypeName(int resId) {
        return context.getResources().getResourceTypeName(resId);
    }
}
