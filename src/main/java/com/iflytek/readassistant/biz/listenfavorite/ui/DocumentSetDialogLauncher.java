/*
 * Shows the create-category dialog after a login check. login stores the activity in a WeakHolder
 * along with the callback. LoginHelper then reports back through LoginResultCallback, which calls
 * showCreateDialog.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.app.Activity;

import com.iflytek.readassistant.biz.session.account.LoginHelper;
import com.iflytek.ys.core.util.WeakHolder;

public final class DocumentSetDialogLauncher {

    WeakHolder<Activity> activityRef;

    CategoryCallback listener;

    private DocumentSetDialogLauncher() {
        // Use #create() instead
    }

    public static DocumentSetDialogLauncher create() {
        return new DocumentSetDialogLauncher();
    }

    public void login(Activity context, CategoryCallback callback) {
        activityRef = new WeakHolder<Activity>(context);
        listener = callback;
        LoginHelper.checkLoginWithCallback(new LoginResultCallback(this, context));
    }

    void showCreateDialog() {
        // Nothing is shown if login was never called or if the holder no longer returns the
        // activity.
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                CreateCategoryDialog dialog = new CreateCategoryDialog(activity);
                dialog.setCallback(listener);
                dialog.show();
            }
        }
    }
}
