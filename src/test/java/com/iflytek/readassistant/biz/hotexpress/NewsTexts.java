/*
 * Walks a view and every descendant depth-first, returning true at the first TextView whose text
 * matches the given string, and false once the whole tree has none.
 */
package com.iflytek.readassistant.biz.hotexpress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looks for a text among a view's TextViews (test helper). */
final class NewsTexts {
    private NewsTexts() {
    }

    static boolean has(View v, String text) {
        // contentEquals compares characters only, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
