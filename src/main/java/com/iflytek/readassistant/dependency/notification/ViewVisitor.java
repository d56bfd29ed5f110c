/*
 * Callback that NotificationUtils.walkViews applies to each view in a tree.
 */
package com.iflytek.readassistant.dependency.notification;

import android.view.View;

interface ViewVisitor {
    void visitView(View view);
}
