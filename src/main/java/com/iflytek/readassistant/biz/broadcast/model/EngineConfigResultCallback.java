/*
 * Last step of the engine config refresh: it applies the engine type value from the response to
 * the process-wide TtsEngineSwitch.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.ys.common.synthesis.TtsEngineSwitch;
import com.iflytek.ys.core.callback.CallbackAdapter;
import com.iflytek.ys.core.util.log.Logger;

final class EngineConfigResultCallback extends CallbackAdapter {
    final BroadcastModelImpl owner;

    EngineConfigResultCallback(BroadcastModelImpl model) {
        this.owner = model;
    }

    @Override
    public final void onResult(Object result, long waitTime) {
        Integer r = (Integer) result;
        Logger.d("BroadcastModelImpl", "onResult()| result= " + r);
        // A null result leaves the current engine type unchanged, while any non-Integer result
        // fails the cast above.
        if (r != null) {
            TtsEngineSwitch.getInstance().setEngineType(r.intValue());
        }
    }
}
