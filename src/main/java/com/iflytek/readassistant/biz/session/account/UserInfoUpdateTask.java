package com.iflytek.readassistant.biz.session.account;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;

/**
 * 用户数据更新任务接口
 */
interface UserInfoUpdateTask {
    /**
     * 更新用户数据
     */
    void apply();

    /**
     * 更新通行证数据
     */
    void applyTo(PassportUserInfo passport);
}
