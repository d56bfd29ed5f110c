/*
 * Visitor that copies the pixel text size of a TextView showing "DUMMY_TEXT" into
 * NotificationUtils.titleTextSize.
 */
package com.iflytek.readassistant.dependency.notification;

import android.view.View;
import android.widget.TextView;

final class DummyTextSizeReader implements ViewVisitor {
    @Override
    public final void visitView(View view) {
        if (!(view instanceof TextView)) return;
        TextView text = (TextView) view;
        // If several views match, the last one visited wins.
        if ("DUMMY_TEXT".equals(text.getText().toString())) {
            NotificationUtils.titleTextSize = text.getTextSize();
        }
    }
}
