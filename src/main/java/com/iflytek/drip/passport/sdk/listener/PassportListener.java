package com.iflytek.drip.passport.sdk.listener;

/**
 * 帐号登录（手机号或第三方）回调
 */
public interface PassportListener extends SdkListener {
}
