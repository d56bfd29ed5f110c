/*
 * Continues a subscription sync after SyncStarter reports success by fetching the user's followed
 * accounts into the manager's listCallback; a failure is only logged.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * uid回调
 */

final class UidCallback implements SyncListener{
    final SubscribeManager manager;

    UidCallback(SubscribeManager manager){

        this.manager = manager;
    }
    @Override
    public final void onSuccess() {
        Logger.d(TAG, "sendActionRequest() | uid success");
        // 请求当前用户关注的内容
        GetUserSubscribeRequestHelper requestHelper =
                new GetUserSubscribeRequestHelper(manager.listCallback);
        // A new helper is made for each success. The second argument is the start offset, as in
        // the guide view's request, and both arguments are passed unchanged.
        requestHelper.sendRequest("1", 0);
    }

    @Override
    public final void onFailure() {
        Logger.d(TAG, "uidError() | uid error");
    }

    private static final String TAG = "SubscribeManager";
}
