/*
 * Visitor that copies the current text color of a TextView showing "DUMMY_TEXT" into
 * NotificationUtils.titleTextColor.
 */
package com.iflytek.readassistant.dependency.notification;

import android.view.View;
import android.widget.TextView;

final class DummyTextColorReader implements ViewVisitor {
    @Override
    public final void visitView(View view) {
        // Views that are not TextViews are skipped; walkViews still descends into groups.
        if (!(view instanceof TextView)) return;

        TextView text = (TextView) view;
        if ("DUMMY_TEXT".equals(text.getText().toString())) {
            NotificationUtils.titleTextColor = text.getCurrentTextColor();
        }
    }
}
