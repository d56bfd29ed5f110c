/*
 * Null-tolerant TextView and padding changes; a null view makes each method return without doing
 * anything.
 */
package com.iflytek.ys.core.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * View helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the text, or gives the view the hidden visibility when the text is empty. */
    public static void setTextOrHide(TextView view, CharSequence text, int hiddenVisibility) {
        if (view == null) {
            return;
        }
        // Null and "" both count as empty. The old text is left in place and only the visibility
        // changes, to GONE or INVISIBLE as the caller passes.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(hiddenVisibility);
        } else {
            view.setText(text);
            // Set back to visible so that a view hidden by an earlier empty call shows again.
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setTextWithVisibility(TextView view, CharSequence text, int hiddenVisibility) {
        setTextOrHide(view, text, hiddenVisibility);
    }

    public static void addTopPadding(View view, int padding) {
        if (view == null) {
            return;
        }
        // Adds to the current top padding instead of replacing it, so repeated calls accumulate: a
        // top of 8 plus 24 gives 32, then 56.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + padding, view.getPaddingRight(),
                view.getPaddingBottom());
    }
}
