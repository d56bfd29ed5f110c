/*
 * Receives user index results for UserIndexDataManager. Both outcomes clear the manager's
 * requesting flag so that a later requestUserIndexData can go out, and only a result is passed to
 * saveUserIndexData.
 */
package com.iflytek.readassistant.biz.session.userindex;

import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 用户个人中心数据callback
 */

final class UserIndexDataCallback implements Callback<UserIndexData> {
    final UserIndexDataManager manager;

    UserIndexDataCallback(UserIndexDataManager manager) {
        this.manager = manager;
    }

    /**
     * 请求成功
     *
     * @param userIndexData 数据的data
     */
    @Override
    public final void onResult(UserIndexData userIndexData, long currentTime) {

        Logger.debug("UserIndexDataManager", "onResult()" + "| userIndexData= " + userIndexData);
        manager.requesting = false;
        // A null result, which the converter yields when the response has no index info, is
        // ignored by saveUserIndexData, and the cached data is kept.
        manager.saveUserIndexData(userIndexData);

    }

    /**
     * 请求失败
     *
     * @param errorCode 错误码
     * @param errorDesc 错误描述
     */

    @Override
    public final void onError(String errorCode, String errorDesc, long currentTime) {
        Logger.debug("UserIndexDataManager", "onError()" + "| errorCode= " + errorCode + " errorDesc= "
                + errorDesc);
        // On error, the cached data stays as it was.
        manager.requesting = false;
    }

}
