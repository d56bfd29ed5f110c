package com.iflytek.ys.common.font;

import android.view.View;

import com.iflytek.ys.common.font.manager.FontChangeManager;

/**
 * Styles views with the user's font size (see {@link FontChangeManager}).
 */
public final class ViewStyler {
    private static final ViewStyler INSTANCE = new ViewStyler();

    private ViewStyler() {
    }

    public static ViewStyler getInstance() {
        return INSTANCE;
    }

    public static FontScaler getFontScaler() {
        return FontChangeManager.getInstance();
    }

    /** Applies the current font scale to the text views of the view tree. */
    public void apply(View view) {
        FontChangeManager.getInstance().applyToView(view);
    }
}
