package com.iflytek.readassistant.dependency.uid;

import com.iflytek.ys.core.login.AnonyLoginInfo;

/**
 * uid 监听
 */
public interface UidListener {
    /**
     * 成功接收 uid
     *
     * @param info
     */
    void onUidReceived(AnonyLoginInfo info);

    /**
     * 失败接收 uid
     */
    void onUidFailed();
}
