/*
 * Completes the play-next action after LoginHelper reports that the user is not logged in: it
 * passes the dialog's content to the controller with false as the first argument, unlike the play
 * button's true, and then closes the dialog.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.biz.session.account.NotLoggedInCallback;

final class PlayNextCallback implements NotLoggedInCallback {

    final DialogClickListener clickListener;

    PlayNextCallback(DialogClickListener listener) {
        clickListener = listener;
    }

    @Override
    public final void onNotLoggedIn() {
        if (clickListener.activity.playController != null) {
            clickListener.activity.playController.read(false,
                    clickListener.activity.fromShare,
                    clickListener.activity.clipboardContent);
        }

        clickListener.activity.finish();
    }
}
