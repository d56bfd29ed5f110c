package com.iflytek.drip.passport.sdk.listener;

/**
 * 查询用户信息的应答回调
 */
public interface ReplyListener extends UserInfoListener {
}
