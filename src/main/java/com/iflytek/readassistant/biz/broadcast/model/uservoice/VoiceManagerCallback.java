/*
 * Receives the speaker-query outcome for UserVoiceManager. Both results and errors clear the
 * manager's requesting flag, and a result is stored through saveVoices, which ignores null or
 * empty lists.
 */
package com.iflytek.readassistant.biz.broadcast.model.uservoice;

import com.iflytek.readassistant.biz.data.model.UserVoice;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class VoiceManagerCallback implements Callback<List<UserVoice>> {

    private static final String TAG = "UserVoiceManager";

    final UserVoiceManager manager;

    VoiceManagerCallback(UserVoiceManager userVoiceManager) {
        manager = userVoiceManager;
    }

    @Override
    public final void onResult(List<UserVoice> userVoices, long id) {
        Logger.debug(TAG, "onResult()| userVoiceList= " + userVoices);

        // Cleared before saveVoices, so even if saving throws, requestVoices can still start a new
        // query.
        manager.requesting = false;
        manager.saveVoices(userVoices);
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long id) {
        Logger.debug(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);

        manager.requesting = false;
    }

}
